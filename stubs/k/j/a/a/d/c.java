// Stand-in for StickyDecoration's group listener (com.gavin.com.library, not served), under the name the app's code uses:
// a(position) gives the group name of a row (null: no group), b(position) the header view of its group.
package k.j.a.a.d;

import android.view.View;

public interface c {

    String a(int position);

    View b(int position);
}
