/*
 * Stand-in for lb.library.BasePinnedHeaderListViewAdapter of the "ListViewWithPinnedHeader"
 * library (lb.library), which no Maven registry serves. Written here from the app's callers; only
 * what they use.
 */
package lb.library;

import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * Adapter for {@link PinnedHeaderListView}: its rows are cut into sections by a SectionIndexer,
 * and the list pins the title of the section at its top while scrolling.
 */
public abstract class BasePinnedHeaderListViewAdapter extends BaseAdapter implements SectionIndexer {

    private static final Object[] NO_SECTIONS = new Object[0];

    private SectionIndexer sectionIndexer;

    /**
     * Sets the indexer that cuts the rows into sections and refreshes the list.
     */
    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
        notifyDataSetChanged();
    }

    /**
     * The title pinned at the top of the list while the given section is scrolled through.
     */
    public abstract CharSequence getSectionTitle(int sectionIndex);

    @Override
    public Object[] getSections() {
        return sectionIndexer == null ? NO_SECTIONS : sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndexer == null ? 0 : sectionIndexer.getPositionForSection(sectionIndex);
    }

    /**
     * Returns -1 when there is no indexer or the position is outside it.
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
    }
}
