/*
 * Lays out a camera SurfaceView so the preview keeps its aspect ratio, either fitting inside the
 * control or filling it and overflowing, aligned by the ScaleType. Until setRotationAndCallback
 * supplies a rotation, plain FrameLayout layout is used. After that, each layout pass reads the
 * preview size from the SDK singleton, swaps width and height for 90 or 270 degrees, and scales
 * it. It then places every child in one rect and reports the rects to the callback.
 */
package com.webank.mbank.ocr.ui.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import lib.camera.core.common.geometry.util.ScaleUtils;
import lib.camera.core.common.geometry.util.Size;
import com.webank.mbank.ocr.WbCloudOcrSDK;

/**
 * 用来显示摄像头数据的控件,但是可以控制摄像头画面显示的缩放、裁剪方式。
 */
public class WeCameraView extends FrameLayout {

    private SurfaceView surfaceView;
    private ScaleType scaleType;
    /**
     * -1 marks that no rotation has been supplied yet, and onLayout checks it to skip the custom
     * preview layout.
     */
    private int rotation = -1;
    // ScreenRect 屏幕上用来显示预览数据的矩形区域
    private Rect previewRect;
    private Rect borderRect;
    private PreviewRectCallback callback;


    /**
     * Receives the rects from each custom layout pass, the border rect first and then the preview
     * rect, both in the parent's coordinates.
     */
    public interface PreviewRectCallback {

        void onPreviewRectChanged(Rect rect);

        void onBorderRectChanged(Rect rect);
    }

    public WeCameraView(Context context) {
        super(context);
        initView(context);
    }

    public WeCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setRotationAndCallback(int rotation, PreviewRectCallback callback) {
        this.rotation = rotation;
        this.callback = callback;
        // Posting requestLayout makes a new layout run on the UI thread after the rotation and
        // callback are stored, so layoutPreview picks them up.
        post(new Runnable() {
            @Override
            public void run() {
                WeCameraView.this.requestLayout();
            }
        });
    }

    /**
     * 返回负责数据显示的surfaceView
     *
     * @return surfaceView
     */
    public SurfaceView getmSurfaceView() {
        return surfaceView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // scaleType starts as CROP_CENTER from initView, so unless it is set to null, the rotation
        // sentinel alone decides whether the custom layout runs.
        if (rotation == -1 || scaleType == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        layoutPreview();

    }

    /**
     * 画面的显示方式，目前有下面的显示方式
     * <ul><li>FIT_CENTER：画面完整的显示在本控件内部</li></ul>
     * </p><ul><li>FIT_START：画面完整的显示在本控件内部，并且紧贴着本控件的左边或者上边</li></ul>
     * </p><ul><li>FIT_END：画面完整的显示在本控件内部，并且紧贴着本控件的右边或者下边</li></ul>
     * </p><ul><li>CROP_CENTER：画面裁剪后在本控件中间显示，画面的上下或者左右边可能被裁剪掉。</li></ul>
     * </p><ul><li>CROP_START:画面裁剪后在本控件中显示，并且紧贴着本控件的左边或者上边。画面的上下或者左右边可能被裁剪掉。</li></ul>
     * </p><ul><li>CROP_END:画面裁剪后在本控件中显示，并且紧贴着本控件的右边或者下边。画面的上下或者左右边可能被裁剪掉。</li></ul>
     * <br/>
     *
     * @param scaleType 画面缩放方式
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        // This only stores the type, and layoutPreview reads it on the next layout pass.
        invalidate();
    }

    /**
     * 上游的数据分辨率
     * 本视图内部会根据分辨率的不同进行所需要的各种调整。如 显示方向、缩放、裁剪等
     * 测量宽高
     * 确定Rect
     * 回调Rect （预览Rect,边框Rect）
     * 摆放子控件
     */
    private void layoutPreview() {
        //a. 测量本控件实际的宽度
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //b. 边框矩形的左上角位置 即为预览视频的left与top
        int left = getLeft();
        int top = getTop();
        //c. new边框矩形
        borderRect = new Rect(left, top, left + width, top + height);

        //1. 本控件的尺寸
        Size canvasSize = new Size(width, height);
        //2.设置数据源的尺寸大小
        Size originSize = new Size(WbCloudOcrSDK.getInstance().getPreviewWidth(), WbCloudOcrSDK.getInstance().getPreviewHeight());
        //显示角度 90和270要把宽高对调
        if (rotation == 90 || rotation == 270) {
            originSize = new Size(WbCloudOcrSDK.getInstance().getPreviewHeight(), WbCloudOcrSDK.getInstance().getPreviewWidth());
        }

        //FIT 时画面完整显示在控件内，其余方式缩放到填满控件
        Size targetSize;
        // The choice goes by the enum constant's name: names starting with FIT scale to fit, and
        // every other name scales to fill.
        if (scaleType.name().startsWith("FIT")) {
            targetSize = ScaleUtils.scaleToFit(originSize, canvasSize);
        } else {
            targetSize = ScaleUtils.scaleToFill(originSize, canvasSize);
        }

        //3.设置mPreviewRect宽度值
        int wGap = (targetSize.width - width) / 2;
        int hGap = (targetSize.height - height) / 2;
        int rectW = 0;
        int rectH = 0;
        int rectX = 0;
        int rectY = 0;
        //预览rect left,top,right,bottom
        switch (scaleType) {
            case CROP_CENTER:
            case FIT_CENTER:
                rectX = -wGap;
                rectY = -hGap;
                rectW = width + wGap;
                rectH = height + hGap;
                break;
            case CROP_START:
            case FIT_START:
                rectX = -wGap;
                rectY = 0;
                rectW = width + wGap;
                rectH = height + hGap * 2;
                break;
            case CROP_END:
            case FIT_END:
                rectX = -wGap;
                rectY = -hGap * 2;
                rectW = width + wGap;
                rectH = height;
                break;
        }
        // mPreviewRect is in this view's own coordinates and is used to lay out the children;
        // previewRect shifts it by the border origin for the callback.
        Rect mPreviewRect = new Rect(rectX, rectY, rectW, rectH);
        previewRect = new Rect(rectX + borderRect.left, rectY + borderRect.top,
                borderRect.left + rectW, borderRect.top + rectH);
        //回调边框和预览区域
        if (callback != null) {
            callback.onBorderRectChanged(borderRect);
            callback.onPreviewRectChanged(previewRect);
        }
        layoutChildren(mPreviewRect);
    }

    private void initView(Context context) {
        surfaceView = new SurfaceView(context);
        scaleType = ScaleType.CROP_CENTER;
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rotation = -1;
    }

    /**
     * 摆放所有的子view
     *
     * @param rect 预览画面所需要的区域坐标值
     */
    private void layoutChildren(Rect rect) {
        // Every child, including any added after the surface, gets the same rect, so overlays line
        // up with the preview.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

}
