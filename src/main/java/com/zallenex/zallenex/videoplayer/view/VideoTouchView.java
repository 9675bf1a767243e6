/*
 * Sorts each touch gesture into a click or a slide. A mostly horizontal move past the system touch
 * slop starts a slide; after that, each move reports the change in x since the previous event, and
 * lifting or cancelling ends the slide. A lift that stayed within the slop on both axes counts as
 * a click.
 */
package com.zallenex.zallenex.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Video container that reports a tap as a click and a sideways drag as slide steps (in pixels,
 * positive to the right) followed by an end.
 */
public class VideoTouchView extends FrameLayout {

    public interface OnTouchSlideListener {
        void onClick();

        void onSwipe(float distant);

        void onEndSwipe();
    }

    private OnTouchSlideListener listener;
    private final int touchSlop;
    /**
     * downX and downY anchor the slop tests for the whole gesture, and lastX is the reference
     * point for the next step.
     */
    private float downX, downY, lastX;
    private boolean sliding;

    public VideoTouchView(Context context) {
        this(context, null);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = event.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(event.getY() - downY)) {
                    sliding = true;
                    // Resetting lastX when the slide starts makes the first step zero, so the slop
                    // distance is not delivered as a jump. Example: with a slop of 16 and a down
                    // at x=100, a move to 120 reports 0, then a move to 130 reports 10.
                    lastX = x;
                }
                if (sliding && listener != null) {
                    listener.onSwipe(x - lastX);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (sliding) {
                        listener.onEndSwipe();
                    } else if (Math.abs(x - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                        listener.onClick();
                    }
                }
                sliding = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (sliding && listener != null) {
                    listener.onEndSwipe();
                }
                sliding = false;
                break;
        }
        // Returning true for DOWN is what makes the rest of the gesture arrive here.
        return true;
    }
}
