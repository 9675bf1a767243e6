// Stand-in for the WeBank face SDK's face frame view (com.webank.facelight.ui.component.HeadBorderView). Keeps the
// ProGuard-renamed members the app calls: c(context) the face box on the screen, d full border, f border colour,
// i face rectangle, k initial border colour, n background colour.
package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class HeadBorderView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor = Color.BLACK;
    private boolean fullBorder;
    private RectF faceRect;

    public HeadBorderView(Context context) {
        this(context, null);
    }

    public HeadBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6f);
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(3f);
        facePaint.setColor(Color.GREEN);
    }

    /** The face box: a centred square 70% of the screen width, its top at 18% of the height. */
    public static Rect c(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int side = (int) (dm.widthPixels * 0.7f);
        int left = (dm.widthPixels - side) / 2;
        int top = (int) (dm.heightPixels * 0.18f);
        return new Rect(left, top, left + side, top + side);
    }

    public RectF getBorderRect() {
        return new RectF(c(getContext()));
    }

    public void d(boolean full) {
        fullBorder = full;
        invalidate();
    }

    public void f(int color) {
        borderPaint.setColor(color);
        postInvalidate();
    }

    public void i(RectF rect) {
        faceRect = rect;
        postInvalidate();
    }

    public void k(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void n(int color) {
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box = getBorderRect();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addOval(box, Path.Direction.CW);
        Paint fill = new Paint();
        fill.setColor(backgroundColor);
        canvas.drawPath(outside, fill);
        if (fullBorder) {
            canvas.drawRect(box, borderPaint);
        } else {
            canvas.drawOval(box, borderPaint);
        }
        if (faceRect != null) {
            canvas.drawRect(faceRect, facePaint);
        }
    }
}
