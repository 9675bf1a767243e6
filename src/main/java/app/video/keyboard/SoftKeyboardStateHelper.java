/*
 * Adds itself as a global-layout listener of the root view when constructed. On each layout pass
 * it compares the root's height with the bottom of the visible window frame. An open or closed
 * flag makes sure listeners hear only changes, never the same state twice, and listeners added
 * later hear only changes after that point.
 */
package app.video.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes over a root view, by how much of the
 * view's height is hidden.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // The height hidden below the visible frame; for example, a 2000 px root with a visible
        // bottom at 1200 gives 800.
        int heightDiff = rootHeight - r.bottom;
        // A small difference is the navigation bar, not a keyboard.
        boolean open = heightDiff > rootHeight / 5;
        // With a 2000 px root the cut-off is 400, so a difference of 800 reports the keyboard as
        // open with a height of 800.
        if (open && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (!open && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Listeners are called in the order they were added, and the class has no way to remove
        // them.
        listeners.add(listener);
    }
}
