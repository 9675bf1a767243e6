// Stand-in for StickyDecoration's header click listener (com.gavin.com.library, not served), under the name the app's code uses.
package k.j.a.a.d;

public interface b {

    /** A group header was clicked: position of the group's first row, id of the clicked view in the header. */
    void a(int position, int id);
}
