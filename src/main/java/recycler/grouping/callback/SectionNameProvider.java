/*
 * Returns the section name for a given position.
 */
package recycler.grouping.callback;

public interface SectionNameProvider {
    String getSectionName(int position);
}
