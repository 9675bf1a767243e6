/*
 * Handles each up event that stayed within the touch slop of its down event. If an earlier tap is
 * pending within the timeout, the event completes a double tap; otherwise it records the tap time
 * and posts a delayed single-tap runnable on the view. A lastTapTime of 0 means no tap is pending,
 * and a second tap removes the posted runnable, so each pair of taps fires only one callback.
 */
package app.video.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells single taps from double taps on a view. A single tap is reported once the double-tap
 * timeout has passed without a second tap; a finger that moves past the touch slop is no tap.
 */
public class DoubleClickTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onSingleClick();

        void onDoubleClick();
    }

    private final Callback callback;
    private float downX, downY;
    private long lastTapTime;
    private final Runnable singleTap = new Runnable() {
        @Override
        public void run() {
            // Clearing the time means the next tap starts a new pair instead of pairing with this
            // one.
            lastTapTime = 0;
            callback.onSingleClick();
        }
    };

    public DoubleClickTouchListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // A drag past the slop gives no callback, and a single tap that is already pending
                // still fires.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    break;
                }
                long now = event.getEventTime();
                // Times come from event uptimes in milliseconds; with a 300 ms timeout, for
                // example, two taps 200 ms apart give a double click, while taps 400 ms apart give
                // two single clicks.
                if (lastTapTime != 0 && now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    v.removeCallbacks(singleTap);
                    lastTapTime = 0;
                    callback.onDoubleClick();
                } else {
                    lastTapTime = now;
                    v.postDelayed(singleTap, ViewConfiguration.getDoubleTapTimeout());
                }
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true;
    }
}
