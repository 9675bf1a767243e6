/*
 * Click callback that carries the clicked view and its item position.
 */
package ui.callback;

import android.view.View;

public interface ItemClickListener {
    void onViewClick(View view, int position);
}
