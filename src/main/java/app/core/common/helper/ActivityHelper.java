/*
 * Resizes an activity's first content view so it ends where the visible window frame ends while
 * the keyboard is up, and restores full height once it closes. It works through one global layout
 * listener registered per call.
 */
package app.core.common.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps an immersive (status-bar-drawing) screen's content above the soft keyboard: the content
 * view's height follows the visible window frame, which adjustResize does not do for such windows.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is managed, so setup must run after the
        // content view is set; with no child nothing is registered.
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            child.getWindowVisibleDisplayFrame(frame);
            // frame.bottom is the lowest visible pixel; the keyboard pushes it up.
            int usable = frame.bottom;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            int full = child.getRootView().getHeight();
            // A drop of more than a quarter of the root height counts as a keyboard: root 2000 and
            // bottom 1200 give 800 > 500, so the height becomes 1200. A small drop such as a
            // navigation bar keeps MATCH_PARENT.
            int height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
            // requestLayout fires this listener again, so the height is only set on a change to
            // avoid an endless layout loop.
            if (params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
