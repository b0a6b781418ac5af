/*
 * Routes popup menu selections for one circular to the adapter's CircularActionListener. The star
 * item calls onMarkStar and the delete item calls onDelete, each with the bind-time position and
 * circular.
 */
package com.quaradex.parent.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quaradex.parent.R;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final MenuClickListener clickListener;

    MenuItemClickListener(MenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.marked_as_star:
                clickListener.adapter.actionListener.onMarkStar(clickListener.position, clickListener.circular);
                break;
            case R.id.marked_as_delete:
                clickListener.adapter.actionListener.onDelete(clickListener.position, clickListener.circular);
                break;
        }
        // Returns true for every item id, including ids not handled above, so each menu click
        // counts as consumed.
        return true;
    }
}
