/*
 * Simulates a finger by sending a down and an up event to the root view at the target's centre.
 * Robolectric's main-looper clock is advanced between the two events, so the press lasts as long
 * as asked. Every press first lets 550 ms pass; tap holds for 50 ms, and longPress holds 100 ms
 * past the system's long-press timeout. drawFrames and swipeToAndTap bring a view into its final
 * place on screen before it is tapped.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/**
 * A finger on the screen: a tap lands at a view's centre on its window, as a user's does, so it
 * reaches whatever is drawn there. It comes 550 ms after the last one (WrapperActivity drops a touch
 * within 500 ms of the previous).
 */
public final class Finger {

    private Finger() {
    }

    public static void tap(View view) {
        press(view, 50);
    }

    /** A finger held on the view past the long-press time. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    private static void press(View view, long heldMillis) {
        // Advances the main looper's clock by 550 ms and runs whatever falls due, so the touch is
        // far enough from the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus half the size: a 100x40 view at 10,20 is touched at 60,40.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // These checks fail with a clear message instead of sending a touch that would land on
        // nothing or on another view.
        assertTrue(view + " lies outside its window at " + x + "," + y,
                x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // The event goes to the root, not to the view, so normal dispatch picks the receiver. A
        // view covered by another one loses the touch, as it would for a user.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Time passes between down and up, so tap and long-press timers fire as they would on a
        // device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        // The same downTime, with an event time held ms later, makes the up part of the same
        // gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click or long-click work that the up posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a second of frames and draws the activity's window, so scrolls that move as the screen draws (a pager's to its tab) have ended. */
    public static void drawFrames(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the decor view into an off-screen bitmap makes draw-time work run. The bitmap is
        // thrown away afterwards.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
    }

    /** A tap on the view once a swipe has scrolled it onto the screen. */
    public static void swipeToAndTap(View view) {
        // With immediate set to true, the ancestors scroll without animation before tap reads the
        // view's position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }
}
