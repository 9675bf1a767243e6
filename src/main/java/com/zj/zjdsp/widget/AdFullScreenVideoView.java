/*
 * A VideoView whose onMeasure ignores the video's size and takes the width and height that its
 * parent offers.
 */
package com.zj.zjdsp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * Video view that fills the space it is given instead of keeping the video's aspect ratio.
 */
public class AdFullScreenVideoView extends VideoView {

    public AdFullScreenVideoView(Context context) {
        super(context);
    }

    public AdFullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size for EXACTLY and AT_MOST specs and 0 for
        // UNSPECIFIED; an exact 1080 by 1920 spec measures 1080 by 1920 for any video.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }
}
