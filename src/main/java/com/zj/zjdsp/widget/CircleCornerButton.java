/*
 * A text view with centred white text. Its background is rebuilt on every size change: a solid
 * fill of defaultColor with a corner radius of half the height.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button of the ad views with fully rounded ends, filled with defaultColor (#AARRGGBB).
 */
public class CircleCornerButton extends AppCompatTextView {

    /**
     * Parsed by Color.parseColor only in onSizeChanged, so a new value shows after the next
     * resize, and text that cannot be parsed throws there.
     */
    public String defaultColor = "#99000000";

    public CircleCornerButton(Context context) {
        super(context);
        init();
    }

    public CircleCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCornerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(defaultColor));
        // Half the height makes both ends semicircles; a 40 px high button gets a 20 px radius.
        background.setCornerRadius(h / 2f);
        setBackground(background);
    }
}
