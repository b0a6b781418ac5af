/*
 * Feeds the navigation drawer's menu rows and narrows them with a label search. items keeps the
 * full menu, while filteredItems is what getItemCount and onBindViewHolder read. The Filter from
 * getFilter replaces filteredItems and calls notifyDataSetChanged. Rows whose labels match the
 * circulars or principal-message strings show a badge from count strings passed to the constructor
 * or set later. Row taps go to the NavItemClickListener.
 */
package com.quaradex.parent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quaradex.parent.R;
import com.quaradex.parent.api.dashboard.DashboardMenu;
import com.quaradex.parent.utils.ModuleSettingsUrls;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.NavViewHolder> implements Filterable {

    private Context context;
    private List<DashboardMenu> items;
    /**
     * Starts as the same list object as items, and is replaced by the result of each filter pass.
     */
    private List<DashboardMenu> filteredItems;
    private NavItemClickListener itemClickListener;
    /**
     * Counts are kept as strings; exactly "0" hides a badge, and any other non-null value, such as
     * "5", is shown as is.
     */
    private String circularCount, princiCount, extraBadge;


    public NavigationDrawerAdapter(Context context, List<DashboardMenu> items, String circularCount, String princiCount, String extraBadge, NavItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.circularCount = circularCount;
        this.princiCount = princiCount;
        this.extraBadge = extraBadge;
        itemClickListener = listener;
    }


    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavViewHolder navViewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        navViewHolder = new NavViewHolder(v);
        return navViewHolder;
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        final DashboardMenu item = filteredItems.get(position);
        holder.versionView.setVisibility(View.GONE);
        holder.titleView.setText(item.getLabel());
        if (!TextUtils.isEmpty(item.getNavigationIcon())) {
            // The icon URL is ModuleSettingsUrls.moduleImageUrl plus the item's icon name, with
            // bg_menu shown while loading and on failure.
            Glide.with(context).load((ModuleSettingsUrls.moduleImageUrl + item.getNavigationIcon())).placeholder(R.drawable.bg_menu).error(R.drawable.bg_menu).into(holder.iconView);
        } else {
            Glide.with(context).load(item.getBadgeCount()).placeholder(R.drawable.bg_menu).error(R.drawable.bg_menu).into(holder.iconView);
        }

        // Labels are compared with string resources ignoring case, so a badge appears only when a
        // menu label equals the nav_item_circulars or nav_item_princimsg text.
        if (item.getLabel().equalsIgnoreCase(context.getResources().getString(R.string.nav_item_circulars))) {
            Log.e("NavigationDrawerAdapter", "circular_count in adapter : " + circularCount);
            // equals is called on the stored count, so circularCount must be non-null when a
            // circulars row is bound.
            if (!circularCount.equals("0")) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(circularCount);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        } else if (item.getLabel().equalsIgnoreCase(context.getResources().getString(R.string.nav_item_princimsg))) {
            Log.e("NavigationDrawerAdapter", "princi_msg_count in adapter : " + princiCount);
            if (!princiCount.equals("0")) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(princiCount);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        } else {
            // Every other label hides the badge, which also clears a badge left on a recycled
            // holder, since this adapter keeps the default view types.
            holder.badgeView.setVisibility(View.GONE);
        }

        holder.newBadgeView.setVisibility(View.GONE);

        // The position is the index in filteredItems; during a search, a single match is passed as
        // position 0 wherever it sits in the full list.
        holder.rootView.setOnClickListener(view -> onRowClicked(position, item, view));

    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressLint("DefaultLocale")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.e("Search Text : ",constraint.toString());
                // An empty or whitespace-only query restores the full list. Otherwise, a label
                // matches when its lower-cased form contains the trimmed, lower-cased query, so "
                // CIRC " matches "Circulars".
                String charString = constraint.toString().trim().toLowerCase();
                if (charString.isEmpty()) {
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = items;
                    return filterResults;
                } else {
                    ArrayList<DashboardMenu> filteredList = new ArrayList<>();
                    for (DashboardMenu navItem : items) {
                        if (navItem.getLabel().toLowerCase().contains(charString)) {
                            filteredList.add(navItem);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredItems = (ArrayList<DashboardMenu>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class NavViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, versionView, badgeView;
        ImageView iconView, newBadgeView;
        RelativeLayout rootView;

        NavViewHolder(View navRow) {
            super(navRow);
            titleView = navRow.findViewById(R.id.title);
            versionView = navRow.findViewById(R.id.version);
            iconView = navRow.findViewById(R.id.titleIcon);
            badgeView = navRow.findViewById(R.id.badge_count);
            newBadgeView = navRow.findViewById(R.id.img_new_badge);
            rootView = navRow.findViewById(R.id.rootView);
        }
    }

    public interface NavItemClickListener {
        void onItemClick(int position, DashboardMenu navItem);
    }

    /**
     * The three setters only store the new value; rows show a new count after the caller triggers
     * a rebind such as notifyDataSetChanged.
     */
    public void setExtraBadge(String extraBadge){
        this.extraBadge = extraBadge;
    }

    public void setCircularCount(String circularCount) {
        this.circularCount = circularCount;
    }

    public void setPrinciCount(String princiCount) {
        this.princiCount = princiCount;
    }

    /**
     * Forwards the filtered position and the item; the clicked View is not used.
     */
    private void onRowClicked(int position, DashboardMenu item, View v) {

        itemClickListener.onItemClick(position, item);
    }
}
