/*
 * Plain View subclass with the three standard view constructors and no added behaviour; XML
 * inflation uses the two-argument one.
 */
package me.winds.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * Plain view used by the layouts as a spacer (e.g. the status bar strip).
 */
public class BaseView extends View {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
