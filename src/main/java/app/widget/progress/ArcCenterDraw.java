/*
 * Supplies the centre drawing for an ArcProgress ring. The drawable is loaded once when the
 * callback is built, and each draw call sizes it to a square centred on the given point.
 */
package app.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.czp.library.ArcProgress;

/**
 * Draws an icon inside the reward ring of an ArcProgress, filling the ring's inner circle.
 */
public class ArcCenterDraw implements ArcProgress.OnCenterDraw {

    private final Drawable icon;

    public ArcCenterDraw(Context context, Integer iconRes) {
        icon = iconRes == null ? null : ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, float x, float y, float strokeWidth, int progress) {
        if (icon == null) {
            return;
        }
        // Half the side of the icon square is half the shorter side of rectF minus the stroke
        // width. For example, 200 by 180 with a stroke of 10 gives 90 - 10 = 80, which makes a 160
        // px square; a thick stroke on a small rect gives zero or less, and nothing is drawn.
        int half = (int) (Math.min(rectF.width(), rectF.height()) / 2f - strokeWidth);
        if (half <= 0) {
            return;
        }
        icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        icon.draw(canvas);
    }
}
