/*
 * Makes a WordedIcon clickable and clips it to an oval that fills its bounds, which is a circle
 * when the view is square.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import me.winds.widget.usage.WordedIcon;

/**
 * Image button clipped to a circle, showing its word (content description) over its picture.
 */
public class CircleImageButton extends WordedIcon {

    public CircleImageButton(Context context) {
        super(context);
        init();
    }

    public CircleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is computed from the current size, so a view that is not square is
                // clipped to an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
