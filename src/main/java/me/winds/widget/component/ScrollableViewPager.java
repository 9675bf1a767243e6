/*
 * ViewPager that never intercepts or handles touches, so swipes go to its pages and only
 * setCurrentItem changes the page.
 */
package me.winds.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the main tabs: pages change only through setCurrentItem (the tab bar), not by
 * swiping, so the pager and the tab bar stay in step.
 */
public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves every touch to the pages' own views, including their
        // horizontal scrolling.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
