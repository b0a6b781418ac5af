/*
 * Binds a list of event details to RecyclerView rows. Each row shows a title, a single date or a
 * date range, an optional plain-text detail, an optional HTML description with clickable web
 * links, and an attachment label that opens the attachment in a web view screen. The header string
 * appears only on the first row. Later rows keep that space but leave it blank. The list passed to
 * the constructor is read directly by getItemCount and onBindViewHolder.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.model.event.EventDetail;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.utils.AppHelper;

import java.util.ArrayList;
import java.util.Locale;

public class CalendarEventAdapter extends RecyclerView.Adapter<CalendarEventAdapter.CalendarEventViewHolder> {

    private Context context;
    private ArrayList<EventDetail> events;
    private String header;
    private LayoutInflater inflater;


    public CalendarEventAdapter(Context context, String header, ArrayList<EventDetail> events) {
        this.context = context;
        this.header = header;
        this.events = events;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds the attachment URL as the NDKFiles base URL, then "api/dl/ce/", then the attachment
     * name. The bare name and the tag "ce" go into the WebviewActivity intent as separate
     * arguments.
     */
    private void openAttachment(EventDetail event, View view) {
        context.startActivity(WebviewActivity.createIntentWithFileName(context, NDKFiles.getBaseUrl() + "api/dl/ce/" + event.getEventAttachment(), event.getEventAttachment(), "ce"));
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarEventViewHolder holder, int position) {
        final EventDetail event = events.get(position);
        // Only the first row shows the header date
        if (position == 0) {
            holder.dateView.setText(header);
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the date column's layout space, unlike GONE, so every row stays
            // aligned. Holders are recycled, so this branch must undo the VISIBLE state a holder
            // may carry from position 0.
            holder.dateView.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setText(event.getEventTitle());

        // The two raw strings are compared case-insensitively. Equal strings show one date
        // reformatted from yyyy-MM-dd to dd-MMM-yyyy (two-digit day, short month name, four-digit
        // year). Different strings show "from  -  to" with two spaces on each side of the dash.
        if (event.getEventFromDate().equalsIgnoreCase(event.getEventToDate())) {
            holder.dateRangeView.setText(AppHelper.reformatDate(event.getEventFromDate(), "yyyy-MM-dd", "dd-MMM-yyyy"));
        } else {
            holder.dateRangeView.setText(String.format(Locale.US, "%s  -  %s",
                    AppHelper.reformatDate(event.getEventFromDate(), "yyyy-MM-dd", "dd-MMM-yyyy"),
                    AppHelper.reformatDate(event.getEventToDate(), "yyyy-MM-dd", "dd-MMM-yyyy")));
        }

        // The emptiness check uses the trimmed detail, but the untrimmed text is displayed. A
        // whitespace-only detail therefore hides the view. A detail with surrounding spaces keeps
        // them. The code expects getDetail to return non-null.
        if (!TextUtils.isEmpty(event.getDetail().trim())) {
            holder.detailView.setText(event.getDetail());
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }

        // The description is rendered from HTML and trimmed before the emptiness test. Markup that
        // yields no visible text, such as a lone "<br>", hides the view even though the raw string
        // is not empty.
        StringBuilder descBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(event.getDescription())) {
            descBuilder.append(Html.fromHtml(event.getDescription()));

        }
        if (!TextUtils.isEmpty(descBuilder.toString().trim())) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(Html.fromHtml(event.getDescription()));
            // Adds clickable spans only for web URLs found in the rendered description text.
            Linkify.addLinks(holder.descView, Linkify.WEB_URLS);
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(event.getEventAttachment())) {
            holder.attachmentView.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentView.setVisibility(View.GONE);
        }

        // The listener is set even when the attachment label is hidden. It captures this
        // position's event, so a recycled holder always opens the attachment of the event it now
        // shows.
        holder.attachmentView.setOnClickListener(view -> openAttachment(event, view));
    }

    @NonNull
    @Override
    public CalendarEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.row_calender_event, parent, false);
        return new CalendarEventViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return events.size();
    }

    /**
     * Looks up the six text views once per inflated row so that binds can reuse them.
     */
    class CalendarEventViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView dateView;
        AppCompatTextView titleView;
        AppCompatTextView detailView;
        AppCompatTextView dateRangeView;
        AppCompatTextView attachmentView;
        AppCompatTextView descView;

        public CalendarEventViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txtDate);
            titleView = itemView.findViewById(R.id.tvEventTitle);
            detailView = itemView.findViewById(R.id.tvEventDetail);
            descView = itemView.findViewById(R.id.tvEventDesc);
            dateRangeView = itemView.findViewById(R.id.tvEventDate);
            attachmentView = itemView.findViewById(R.id.tvAttachment);
        }
    }
}
