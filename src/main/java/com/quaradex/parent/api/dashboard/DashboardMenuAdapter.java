/*
 * Shows DashboardMenu items in a RecyclerView, one inflated row per item with its label and a
 * remotely loaded icon. Taps are forwarded to the OnMenuClickListener given at construction. The
 * adapter keeps the caller's list by reference, so getItemCount and binding see later changes to
 * that list only once the caller notifies the adapter.
 */
package com.quaradex.parent.api.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quaradex.parent.R;
import com.quaradex.parent.utils.ModuleSettingsUrls;

import java.util.List;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.MenuViewHolder> {

    private List<DashboardMenu> items;
    private Context context;
    private OnMenuClickListener listener;

    public DashboardMenuAdapter(Context context,
                                List<DashboardMenu> items,
                                OnMenuClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View row = LayoutInflater
                .from(context)
                .inflate(R.layout.row_dynamic_dashboard_menu,
                        parent,
                        false);
        return new MenuViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        DashboardMenu item = items.get(position);

        holder.menuTitle.setText(item.getLabel());

        // Plain concatenation with no separator: a base of A and an icon of b.png gives Ab.png. A
        // null icon name becomes the text null.
        String icon = ModuleSettingsUrls.moduleSettingsUrl + item.getDashboardIcon();

        // Load the menu icon, falling back to the menu background drawable
        Glide
                .with(context)
                .load(icon)
                .placeholder(R.drawable.bg_menu)
                .error(R.drawable.bg_menu)
                .into(holder.menuIcon);

        // Each bind replaces the row's click listener, so a recycled row reports the item it shows
        // now, not one from an earlier bind.
        holder
                .menuLayout
                .setOnClickListener(view -> handleClick(item, view));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view argument is unused; every tap goes to the listener with the bound item.
     */
    private void handleClick(DashboardMenu item, View view) {
        listener.onMenuClick(item);
    }

    public interface OnMenuClickListener {
        void onMenuClick(DashboardMenu item);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView menuTitle;
        ImageView menuIcon;
        RelativeLayout menuLayout;

        public MenuViewHolder(View row) {
            super(row);

            // Views are looked up once per created row and then reused on every later bind of that
            // holder.
            menuIcon = row.findViewById(R.id.imgMenu);
            menuTitle = row.findViewById(R.id.txtMenu);
            menuLayout = row.findViewById(R.id.relMain);
        }
    }

}
