// Stand-in for MagicIndicator's LinePagerIndicator (not served): draws a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Line as wide as the title's content. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** Line of the width given by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private float mYOffset;
    private Rect mTitleBounds;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used, while MagicIndicator's version blends between the listed
        // colours by page during a swipe.
        if (colors != null && colors.length > 0 && colors[0] != null) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onSelected(Rect titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds == null) {
            return;
        }
        float left = mTitleBounds.left;
        float right = mTitleBounds.right;
        // MODE_WRAP_CONTENT draws exactly like MODE_MATCH_EDGE here, while MagicIndicator narrows
        // the line to the title's content bounds.
        if (mMode == MODE_EXACTLY) {
            float center = (left + right) / 2f;
            left = center - mLineWidth / 2f;
            right = center + mLineWidth / 2f;
        }
        float bottom = getHeight() - mYOffset;
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }
}
