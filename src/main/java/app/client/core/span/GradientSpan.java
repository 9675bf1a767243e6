/*
 * Draws the spanned text's own glyphs through a horizontal LinearGradient that spans exactly the
 * measured width of the text. getSize reports that width and the paint's font metrics, so the line
 * layout is the same as plain text.
 */
package app.client.core.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text with a left-to-right colour gradient (the barrage's "host" tag).
 */
public class GradientSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;

    public GradientSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is asked for; filling it keeps the line height the
        // paint's own.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        // The paint is shared with the rest of the line, so its old shader is put back after
        // drawing.
        Shader previous = paint.getShader();
        // CLAMP keeps the end colours beyond the gradient's edges, and y is the baseline.
        paint.setShader(new LinearGradient(x, 0, x + width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(previous);
    }
}
