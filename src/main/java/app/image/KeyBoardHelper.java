/*
 * Listens to global layouts of the activity's decor view, turns the lost bottom space into a
 * keyboard height, and tells the listener only when that height changes. keyboardHeight holds the
 * last reported value, and the change check and the old height passed on hide both depend on it.
 * init() must run before any callback arrives.
 */
package app.image;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard showing and hiding, by how much of the
 * window's height the visible area lost.
 */
public class KeyBoardHelper {

    private final Activity activity;
    private KeyBoardStatusListener listener;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // Pixels between the visible frame's bottom and the window's bottom.
            int height = root.getHeight() - visible.bottom;
            // A small difference is the navigation bar, not a keyboard.
            if (height < root.getHeight() / 5) {
                height = 0;
            }
            // Repeated layouts with the same height fire no callback.
            if (height == keyboardHeight) {
                return;
            }
            int old = keyboardHeight;
            // Updated even with no listener, so a listener set later hears only later changes.
            keyboardHeight = height;
            if (listener == null) {
                return;
            }
            if (height > 0) {
                listener.onKeyBoardShow(height);
            } else {
                // The new height is 0, so hide reports the height the keyboard had before.
                listener.onKeyBoardHide(old);
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts watching.
     */
    public void init() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(KeyBoardStatusListener listener) {
        this.listener = listener;
    }

    public interface KeyBoardStatusListener {

        void onKeyBoardShow(int keyBoardHeight);

        void onKeyBoardHide(int oldKeyBoardHeight);
    }
}
