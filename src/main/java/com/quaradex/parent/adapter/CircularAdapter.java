/*
 * Shows a searchable list of circulars. allCirculars holds every item and visibleCirculars holds
 * what the rows display. The Filter swaps visibleCirculars for the title matches and redraws. Each
 * row shows two dates, the title, an attachment icon, a read or unread background and a star
 * state. Tapping a row opens CircularDetailActivity with the circular serialised as JSON. The star
 * button and the popup menu forward actions to the CircularActionListener. The popup menu goes
 * through MenuClickListener and MenuItemClickListener. Positions handed to the listener are
 * indexes into visibleCirculars at bind time.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.quaradex.parent.CircularDetailActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.circular.Circular;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CircularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    Context context;
    /**
     * The host receives star and delete requests through this listener. The adapter itself changes
     * neither list for these actions.
     */
    CircularActionListener actionListener;
    private List<Circular> allCirculars;
    private List<Circular> visibleCirculars;
    /**
     * Formats the epoch-millisecond dates of each row as day-month-year.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Used only in the row click handler: a row is marked read locally only while a network
     * connection is reported.
     */
    private AppUtils connectivity;
    private int selectedStudent = 0;

    public CircularAdapter(Context context, List<Circular> allCirculars, CircularActionListener actionHandler) {
        this.context = context;
        connectivity = new AppUtils(context);
        this.allCirculars = allCirculars;
        // Both fields start as the same list object. Until a filter publishes, changes made
        // through one reference are seen through the other.
        this.visibleCirculars = allCirculars;
        actionListener = actionHandler;

        selectedStudent = PrefsUtil.getInt2("SELECTED_STUDENT", 0, context);
    }

    @Override
    public int getItemCount() {
        return visibleCirculars.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                Log.e("Search Text : ", constraint.toString());
                List<Circular> result;
                // An empty query returns the original allCirculars object rather than a copy,
                // which restores the full list.
                if (charString.isEmpty()) {
                    result = allCirculars;
                } else {
                    ArrayList<Circular> filteredList = new ArrayList<>();
                    // Case-insensitive match on the title only
                    for (Circular row : allCirculars) {
                        // Case-insensitive substring match. The query "fee" matches the title
                        // "School Fee Notice", and "FEE" matches it too. A circular with a null
                        // title throws here.
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread. publishResults runs on the main
                // thread, where the visible list is replaced and the rows are redrawn.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast requires the result to be an ArrayList. On the empty-query path that
                // result is allCirculars itself, so the source list must be an ArrayList.
                visibleCirculars = (ArrayList<Circular>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CircularViewHolder vh = (CircularViewHolder) viewHolder;
        final Circular circular = visibleCirculars.get(position);
        // A new popup menu is inflated on every bind, so its item titles always match the current
        // star state of this row.
        final PopupMenu menu = new PopupMenu(context, vh.menuIcon);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.circular_context_menu, menu.getMenu());

        // Both dates are epoch milliseconds. If reading one throws, for example on a null boxed
        // value, the Date keeps its construction time and the row shows today's date.
        Date date = new Date();
        try {
            date.setTime(circular.getCircular_date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date addedDate = new Date();
        try {
            addedDate.setTime(circular.getAdd_date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        vh.dateView.setText(String.format(context.getString(R.string.circular_item_circular_for),
                displayFormat.format(date)));
        vh.addedOnView.setText(String.format(Locale.ENGLISH, context.getString(R.string.circular_item_added_on),
                displayFormat.format(addedDate)));
        vh.titleView.setText(circular.getTitle());

        // An empty attachment string hides the paperclip icon. The code expects a non-null value.
        if (circular.getAttachement().equals("")) {
            vh.attachIcon.setVisibility(View.GONE);
        } else {
            vh.attachIcon.setVisibility(View.VISIBLE);
        }

        // The view flag "1" means read. Any other value uses the unread background.
        if (circular.getView().equals("1")) {
            vh.rowBackground.setBackground(context.getResources().getDrawable(R.drawable.lst_itm_bg_read));
        } else {
            vh.rowBackground.setBackground(context.getResources().getDrawable(R.drawable.lst_itm_bg_unread));
        }

        // Padding is applied after setBackground because setting a drawable background can replace
        // the view's padding with the drawable's own padding. Math.ceil rounds partial pixels up,
        // so 7.5px becomes 8.
        int pad5 = (int) Math.ceil(context.getResources().getDimension(R.dimen._5sdp));
        int pad10 = (int) Math.ceil(context.getResources().getDimension(R.dimen._10sdp));
        vh.rowBackground.setPadding(pad5, pad5, pad10, pad10);

        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CircularDetailActivity.class)
                        .putExtra("circular", new Gson().toJson(circular)));

                // Only the in-memory flag changes, and only when the device is online and the
                // circular is unread. notifyDataSetChanged redraws every row so the background
                // switches to read.
                if (connectivity.isConnected() && circular.getView().equals("0")) {
                    circular.setView("1");
                    notifyDataSetChanged();
                }
            }
        });

        // The delete title is set from resources on each bind, next to the star title below.
        menu.getMenu().findItem(R.id.marked_as_delete).setTitle(context.getString(R.string.circular_action_delete));

        // The star state drives three things together: the star icon, the mark-text colour, and
        // the menu label. A starred row's menu therefore offers "mark unimportant" and an
        // unstarred row's menu offers "mark important".
        if (circular.isIs_stared()) {
            vh.starIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_star));
            vh.markText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            menu.getMenu().findItem(R.id.marked_as_star)
                    .setTitle(context.getString(R.string.circular_action_mark_unimportant));
        } else {
            vh.starIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.grey_star));
            vh.markText.setTextColor(context.getResources().getColor(R.color.color_969595));
            menu.getMenu().findItem(R.id.marked_as_star)
                    .setTitle(context.getString(R.string.circular_action_mark_important));
        }

        vh.starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index into visibleCirculars and is passed along with
                // the circular object itself.
                actionListener.onMarkStar(position, circular);
            }
        });

        // The listener carries this adapter, the row's menu, its position and its circular, so the
        // menu selection can reach actionListener later.
        vh.menuIcon.setOnClickListener(new MenuClickListener(this, menu, position, circular));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.circular_list_row, parent, false);
        return new CircularViewHolder(v);
    }

    /**
     * Callbacks for the two row actions. Each receives the bind-time position and the circular.
     */
    public interface CircularActionListener {
        void onMarkStar(int position, Circular circular);
        void onDelete(int position, Circular circular);
    }

    private class CircularViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, dateView, addedOnView, markText;
        RelativeLayout rowBackground, starButton;
        ImageView attachIcon, starIcon, menuIcon;
        View root;

        private CircularViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.notiText);
            this.dateView = view.findViewById(R.id.notiDate);
            this.addedOnView = view.findViewById(R.id.add_on_date);
            this.markText = view.findViewById(R.id.tv_mark_msg);
            this.rowBackground = view.findViewById(R.id.relMain);
            this.starButton = view.findViewById(R.id.rel_mark_as_star);
            this.attachIcon = view.findViewById(R.id.imgAttach);
            this.starIcon = view.findViewById(R.id.img_star);
            this.menuIcon = view.findViewById(R.id.img_circular_menu);
            root = view;
        }
    }
}
