/*
 * ViewPager that runs the normal touch handling but catches IllegalArgumentException from it, the
 * kind MotionEvent throws for a bad pointer index. It drops that one event instead of letting the
 * exception crash the app.
 */
package me.winds.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that survives the "pointerIndex out of range" error a multi-touch gesture in a
 * nested scrolling child can raise, by dropping that one event.
 */
public class SolveViewPager extends ViewPager {

    public SolveViewPager(Context context) {
        super(context);
    }

    public SolveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false treats the failing event as not intercepted, so the child still
            // receives it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
