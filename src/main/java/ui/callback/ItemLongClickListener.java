/*
 * Long-click callback that carries the pressed view and its item position.
 */
package ui.callback;

import android.view.View;

public interface ItemLongClickListener {
    void onViewLongClick(View view, int position);
}
