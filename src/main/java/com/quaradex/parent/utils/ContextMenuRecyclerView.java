/*
 * Lets context-menu handlers learn which RecyclerView item was long-pressed.
 * showContextMenuForChild records the child's adapter position and item id, and the framework then
 * reads them back through getContextMenuInfo while building the menu. The record must be stored
 * before the super call, because that call triggers the menu creation that reads it.
 */
package com.quaradex.parent.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {
    /**
     * Holds the last child's info; it stays as it is until another child opens a menu.
     */
    private RecyclerContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        final View view = originalView;
        // A view that is not bound to an adapter position yields -1, and then no menu is shown.
        int position = getChildAdapterPosition(view);
        if (position >= 0) {
            // This is RecyclerView.NO_ID unless the adapter overrides getItemId.
            long id = getAdapter().getItemId(position);
            contextMenuInfo =
                    new RecyclerContextMenuInfo(position, id);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    /**
     * Immutable pair of adapter position and item id that menu handlers read back from the menu's
     * info.
     */
    public static class RecyclerContextMenuInfo implements
            ContextMenu.ContextMenuInfo {

        public RecyclerContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }

        final public int position;
        final public long id;
    }
}
