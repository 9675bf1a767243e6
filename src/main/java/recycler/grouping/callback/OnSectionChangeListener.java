/*
 * Receives the old and new index when a section is moved.
 */
package recycler.grouping.callback;

public interface OnSectionChangeListener {
     void onSectionMoved(int oldSectionIndex, int newSectionIndex);
}
