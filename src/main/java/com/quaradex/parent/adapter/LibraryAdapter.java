/*
 * Shows a list of library books, each row with a title bar and a detail section holding issue,
 * renewal and due or returned dates. Only one row is expanded at a time: expandedPosition holds
 * the open row's position, and every bind opens or closes its row by comparing against it. Tapping
 * a title bar updates expandedPosition and rebinds the whole list. Dates arrive as yyyy-MM-dd
 * strings and are shown as dd-MM-yyyy. The book's status string decides which date layouts are
 * visible and whether the text is greyed out.
 */
package com.quaradex.parent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.model.library.BookInfo;
import com.quaradex.parent.fragment.LibraryFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LibraryItemListener listener;
    LibraryFragment fragment;

    /**
     * Starting at 0 means the first row is expanded when the list first appears. A value of -1
     * matches no position, so all rows are closed.
     */
    int expandedPosition = 0;


    public LibraryAdapter(LibraryFragment mfragment, List<BookInfo> mitems, LibraryItemListener mlisteners) {
        fragment = mfragment;
        items = mitems;
        listener = mlisteners;
    }

    public interface LibraryItemListener {

    }

    private List<BookInfo> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * A null date, as left by a value that failed to parse, becomes empty text, so the row shows
     * the label and colon with nothing after them.
     */
    private String formatDisplayDate(Date date) {
        return date == null ? "" : displayDateFormat.format(date);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LibraryViewHolder libraryHolder = (LibraryViewHolder) holder;

        // The position indexes items directly, so the list given to the constructor must not
        // change size without notifying this adapter.
        final BookInfo eachItem = items.get(position);

        // Each date is parsed in its own try block, so one bad value leaves only that date null
        // and does not blank the others.
        Date issueDate = null, returnDate = null;
        try {
            issueDate = isoDateFormat.parse(eachItem.getIssueDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            returnDate = isoDateFormat.parse(eachItem.getReturnDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date renewDate = null;
        try {
            renewDate = isoDateFormat.parse(eachItem.getRenewalDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        libraryHolder.writtenByText.setText(fragment.getString(R.string.lib_written_by) + " : " + eachItem.getAuthor());
        libraryHolder.titleText.setText(eachItem.getTitle());
        libraryHolder.renewDateLayout.setVisibility(View.GONE);

        libraryHolder.issueDateText.setText(fragment.getString(R.string.lib_issued_on) + " : " + formatDisplayDate(issueDate));
        libraryHolder.renewDateText.setText(fragment.getString(R.string.lib_renewed_on) + " : " + formatDisplayDate(renewDate));
        libraryHolder.returnDateText.setText(fragment.getString(R.string.lib_due_on) + " : " + formatDisplayDate(returnDate));
        // The due-on and returned-on labels are both built from the same parsed return date.
        libraryHolder.reissueDateText.setText(fragment.getString(R.string.lib_returned_on) + " : " + formatDisplayDate(returnDate));

        // Status values are matched exactly, including case. "Returned" greys the title and
        // author, and any other status, including "Renewed", shows them in black.
        if (eachItem.getStatus().equals("Returned")) {
            libraryHolder.titleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_969595));
            libraryHolder.writtenByText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.color_969595));
        } else {
            libraryHolder.titleText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.black));
            libraryHolder.writtenByText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.black));
        }

        // A returned book shows renewDateLayout and hides returnLayout; every other status does
        // the reverse.
        if (eachItem.getStatus().equals("Returned")) {
            libraryHolder.renewDateLayout.setVisibility(View.VISIBLE);
            libraryHolder.returnLayout.setVisibility(View.GONE);
        } else {
            libraryHolder.renewDateLayout.setVisibility(View.GONE);
            libraryHolder.returnLayout.setVisibility(View.VISIBLE);
        }

        // The renew layout appears only for the exact status "Renewed", independent of the checks
        // above.
        if (eachItem.getStatus().equals("Renewed")) {
            libraryHolder.renewLayout.setVisibility(View.VISIBLE);
        } else {
            libraryHolder.renewLayout.setVisibility(View.GONE);
        }
        libraryHolder.bookDetailLayout.setVisibility(View.GONE);


        // Rows are recycled, so both branches set the visibility and the arrow explicitly. Without
        // this, a reused view could keep another row's expanded state.
        if (expandedPosition == position) {
            libraryHolder.bookDetailLayout.setVisibility(View.VISIBLE);
            libraryHolder.indicatorImage.setImageResource(R.drawable.arrow_up);
        } else {
            libraryHolder.indicatorImage.setImageResource(R.drawable.arrow_down);
            libraryHolder.bookDetailLayout.setVisibility(View.GONE);
        }

        // The listener captures this bind's position, and each tap calls notifyDataSetChanged, so
        // all rows rebind with fresh listeners.
        libraryHolder.bookTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an open row stores -1, and tapping a closed one stores this bound
                // position. The full rebind that follows redraws every row from expandedPosition
                // and overwrites the arrow set here.
                if (libraryHolder.bookDetailLayout.getVisibility() == View.VISIBLE) {
                    libraryHolder.indicatorImage.setImageResource(R.drawable.arrow_up);
                    expandedPosition = -1;

                } else {
                    expandedPosition = position;
                    libraryHolder.indicatorImage.setImageResource(R.drawable.arrow_down);
                }
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Holds each row's views, found once when the row is created, so binding does not search the
     * layout again.
     */
    private class LibraryViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView writtenByText;


        TextView issueDateText;
        TextView reissueDateText;
        TextView returnDateText;
        TextView renewDateText;

        LinearLayout bookDetailLayout;
        LinearLayout bookTitleLayout;
        LinearLayout renewDateLayout;
        LinearLayout issueLayout;
        LinearLayout returnLayout;
        LinearLayout renewLayout;
        ImageView indicatorImage;
        View itemView;

        private LibraryViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.notiText);
            writtenByText = itemView.findViewById(R.id.notiDate);

            issueDateText = itemView.findViewById(R.id.tv_issue_date);
            reissueDateText = itemView.findViewById(R.id.tv_reissue_date);
            returnDateText = itemView.findViewById(R.id.tv_return_date);
            renewDateText = itemView.findViewById(R.id.tv_rnew_date);


            bookDetailLayout = itemView.findViewById(R.id.lin_book_detail);
            bookTitleLayout = itemView.findViewById(R.id.rel_book_title);
            indicatorImage = itemView.findViewById(R.id.img_indicatier);
            renewDateLayout = itemView.findViewById(R.id.lin_renew_date);
            issueLayout = itemView.findViewById(R.id.lin_issue);
            returnLayout = itemView.findViewById(R.id.lin_return);
            renewLayout = itemView.findViewById(R.id.lin_renew);


            this.itemView = itemView;
        }
    }

    /**
     * Inflates with the fragment's context and without attaching to the parent, because
     * RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(fragment.getContext()).inflate(
                R.layout.library_list_row, parent, false);
        LibraryViewHolder avh = new LibraryViewHolder(v);
        return avh;
    }

}
