/*
 * Binds a list of assignments into RecyclerView rows. Each row shows the title with its subject,
 * the assignment and deadline dates, an attachment icon, a status icon and a time-left or
 * submission text. onCreateViewHolder inflates one row layout, whose views the holder looks up
 * once, and onBindViewHolder fills them from the item at the same position. describeSubmission
 * turns the deadline and submission timestamps into the short status text, measured against the
 * clock at bind time. A tap on a row passes the bound item to the listener given to the
 * constructor.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.Assignments.Assignments;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AssignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Assignments> items;
    Date now;
    SimpleDateFormat assignDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * The embedded newline puts the time on a second line under the date in the deadline view.
     */
    SimpleDateFormat deadlineFormat = new SimpleDateFormat("dd-MMM-yyyy \nhh:mm a", Locale.US);
    SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    String label;
    private OnAssignmentClickListener listener;

    public AssignmentAdapter(Context context, List<Assignments> items, String label, OnAssignmentClickListener listener) {
        this.context = context;
        this.items = items;
        this.label = label;
        this.listener = listener;
        now = Calendar.getInstance().getTime();
        // Item ids come from getItemId, which returns the position, so an id stays tied to a row
        // only while the list order does not change.
        setHasStableIds(true);
    }

    // Returns the submission state, or the time left until the deadline when not yet submitted.
    private String describeSubmission(long deadLine, long submittedDate) {
        if (submittedDate > 0) {
            // Submitting at exactly the deadline gives zero here and counts as "Submitted Late".
            long diff = deadLine - submittedDate;
            if (diff > 0) {
                return "Submitted";
            } else {
                return "Submitted Late";
            }
        } else {
            // Not yet submitted: the time left is measured from the current clock, and a deadline
            // that has already passed shows "0 days".
            long diff = deadLine - Calendar.getInstance().getTimeInMillis();
            if (diff < 0) {
                return "0 days";
            }
            // Both divisions truncate, and diffHours is total hours, used only when less than a
            // whole day is left. For 30 hours left, diffDays is 1, giving "1 day". For 5.5 hours,
            // diffDays is 0 and diffHours is 5, giving "5 hours". Under one hour falls through to
            // "0 days".
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            int diffHours = (int) (diff / (60 * 60 * 1000));
            if (diffDays > 0) {
                if (diffDays > 1) {
                    return diffDays + " days";
                } else {
                    return diffDays + " day";
                }
            } else if (diffHours > 0) {
                if (diffHours > 1) {
                    return diffHours + " hours";
                } else {
                    return diffHours + " hour";
                }
            } else {
                return "0 days";
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AssignmentViewHolder.
        AssignmentViewHolder holder = (AssignmentViewHolder) viewHolder;
        final Assignments item = items.get(position);

        
        // Both dates start at the bind time. If reading the deadline throws, neither is set; if
        // reading the add date throws, only the deadline is.
        Date deadline = new Date();
        Date assignment = new Date();

        try {
            deadline.setTime(item.getDead_line());
            assignment.setTime(item.getAdd_date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.deadlineView.setText(deadlineFormat.format(deadline));
        holder.assignDateView.setText(assignDateFormat.format(assignment));

        // A view flag of "1" tints the row background; other values leave the background as the
        // layout defines it.
        if (item.getView().equals("1")) {
            holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.listview_pressed));
        }

        holder.titleView.setText(String.format("%s (%s)", item.getTitle(), item.getSubject_title()));

        // The icon is shown when either the single attachment string is non-empty or the
        // attachment list has entries.
        if (item.getAttachment().equals("") && item.getAttachments().size() == 0) {
            holder.attachIcon.setVisibility(View.GONE);
        } else {
            holder.attachIcon.setVisibility(View.VISIBLE);
        }

        // Status "0", "1" and "2" pick the pending, approved and rejected icons; null or any other
        // value shows the upload icon.
        if (item.getAssignment_status() != null) {
            if (item.getAssignment_status().equals("0")) {
                holder.statusIcon.setImageResource(R.drawable.ic_flora_pending);
            } else if (item.getAssignment_status().equals("1")) {
                holder.statusIcon.setImageResource(R.drawable.ic_flora_approved);
            } else if (item.getAssignment_status().equals("2")) {
                holder.statusIcon.setImageResource(R.drawable.ic_flora_rejected);
            } else {
                holder.statusIcon.setImageResource(R.drawable.upload);
            }
        } else {
            holder.statusIcon.setImageResource(R.drawable.upload);
        }

        holder.timeLeftView.setText(describeSubmission(item.getDead_line(), item.getSubmitted_date()));

        // The listener is set on each bind and captures this bind's item, so a tap reports the
        // item last bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssignmentClicked(item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.assignment_row, viewGroup, false);
        return new AssignmentViewHolder(view);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as id matches setHasStableIds(true) in the constructor.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only hands a recycled holder back
        // to the same position.
        return position;
    }

    public interface OnAssignmentClickListener {
        void onAssignmentClicked(Assignments assignment);
    }

    class AssignmentViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView attachIcon, statusIcon;
        TextView assignDateView, timeLeftView, deadlineView, titleView;
        RelativeLayout mainLayout;

        public AssignmentViewHolder(@NonNull View itemView) {
            super(itemView);

            assignDateView = itemView.findViewById(R.id.assignDate);
            timeLeftView = itemView.findViewById(R.id.timeLeft);
            deadlineView = itemView.findViewById(R.id.deadLine);
            titleView = itemView.findViewById(R.id.assignmentTitle);
            statusIcon = itemView.findViewById(R.id.loadAssignment);
            attachIcon = itemView.findViewById(R.id.imgAttach);
            mainLayout = itemView.findViewById(R.id.linMain);

            // This field hides the inherited itemView; both hold the same view passed to the
            // constructor.
            this.itemView = itemView;
        }
    }
}
