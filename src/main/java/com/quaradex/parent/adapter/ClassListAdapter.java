/*
 * Feeds a searchable ListView of ManagementMember entries that is split into alphabet sections.
 * setItems copies the given list and builds a StringArrayAlphabetIndexer from the members' names,
 * and getSectionTitle reads section names back from that indexer. doFilter decides which members
 * pass a search, and getView draws each row, styling the first two positions apart from the rest.
 * getOriginalList hands the base class the copy made in setItems.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.ManagementMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class ClassListAdapter extends SearchablePinnedHeaderListViewAdapter<ManagementMember> {

    private ArrayList<ManagementMember> items;
    Context context;

    private static class ItemViewHolder {
        TextView nameText;
        TextView teacherDescText;
        TextView headerText;
        ImageView starIcon;
        FrameLayout headerLayout;
    }

    public ClassListAdapter(Context context, List<ManagementMember> items) {
        this.context = context;
        this.setItems(items);
    }

    /**
     * Collects names in list order, so array index i holds the name of member i. A null list gives
     * an empty array, and null names are added as they are.
     */
    private String[] toStringArray(List<ManagementMember> items) {
        ArrayList<String> strings = new ArrayList();
        if (items != null) {
            for (ManagementMember item : items) {
                strings.add(item.getName());
            }
        }
        return (String[]) strings.toArray(new String[strings.size()]);
    }

    @Override
    public CharSequence getSectionTitle(int position) {
        // Casts each section to StringArrayAlphabetIndexer.AlphaBetSection, so this depends on the
        // indexer installed by setItems.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[position]).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Holder pattern: a new row inflates the layout and stores its views in the tag, and a
        // reused row reads them back from the tag.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.listview_item, parent, false);
            holder.nameText = convertView.findViewById(R.id.listview_item__friendNameTextView);
            holder.teacherDescText = convertView.findViewById(R.id.teacherDesc);
            holder.headerText = convertView.findViewById(R.id.header_text);
            holder.starIcon = convertView.findViewById(R.id.starImage);
            holder.headerLayout = convertView.findViewById(R.id.frame_header);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ManagementMember item = (ManagementMember) getItem(position);
        String name = item.getName();
        holder.nameText.setText(name);

        // The first row has no header, description or star
        if (position == 0) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.nameText.setSingleLine(false);
            holder.teacherDescText.setVisibility(View.GONE);
            holder.headerText.setVisibility(View.GONE);
            holder.starIcon.setVisibility(View.GONE);
        } else {
            // Every visibility is set again here because a reused row may still be hidden from
            // when it showed position 0.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.nameText.setSingleLine(true);
            holder.teacherDescText.setVisibility(View.VISIBLE);
            holder.headerText.setVisibility(View.VISIBLE);
            holder.starIcon.setVisibility(View.VISIBLE);
            holder.teacherDescText.setText(item.getDesignation());

            // getManagement must not return null, since equals is called on it. A management
            // member at position 1 gets the star and no header text.
            if (item.getManagement().equals("1") && position == 1) {
                holder.headerText.setVisibility(View.GONE);
                holder.starIcon.setVisibility(View.VISIBLE);
                holder.starIcon.setImageResource(R.drawable.ic_star);
            } else {
                // Members marked "0" show their header text. Any other value, including "1" at any
                // position after 1, shows an empty header with no star.
                if (item.getManagement().equals("0")) {
                    holder.headerText.setVisibility(View.VISIBLE);
                    holder.starIcon.setVisibility(View.GONE);
                    holder.headerText.setText(item.getHeaderText());
                } else {
                    holder.headerText.setVisibility(View.VISIBLE);
                    holder.starIcon.setVisibility(View.GONE);
                    holder.headerText.setText("");
                }
            }
        }

        return convertView;
    }

    @Override
    public ArrayList<ManagementMember> getOriginalList() {
        // Returns the adapter's own copy, so edits to the caller's list do not appear until
        // setItems is called again.
        return this.items;
    }

    // Matches items whose name contains the constraint, ignoring case
    @Override
    public boolean doFilter(ManagementMember item, CharSequence constraint) {
        // A null or empty constraint lets every member through.
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }
        boolean isMatch = false;
        String name = item.getName();
        // A member with an empty name never matches a non-empty constraint. Otherwise both sides
        // are lowercased in the default locale and compared by substring, so "ann" matches
        // "Joanna".
        if (!(TextUtils.isEmpty(name) || name.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))==false)) {
            isMatch = true;
        }
        return isMatch;
    }

    public void setItems(List<ManagementMember> items) {
        // items must be non-null, because ArrayList.addAll throws on null. Copying keeps later
        // edits to the caller's list out of the adapter.
        this.items = new ArrayList();
        this.items.addAll(items);
        // The indexer is rebuilt on every call, so the sections follow the new names.
        setSectionIndexer(new StringArrayAlphabetIndexer(toStringArray(items), true));
    }
}
