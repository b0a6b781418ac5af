/*
 * Shows one row per SiblingInfo from the row_sibling layout. Views are inflated through the host
 * fragment's activity, and binding copies the sibling's fields into five TextViews held by the
 * view holder, with class and section joined into one line. The list is kept by reference and must
 * not be null, since getItemCount reads its size directly.
 */
package com.quaradex.parent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.studentprofile.SiblingInfo;

import java.util.ArrayList;

/**
 * Lists the selected student's siblings on the profile page: name, register number, class and
 * section, branch and gender, one row each.
 */
public class SiblingAdapter extends RecyclerView.Adapter<SiblingAdapter.SiblingViewHolder> {

    private Fragment fragment;
    private ArrayList<SiblingInfo> siblings;

    public SiblingAdapter(Fragment fragment, ArrayList<SiblingInfo> siblings) {
        this.fragment = fragment;
        this.siblings = siblings;
    }

    @Override
    public SiblingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fragment must be attached when rows are created, because getActivity returns null
        // once it has been detached.
        View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_sibling, parent, false);
        return new SiblingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SiblingViewHolder holder, int position) {
        SiblingInfo sibling = siblings.get(position);
        holder.nameView.setText(sibling.getFull_name());
        holder.registerNoView.setText(sibling.getStudent_register_no());
        // Class "5" and section "A" give "5 - A"; a null value prints as "null" through
        // String.format.
        holder.classView.setText(String.format("%s - %s", sibling.getClass_title(), sibling.getSection_title()));
        holder.branchView.setText(sibling.getBranch_name());
        holder.genderView.setText(sibling.getStudent_gender());
    }

    @Override
    public int getItemCount() {
        return siblings.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter or the fragment.
     */
    public static class SiblingViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, registerNoView, classView, branchView, genderView;

        public SiblingViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.sibling_name);
            registerNoView = v.findViewById(R.id.sibling_register_no);
            classView = v.findViewById(R.id.sibling_class);
            branchView = v.findViewById(R.id.sibling_branch);
            genderView = v.findViewById(R.id.sibling_gender);
        }
    }
}
