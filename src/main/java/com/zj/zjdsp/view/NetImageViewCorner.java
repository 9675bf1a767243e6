/*
 * Adds rounded corners to NetImageView: every constructor installs the same outline, the view's
 * bounds with radius cornerRadius. Clipping to that outline trims the loaded picture to the same
 * shape.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Ad image loaded from a URL and clipped to rounded corners.
 */
public class NetImageViewCorner extends NetImageView {

    /**
     * In pixels. It is read each time the outline is computed, so a change shows after the outline
     * is invalidated or the view is resized.
     */
    public float cornerRadius = 12f;

    public NetImageViewCorner(Context context) {
        super(context);
        init();
    }

    public NetImageViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetImageViewCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }
}
