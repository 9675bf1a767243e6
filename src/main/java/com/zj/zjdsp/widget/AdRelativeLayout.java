/*
 * A RelativeLayout subclass with no behaviour of its own. Its constructors pass straight through,
 * so it can be built in code or inflated from XML.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base layout of the ad views.
 */
public class AdRelativeLayout extends RelativeLayout {

    public AdRelativeLayout(Context context) {
        super(context);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the RelativeLayout constructor it calls, this one needs API level 21.
     */
    public AdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
