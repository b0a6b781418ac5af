/*
 * Stand-in for lb.library.StringArrayAlphabetIndexer of the "ListViewWithPinnedHeader" library
 * (lb.library), which no Maven registry serves. Written here from the app's callers; only what
 * they use.
 */
package lb.library;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Sections a list of names by their first letter, in list order: each run of consecutive names
 * that start with the same letter is one section. The names are not sorted here, so a caller
 * that wants one section per letter passes them sorted.
 */
public class StringArrayAlphabetIndexer extends SectionedSectionIndexer {

    /**
     * @param items     the names, one per list item, in list order (null counts as empty)
     * @param upperCase true to name the sections by the upper-case letter, so that "a" and "A"
     *                  fall into one section
     */
    public StringArrayAlphabetIndexer(String[] items, boolean upperCase) {
        super(createSections(items, upperCase));
    }

    private static AlphaBetSection[] createSections(String[] items, boolean upperCase) {
        ArrayList<AlphaBetSection> sections = new ArrayList<>();
        AlphaBetSection current = null;
        for (String item : items) {
            String letter = item == null || item.trim().isEmpty() ? "" : item.trim().substring(0, 1);
            if (upperCase) {
                letter = letter.toUpperCase(Locale.getDefault());
            }
            if (current != null && current.getName().equals(letter)) {
                current.setItemsCount(current.getItemsCount() + 1);
            } else {
                current = new AlphaBetSection(letter);
                sections.add(current);
            }
        }
        return sections.toArray(new AlphaBetSection[sections.size()]);
    }

    /**
     * The section of one initial letter.
     */
    public static class AlphaBetSection extends SimpleSection {
        AlphaBetSection(String letter) {
            super(letter, 1);
        }
    }
}
