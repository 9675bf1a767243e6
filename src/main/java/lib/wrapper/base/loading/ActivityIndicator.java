/*
 * Draws twelve dots around a circle inside the bounds, each dimmer the further it trails the lead
 * dot, and animates by redrawing every 80 ms. The lead dot is worked out from the clock in draw,
 * so the tick only invalidates and never stores a frame. draw starts the ticking when the drawable
 * is visible, and setVisible(false) stops it. scheduleSelf and invalidateSelf reach the host only
 * through the drawable's callback, so nothing moves until a view has set it.
 */
package lib.wrapper.base.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning loading indicator: twelve dots on a circle, fading from the leading one, drawn in
 * one colour. withSize sets the size of a dot; the indicator is six dots across. It runs while
 * visible.
 */
public class ActivityIndicator extends Drawable implements Animatable {

    private static final int DOTS = 12;
    private static final long STEP_MS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private int dotWidth = 10;
    private int dotHeight = 10;
    private boolean running;
    /**
     * Redraws, then posts itself again while running; stop() clears running and unschedules it,
     * which breaks the loop.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (running) {
                scheduleSelf(this, SystemClock.uptimeMillis() + STEP_MS);
            }
        }
    };

    public ActivityIndicator(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public ActivityIndicator withSize(int dotWidth, int dotHeight) {
        this.dotWidth = Math.max(1, dotWidth);
        this.dotHeight = Math.max(1, dotHeight);
        invalidateSelf();
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        // The indicator is six dot widths across, so the default 10x10 dots give an intrinsic size
        // of 60x60.
        return dotWidth * 6;
    }

    @Override
    public int getIntrinsicHeight() {
        return dotHeight * 6;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        // Dot radius is half the smaller dot side, and the circle radius leaves that much room
        // inside the bounds so no dot is clipped: 60x60 bounds with 10x10 dots give dot 5 and
        // radius 25.
        float dot = Math.min(dotWidth, dotHeight) / 2f;
        float radius = Math.min(b.width(), b.height()) / 2f - dot;
        // The lead index moves one step per 80 ms of uptime and wraps at 12: uptime 1000 ms gives
        // 12 % 12 = 0.
        int lead = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        int alpha = Color.alpha(color);
        for (int i = 0; i < DOTS; i++) {
            // age counts the steps dot i trails the lead, and alpha falls linearly with it: with
            // lead 0, dot 11 has age 1 and 11/12 of the colour's alpha, while dot 1 has age 11 and
            // 1/12.
            int age = (lead - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - age) / DOTS);
            // Angle 0 is the top, and a rising i moves clockwise, since x adds the sine and y
            // subtracts the cosine.
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(cx + (float) (radius * Math.sin(angle)), cy - (float) (radius * Math.cos(angle)), dot, paint);
        }
        if (!running && isVisible()) {
            start();
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(tick, SystemClock.uptimeMillis() + STEP_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(tick);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
