/*
 * Stand-in for lb.library.SearchablePinnedHeaderListViewAdapter of the "ListViewWithPinnedHeader"
 * library (lb.library), which no Maven registry serves. Written here from the app's callers; only
 * what they use.
 */
package lb.library;

import java.util.List;

/**
 * A pinned-header adapter over a list of items that a subclass keeps: the rows are the items of
 * {@link #getOriginalList()}, and {@link #doFilter(Object, CharSequence)} tells whether an item
 * matches a search text.
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BasePinnedHeaderListViewAdapter {

    /**
     * The full list of items behind the rows.
     */
    public abstract List<T> getOriginalList();

    /**
     * Whether the item matches the search text.
     */
    public abstract boolean doFilter(T item, CharSequence constraint);

    @Override
    public int getCount() {
        // Counts all items: this stub has no Filter, where the library's adapter filters its rows
        // through doFilter.
        List<T> items = getOriginalList();
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return getOriginalList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
