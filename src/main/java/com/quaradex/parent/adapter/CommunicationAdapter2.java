/*
 * Binds communication messages into expandable rows. Each row shows the subject, the date and the
 * other party's name, plus the message as plain text in an accordion and as HTML in a WebView.
 * onBindViewHolder reads one Result and checks the teacher id to decide whether the current user
 * sent it. It then wires two clicks: the attachment button opens a DialogPlus that lists the
 * attachments through CommunicationAttachmentAdapter, and the reply text passes the Result to the
 * listener. Item ids and view types both equal the position, so each position keeps its own
 * holders.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.communication.Result;
import com.quaradex.parent.retrofit.ApiRetrofitProvider;
import com.quaradex.parent.utils.AppUtils;
import com.riyagayasen.easyaccordion.AccordionViewCommunication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommunicationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<Result> results;
    String userType;

    /**
     * Id of the current user, compared with each Result's teacher id to tell sent messages from
     * received ones.
     */
    String teacherId = "";

    private OnCommunicationClickListener listener;

    public interface OnCommunicationClickListener {
        void onItemClick(Result result);
    }

    private class CommunicationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout, attachLayout;
        TextView subjectText, senderText, timeText, typeText, replyText, archiveText;
        WebView contentWeb;
        ImageView attachIcon;
        SimpleDateFormat serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat displayTimeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        AccordionViewCommunication accordion;
        String placeholder = "";

        private CommunicationViewHolder(View itemView) {
            super(itemView);

            this.contentLayout = itemView.findViewById(R.id.lin_content);
            this.subjectText = itemView.findViewById(R.id.tv_subject);
            this.senderText = itemView.findViewById(R.id.tv_sender);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.replyText = itemView.findViewById(R.id.tv_reply);
            this.archiveText = itemView.findViewById(R.id.tv_archive);
            this.typeText = itemView.findViewById(R.id.tv_type);
            this.contentWeb = itemView.findViewById(R.id.tv_data);
            this.attachIcon = itemView.findViewById(R.id.img_attache);
            this.attachLayout = itemView.findViewById(R.id.rel_attache);
            this.accordion = itemView.findViewById(R.id.accor_main);


        }
    }


    /**
     * Both formats fix Locale.US, so month abbreviations and digits do not follow the device
     * locale.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * DateFormat.parse reads from the start of the text and ignores whatever follows. An add date
     * that has a time after the day therefore still parses to that day.
     */
    private SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public CommunicationAdapter2(Context context, String tID, List<Result> results, String userType, OnCommunicationClickListener listener) {
        this.context = context;
        this.results = results;
        this.userType = userType;
        this.listener = listener;
        teacherId = tID;
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CommunicationViewHolder communicationViewHolder = (CommunicationViewHolder) holder;
        final Result result = (Result) this.results.get(position);

        Date atime = null;
        try {
            // A null add date, or one that fails to parse, leaves atime null, and the time text is
            // then set to empty.
            atime = result.getAddDate() == null ? null : this.serverDateFormat.parse(result.getAddDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        result.getView().equals("1");


        communicationViewHolder.timeText.setText(atime != null ? displayDateFormat.format(atime) : "");
        communicationViewHolder.subjectText.setText(result.getSubject());
        communicationViewHolder.accordion.setHeadingString(result.getSubject());
        // Html.fromHtml strips the markup, so the accordion subheading shows plain text. The
        // WebView below gets the full HTML.
        communicationViewHolder.accordion.setSubHeadingString(Html.fromHtml(result.getMessage()).toString());

        // equals is called on this value, so every Result must carry a non-null teacher id.
        String teacherID = result.getTeacherId();

        // Messages sent by this user show the receiver, others show the sender
        if (teacherID.equals(teacherId)) {
            // A sent message gets the reply-to label and the receiver's name. If the receiver or
            // the name is missing, the text is set to empty, which also clears any name left by a
            // reused holder.
            communicationViewHolder.typeText.setText(context.getString(R.string.commu_reply_to));
            if(result.getReceiverdetails()!=null && result.getReceiverdetails().getFullName()!=null)
            {
                communicationViewHolder.senderText.setText(result.getReceiverdetails().getFullName());
            }
            else
            {
                communicationViewHolder.senderText.setText("");
            }

        }
        else
        {
            // A received message gets the reply-from label and the sender's name, with the same
            // empty fallback.
            communicationViewHolder.typeText.setText(context.getString(R.string.commu_reply_from));
            if(result.getSenderdetails()!=null && result.getSenderdetails().getFullName()!=null)
            {
                communicationViewHolder.senderText.setText(result.getSenderdetails().getFullName());
            }
            else
            {
                communicationViewHolder.senderText.setText("");
            }

        }




        // The button and the accordion's attachment flag appear when either the single attachment
        // or the comma-separated multi list is non-empty.
        if((null != result.getCommunicationAttachment() && !TextUtils.isEmpty(result.getCommunicationAttachment())) || (result.getCommunication_attachment_multi() != null && !result.getCommunication_attachment_multi().equalsIgnoreCase("")))
        {

            communicationViewHolder.attachLayout.setVisibility(View.VISIBLE);
            communicationViewHolder.accordion.setshowAttachment(true);
        }
        else
        {

            communicationViewHolder.attachLayout.setVisibility(View.GONE);
            communicationViewHolder.accordion.setshowAttachment(false);

        }



        communicationViewHolder.attachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                List<String> attachmentList = new ArrayList<>();
                // Built on each click from the API base URL plus "dl/cm/", then passed to
                // CommunicationAttachmentAdapter with the file names.
                String downloadPrefix = ApiRetrofitProvider.apiBaseUrl + "dl/cm/";

                // The single attachment comes first, followed by the multi entries in their stored
                // order.
                if(null != result.getCommunicationAttachment() && !TextUtils.isEmpty(result.getCommunicationAttachment())) {
                    attachmentList.add(result.getCommunicationAttachment());
                }


                if(result.getCommunication_attachment_multi() != null && !result.getCommunication_attachment_multi().equals(""))
                {
                    // split(",") keeps empty inner pieces and drops trailing ones. "a.pdf,,b.jpg"
                    // gives three entries with an empty middle one, while "a.pdf,b.jpg," gives
                    // two.
                    attachmentList.addAll(new ArrayList<>(Arrays.asList(result.getCommunication_attachment_multi().split(","))));
                }

                com.orhanobut.dialogplus.ViewHolder communicationAttachmentLayout = new com.orhanobut.dialogplus.ViewHolder(R.layout.communication_attachment_dialog);
                // A new dialog is built on every tap. It closes when the cancel view is clicked,
                // or when it is cancelled because setCancelable is true.
                com.orhanobut.dialogplus.DialogPlus communicationAttachmentDialog = com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                        .setContentBackgroundResource(R.drawable.rounded_diolague)
                        .setContentHolder(communicationAttachmentLayout)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener((dialog, viewClicked) -> {
                            if (viewClicked.getId() == R.id.tv_cancel) {
                                dialog.dismiss();
                            }
                        }).setCancelable(true)
                        .create();

                RecyclerView recyclerView = (RecyclerView) communicationAttachmentDialog.findViewById(R.id.attachlist);
                RecyclerView.Adapter adapter;

                // With no names the list is hidden, but the dialog still opens.
                if(attachmentList.size() > 0)
                {

                    adapter = new CommunicationAttachmentAdapter(context, attachmentList, downloadPrefix);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(false);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    recyclerView.setVisibility(View.GONE);
                }

                communicationAttachmentDialog.show();

            }


        });

        // These settings are applied again on every bind. JavaScript stays off, so scripts in the
        // message HTML do not run.
        communicationViewHolder.contentWeb.getSettings().setSupportZoom(false);
        communicationViewHolder.contentWeb.getSettings().setJavaScriptEnabled(false);
        communicationViewHolder.contentWeb.getSettings().setAppCacheEnabled(false);
        communicationViewHolder.contentWeb.getSettings().setLoadWithOverviewMode(true);
        // The message is wrapped by AppUtils.wrapInHtml and loaded as UTF-8 HTML with an empty
        // base URL.
        communicationViewHolder.contentWeb.loadDataWithBaseURL("", AppUtils.wrapInHtml(result.getMessage()), "text/html", "UTF-8", "");

        communicationViewHolder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the whole Result captured at bind time. The listener is not null-checked.
                listener.onItemClick(result);

            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.communication_list_row, parent, false);
        return new CommunicationViewHolder(v);

    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so inserting or removing an item gives every later item a
        // new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With one view type per position, RecyclerView reuses a holder only for the same
        // position. onCreateViewHolder ignores the type and always inflates the same row layout.
        return position;
    }
}
