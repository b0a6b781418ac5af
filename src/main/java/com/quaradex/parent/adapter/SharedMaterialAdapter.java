/*
 * Lists shared materials, each row showing title, sender name and shared date, with rows marked
 * viewed shaded. A letter heading appears on a row only when its title's first character differs
 * from the previous row's, so the headings group correctly only if the list is in title order.
 * Taps pass the Material to OnMaterialClickListener.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.Materials.Material;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SharedMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Material> materials;
    private OnMaterialClickListener listener;

    public SharedMaterialAdapter(Context context, List<Material> materials, OnMaterialClickListener listener) {
        this.context = context;
        this.materials = materials;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only handed back
        // for the position it was created for.
        return position;
    }

    class SharedMaterialViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, sharedDateView, teacherNameView, latterIndicator;
        LinearLayout mainLayout;
        View rootView;

        public SharedMaterialViewHolder(View itemView) {
            super(itemView);

            latterIndicator = itemView.findViewById(R.id.latterIndi);
            titleView = itemView.findViewById(R.id.docTitle);
            teacherNameView = itemView.findViewById(R.id.teacherName);
            sharedDateView = itemView.findViewById(R.id.sharedDate);
            mainLayout = itemView.findViewById(R.id.linMain);
            rootView = itemView;
        }
    }

    /**
     * Shown dates use day, US month abbreviation and four-digit year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    private SimpleDateFormat timeSecondsFormat = new SimpleDateFormat("hh:mm:ss", Locale.US);

    @Override
    public int getItemCount() {
        return materials.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View resourceView = LayoutInflater.from(context).inflate(R.layout.doc_sharing_sub_row, parent, false);
        return new SharedMaterialViewHolder(resourceView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SharedMaterialViewHolder viewHolder = (SharedMaterialViewHolder) holder;
        Material material = materials.get(position);

        //Shared Date
        Date sharedDate = new Date();
        Date timestamp = new Date();
        try {
            if (material.getSend_date() > 0) {
                sharedDate.setTime(material.getSend_date());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.titleView.setText(material.getTitle());

        // Compares the first character of the trimmed titles, ignoring case: "apple" after "Atlas"
        // hides the heading, and "Banana" after "Atlas" shows one. Titles must be non-empty after
        // trimming, or substring throws.
        if (position > 0 && (materials.get(position - 1).getTitle().trim().substring(0, 1))
                .equalsIgnoreCase(material.getTitle().trim().substring(0, 1))) {

            viewHolder.latterIndicator.setVisibility(View.GONE);
        } else {

            viewHolder.latterIndicator.setVisibility(View.VISIBLE);
            // The heading shows the character as written in this title, so its case follows the
            // first title of each group.
            viewHolder.latterIndicator.setText(material.getTitle().trim().substring(0, 1));
        }

        // Viewed materials get the pressed list color and all others white; this is set on every
        // bind so a reused holder does not keep an earlier row's shade.
        viewHolder.mainLayout.setBackgroundColor(context.getResources().getColor(material.isView() ? R.color.listview_pressed : R.color.white));
        viewHolder.sharedDateView.setText(dateFormat.format(sharedDate));
        viewHolder.teacherNameView.setText(material.getFull_name());
        // The click is set on the whole row, with the material captured at bind time.
        viewHolder.rootView.setOnClickListener(view -> onMaterialClicked(material, view));
    }

    private void onMaterialClicked(Material material, View view) {
        listener.onMaterialClick(material);
    }

    public interface OnMaterialClickListener {
        void onMaterialClick(Material material);
    }
}
