package app.common.ui.scroll;

/**
 * An adapter that names the section of a position, for the fast scroller's bubble.
 */
public interface SectionIndexer {
    /**
     * position is the adapter position; the returned text is what the bubble shows.
     */
    String getSectionName(int position);
}
