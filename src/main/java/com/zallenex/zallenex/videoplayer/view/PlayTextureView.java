/*
 * Keeps the video size given through setVideoSize and uses it in onMeasure to shrink one measured
 * side, so the view matches the video's aspect ratio. Until a positive size is known, the view
 * measures like a plain TextureView. restoreSurfaceTexture swaps in a SurfaceTexture supplied by
 * the caller, while resetSurfaceTexture only clears the stored size.
 */
package com.zallenex.zallenex.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView the feed's video is drawn into. It keeps the video's aspect ratio inside the space
 * it is given, and can take over the surface the player already draws into.
 */
public class PlayTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public PlayTextureView(Context context) {
        this(context, null);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        // Only a changed size triggers a new layout pass.
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    /** Shows the player's existing surface here, so playback goes on without preparing again. */
    public void restoreSurfaceTexture(SurfaceTexture surface) {
        if (surface != null && surface != getSurfaceTexture()) {
            setSurfaceTexture(surface);
        }
    }

    /** Forgets the last video's size before a new video is loaded into this view. */
    public void resetSurfaceTexture() {
        setVideoSize(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Fit the video inside the measured box.
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        setMeasuredDimension(width, height);
    }
}
