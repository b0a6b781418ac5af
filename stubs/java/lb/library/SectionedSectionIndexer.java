/*
 * Stand-in for lb.library.SectionedSectionIndexer of the "ListViewWithPinnedHeader" library
 * (lb.library), which no Maven registry serves. Written here from the app's callers; only what
 * they use.
 */
package lb.library;

import android.widget.SectionIndexer;

/**
 * A SectionIndexer over a list cut into consecutive sections: section i covers the
 * {@link SimpleSection#getItemsCount()} items that follow section i - 1.
 */
public class SectionedSectionIndexer implements SectionIndexer {

    private final SimpleSection[] sections;
    /** Position of the first item of each section. */
    private final int[] sectionStarts;
    private final int itemsCount;

    public SectionedSectionIndexer(SimpleSection[] sections) {
        this.sections = sections;
        this.sectionStarts = new int[sections.length];
        int position = 0;
        for (int i = 0; i < sections.length; i++) {
            sectionStarts[i] = position;
            position += sections[i].getItemsCount();
        }
        this.itemsCount = position;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sections.length == 0) {
            return 0;
        }
        if (sectionIndex < 0) {
            sectionIndex = 0;
        } else if (sectionIndex >= sections.length) {
            sectionIndex = sections.length - 1;
        }
        return sectionStarts[sectionIndex];
    }

    /**
     * Returns the section holding the item, or -1 when the position is outside the list.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= itemsCount) {
            return -1;
        }
        int section = 0;
        while (section + 1 < sections.length && sectionStarts[section + 1] <= position) {
            section++;
        }
        return section;
    }

    /**
     * A named run of consecutive items. toString() gives the name, which is what a fast-scroll
     * overlay shows.
     */
    public static class SimpleSection {
        private final String name;
        private int itemsCount;

        public SimpleSection(String name, int itemsCount) {
            this.name = name;
            this.itemsCount = itemsCount;
        }

        public String getName() {
            return name;
        }

        public int getItemsCount() {
            return itemsCount;
        }

        void setItemsCount(int itemsCount) {
            this.itemsCount = itemsCount;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
