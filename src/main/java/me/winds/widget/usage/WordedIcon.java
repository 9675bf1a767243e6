/*
 * Draws an image button's content description as a centred label on a translucent white strip over
 * its picture. onMeasure grows the measured size, where the parent allows, so that the label and
 * its padding fit. onDraw then paints the strip and the text around the view's centre. Both
 * methods read the content description on every pass. When it is null or empty they skip all label
 * work, so the view measures and draws as a plain image button.
 */
package me.winds.widget.usage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A tapped icon that shows its word: its content description is drawn over its picture, so a tap
 * on the word is a tap on the icon and the word is hidden whenever the icon is. It is an
 * ImageButton (an ImageView) so the code's ImageView and ImageButton casts work on it; taking no
 * default style, it looks and behaves like a plain ImageView otherwise.
 */
public class WordedIcon extends ImageButton {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint();
    private final int pad;

    public WordedIcon(Context context) {
        this(context, null);
    }

    public WordedIcon(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Text is 12sp, dark grey and centre-aligned, so the x passed to drawText is the middle of
        // the label.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        backPaint.setColor(Color.parseColor("#CCFFFFFF"));
        // pad is 4dp in whole pixels, truncated: at density 2.625 it is 10.
        pad = (int) (4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The wanted size is the text width plus pad on each side, and the text height plus one
        // pad. For example, 50px of text with pad 8 wants 66px of width.
        int width = (int) Math.ceil(textPaint.measureText(word.toString())) + 2 * pad;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + pad;
        setMeasuredDimension(fit(width, getMeasuredWidth(), widthMeasureSpec),
                fit(height, getMeasuredHeight(), heightMeasureSpec));
    }

    /**
     * Keeps the image's measured size when the parent fixed it exactly or when it already fits.
     * Otherwise resolveSize gives the wanted size, capped at the spec size under AT_MOST: wanted
     * 66 under AT_MOST 60 gives 60.
     */
    private static int fit(int wanted, int measured, int spec) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY || wanted <= measured) {
            return measured;
        }
        return resolveSize(wanted, spec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String text = word.toString();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        float halfWidth = textPaint.measureText(text) / 2f + pad;
        float halfHeight = (metrics.descent - metrics.ascent) / 2f;
        canvas.drawRect(centreX - halfWidth, centreY - halfHeight, centreX + halfWidth,
                centreY + halfHeight, backPaint);
        // Ascent is negative, so subtracting the mean of ascent and descent centres the glyph box
        // on centreY. With ascent -22 and descent 6, the baseline sits 8px below the centre.
        canvas.drawText(text, centreX, centreY - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
