// Stand-in for the WeBank face SDK's camera preview container (com.webank.facelight.ui.component.PreviewFrameLayout).
// Keeps the ProGuard-renamed members the app calls: a(rect) preview to view coordinates, c() the camera view,
// d(w, h) preview size, e(rotation, front) frame orientation, f() the upload wave, g() the raw frame view,
// h()/i() show/hide the blurred still, j() show the raw frame view.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.webank.mbank.ocr.ui.component.WeCameraView;

import java.io.ByteArrayOutputStream;

public class PreviewFrameLayout extends FrameLayout {

    /** Shows raw NV21 frames. */
    public static class FrameView extends ImageView {
        public FrameView(Context context) {
            super(context);
        }

        /** Shows one frame; callable from any thread. */
        public void m(byte[] nv21, int width, int height) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 60, out);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            post(new Runnable() {
                @Override
                public void run() {
                    setImageBitmap(bitmap);
                }
            });
        }
    }

    private final WeCameraView cameraView;
    private final ImageView blurView;
    private final FrameView frameView;
    private final DynamicWave wave;
    private double aspectRatio;
    private int previewWidth;
    private int previewHeight;
    private int rotation = 270;
    private boolean front = true;

    public PreviewFrameLayout(Context context) {
        this(context, null);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new WeCameraView(context);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurView.setVisibility(View.GONE);
        frameView = new FrameView(context);
        frameView.setVisibility(View.GONE);
        wave = new DynamicWave(context);
        wave.setVisibility(View.GONE);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(blurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(wave, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Height over width of the preview, e.g. 4:3. */
    public void setAspectRatio(double ratio) {
        if (ratio > 0 && ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0 && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A rectangle of the upright preview image in this view's coordinates (mirrored for the front camera). */
    public RectF a(Rect rect) {
        int w = rotation % 180 == 0 ? previewWidth : previewHeight;
        int h = rotation % 180 == 0 ? previewHeight : previewWidth;
        if (w <= 0 || h <= 0) {
            return new RectF(rect);
        }
        float sx = (float) getWidth() / w;
        float sy = (float) getHeight() / h;
        RectF out = new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
        if (front) {
            out.set(getWidth() - out.right, out.top, getWidth() - out.left, out.bottom);
        }
        return out;
    }

    public WeCameraView c() {
        return cameraView;
    }

    public void d(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        requestLayout();
    }

    public void e(int rotation, boolean front) {
        this.rotation = rotation;
        this.front = front;
    }

    public DynamicWave f() {
        return wave;
    }

    public FrameView g() {
        return frameView;
    }

    public void setBlurImageView(Bitmap bitmap) {
        blurView.setImageBitmap(bitmap);
    }

    public void h() {
        blurView.setVisibility(View.VISIBLE);
    }

    public void i() {
        blurView.setVisibility(View.GONE);
    }

    public void j() {
        frameView.setVisibility(View.VISIBLE);
    }
}
