/*
 * Scroll view that, on every touch event it receives, finds a descendant tagged "com.wx.wheelview"
 * and lets that view's parent intercept touches again, then leaves normal scrolling to proceed.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The lookup searches this view's subtree again for every event.
                WheelView wv = (WheelView) findViewWithTag("com.wx.wheelview");
                if (wv != null) {
                    wv.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to ScrollView's own handling.
                return false;
            }
        });
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

}
