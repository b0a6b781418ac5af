/*
 * Opens a circular row's popup menu when the menu icon is tapped. It attaches a
 * MenuItemClickListener that reads back this object's adapter, position and circular to dispatch
 * the selected action.
 */
package com.quaradex.parent.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.quaradex.parent.roomDB.circular.Circular;

class MenuClickListener implements View.OnClickListener {

    final PopupMenu menu;
    final Circular circular;
    final int position;
    final CircularAdapter adapter;

    MenuClickListener(CircularAdapter adapter, PopupMenu menu, int position, Circular circular) {
        this.adapter = adapter;
        this.menu = menu;
        this.position = position;
        this.circular = circular;
    }

    @Override
    public void onClick(View view) {
        menu.setOnMenuItemClickListener(new MenuItemClickListener(this));
        menu.show();
    }
}
