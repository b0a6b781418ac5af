/*
 * Adapts a list of School objects for an AdapterView, showing each school's title in both the
 * normal view and the dropdown view. getView and getDropDownView both delegate to getRowView.
 * getRowView inflates custom_module_item the first time a row is needed and stores the looked-up
 * views in a RowHolder set as the view's tag, so reused rows skip the lookups.
 */
package com.quaradex.parent.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.SchoolListResponse.School;

import java.util.List;

public class CustomModuleAdapter extends ArrayAdapter<School> {

    LayoutInflater inflater;
    private CustomModuleMarker cachedHolder;

    public CustomModuleAdapter(Activity context, List<School> list) {
        // The zero resource and field ids are never read, because both view methods are overridden
        // and do their own inflation.
        super(context, 0, 0, list);
        cachedHolder = cachedHolder;
    }

    private View getRowView(View convertView, int position) {
        RowHolder holder;
        School school = getItem(position);
        // A null convertView means there is no row to reuse, so one is inflated and its views
        // cached in the tag; otherwise the tag holds the RowHolder made together with that view.
        if (convertView == null) {
            holder = new RowHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's XML layout params are not resolved against
            // one.
            convertView = inflater.inflate(R.layout.custom_module_item, null, false);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.mainLayout = convertView.findViewById(R.id.rel_main);
            convertView.setTag(holder);

        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // The title is set on every call, so a reused row shows the school at the current
        // position.
        holder.titleView.setText(school.getTitle());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(convertView, position);
    }


    public interface CustomModuleMarker {

    }

    private class RowHolder {

        TextView titleView;
        RelativeLayout mainLayout;

    }
}
