/*
 * Stand-in for the WheelView of the com.wx.wheelview library (not served on Maven Central): a
 * ListView tagged "com.wx.wheelview" that, while touched, keeps its parent from intercepting the
 * touch (NestedScrollView finds it by the tag and lifts that block again).
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A plain ListView here, with no wheel drawing or selection, unlike the library's WheelView.
 */
public class WheelView extends ListView {

    public WheelView(Context context) {
        super(context);
        setTag("com.wx.wheelview");
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag("com.wx.wheelview");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
