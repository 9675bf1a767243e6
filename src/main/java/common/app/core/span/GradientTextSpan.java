/*
 * A character span that puts a horizontal linear-gradient shader on the text paint every time the
 * text is drawn.
 */
package common.app.core.span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints the spanned text with a left-to-right gradient from startColor to endColor.
 */
public class GradientTextSpan extends CharacterStyle implements UpdateAppearance {

    private final int startColor;
    private final int endColor;

    public GradientTextSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The gradient spans twice the text size and mirrors beyond it, so 16 px text fades over
        // 32 px and back; max keeps the width at least 1.
        float width = Math.max(1f, paint.getTextSize() * 2);
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.MIRROR));
    }
}
