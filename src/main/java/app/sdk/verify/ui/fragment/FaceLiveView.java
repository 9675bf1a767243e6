/*
 * Lets detection logic drive a face screen: it sets tip text and colours and the frame colour,
 * maps preview rectangles into view space, and draws the face box and info text.
 */
package app.sdk.verify.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The face screen as the detector drives it: tips, colours and the face box.
 */
public interface FaceLiveView {

    void setTip(int resId);

    void setTipColor(int color);

    void setFrameColor(int color);

    /** Maps a rectangle in preview coordinates to view coordinates. */
    RectF toViewRect(Rect previewRect);

    void drawFaceRect(RectF rect);

    /** The box the face must stay in, in view coordinates. */
    RectF getFaceBgRect();

    void showPoseInfo(String info);

    void showPercentInfo(String info);
}
