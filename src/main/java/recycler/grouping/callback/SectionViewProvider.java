/*
 * Adds a section view for each position on top of the section name.
 */
package recycler.grouping.callback;

import android.view.View;

public interface SectionViewProvider extends SectionNameProvider {

    View getSectionView(int position);

}
