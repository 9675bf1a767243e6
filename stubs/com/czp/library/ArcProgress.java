// Stand-in for ArcProgressBar's com.czp.library.ArcProgress (not served): a ProgressBar drawn as a ring with a pluggable centre.
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ArcProgress extends ProgressBar {

    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#CCCCCC");
    private static final int DEFAULT_BG_COLOR = Color.parseColor("#80000000");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgressColor = DEFAULT_PROGRESS_COLOR;
    private int mBgColor = DEFAULT_BG_COLOR;
    private float mStrokeWidth;
    private OnCenterDraw mOnCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is fixed at 3 dp here, and the custom XML attributes are never read.
        // The library's ArcProgress takes its ring width and colours from those attributes.
        mStrokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        mOnCenterDraw = onCenterDraw;
        invalidate();
    }

    /** Back to the idle colours (no running count-down). */
    public void c() {
        mProgressColor = DEFAULT_PROGRESS_COLOR;
        mBgColor = DEFAULT_BG_COLOR;
        invalidate();
    }

    /** Sets the ring colours: progress colour, then background colour. */
    public void d(String progressColor, String bgColor) {
        mProgressColor = Color.parseColor(progressColor);
        mBgColor = Color.parseColor(bgColor);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2f;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mBgColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        int max = getMax();
        if (max > 0) {
            mPaint.setColor(mProgressColor);
            canvas.drawArc(mRect, -90, 360f * getProgress() / max, false, mPaint);
        }
        if (mOnCenterDraw != null) {
            mOnCenterDraw.draw(canvas, mRect, mRect.centerX(), mRect.centerY(), mStrokeWidth, getProgress());
        }
    }

    /** Draws the content inside the ring. */
    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rectF, float x, float y, float strokeWidth, int progress);
    }
}
