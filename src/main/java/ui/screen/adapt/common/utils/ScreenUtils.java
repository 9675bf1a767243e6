/*
 * Converts between design pixels and screen pixels with two factors: the short screen side over
 * 750 for widths and general sizes, and the long side over 1334 for heights. Every alias routes to
 * scaleWidth, scaleHeight or toDp. autoSize walks a view tree and applies the factors to layout
 * sizes, margins, padding and text size. Because the min and max of the two sides are taken, both
 * factors stay the same in portrait and landscape.
 */
package ui.screen.adapt.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen adaptation: the layouts and dialogs give sizes in pixels of a 750 x 1334 design, scaled
 * here to the real screen. The many method names are the names the callers use.
 */
public class ScreenUtils {

    private static final float DESIGN_WIDTH = 750f;
    private static final float DESIGN_HEIGHT = 1334f;

    /**
     * Uses the system resources, so the values describe the whole display and are read fresh on
     * every call.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Screen width / design width.
     */
    public static float getScale() {
        // Example: a 1080 x 1920 screen gives 1080 / 750 = 1.44, and the same value when turned to
        // 1920 x 1080.
        return Math.min(metrics().widthPixels, metrics().heightPixels) / DESIGN_WIDTH;
    }

    public static float getScreenScale() {
        return getScale();
    }

    /**
     * The system font scale.
     */
    public static float getFontScale() {
        return Resources.getSystem().getConfiguration().fontScale;
    }

    /**
     * Design width pixels to screen pixels.
     */
    public static int scaleWidth(float size) {
        // Rounded to the nearest pixel; on that screen, 100 gives round(144.0) = 144.
        return Math.round(size * getScale());
    }

    /**
     * Design height pixels to screen pixels.
     */
    public static int scaleHeight(float size) {
        // Uses the longer side; on 1080 x 1920, 100 gives round(100 * 1920 / 1334) = round(143.93)
        // = 144.
        return Math.round(size * Math.max(metrics().widthPixels, metrics().heightPixels) / DESIGN_HEIGHT);
    }

    /**
     * Screen pixels back to design pixels.
     */
    public static int toDp(float px) {
        // The inverse of scaleWidth: 144 screen pixels give round(144 / 1.44) = 100. Because both
        // directions round, a round trip can be off by one.
        return Math.round(px / getScale());
    }

    public static int pxToDp(float px) {
        return toDp(px);
    }

    public static int convertSize(float px) {
        return toDp(px);
    }

    public static int getHeightSize(float size) {
        return scaleHeight(size);
    }

    public static int getWidthSize(float size) {
        return scaleWidth(size);
    }

    /**
     * Every alias from here on, including the sp and text ones, uses the width factor; none of
     * them applies getFontScale.
     */
    public static int dp(float size) {
        return scaleWidth(size);
    }

    public static int dp2px(float size) {
        return scaleWidth(size);
    }

    public static int dpToPx(float size) {
        return scaleWidth(size);
    }

    public static int scale(float size) {
        return scaleWidth(size);
    }

    public static int scaleSize(float size) {
        return scaleWidth(size);
    }

    public static int toPx(float size) {
        return scaleWidth(size);
    }

    public static int toPixels(float size) {
        return scaleWidth(size);
    }

    public static int getScaledSize(float size) {
        return scaleWidth(size);
    }

    public static int sp(float size) {
        return scaleWidth(size);
    }

    public static int spToPx(float size) {
        return scaleWidth(size);
    }

    public static int scaleText(float size) {
        return scaleWidth(size);
    }

    public static int scaleTextSize(float size) {
        return scaleWidth(size);
    }

    public static int toTextPixels(float size) {
        return scaleWidth(size);
    }

    /**
     * Scales a freshly inflated view's design sizes (layout size, margins, padding, text size) to
     * the screen. Call it once per view: a second call scales again.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
            // and 0 stays 0, so all three pass through unchanged.
            if (lp.width > 0) {
                lp.width = scaleWidth(lp.width);
            }
            if (lp.height > 0) {
                lp.height = scaleHeight(lp.height);
            }
            // Horizontal margins use the width factor and vertical ones the height factor, the
            // same split used for padding below.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = scaleWidth(mlp.leftMargin);
                mlp.rightMargin = scaleWidth(mlp.rightMargin);
                mlp.topMargin = scaleHeight(mlp.topMargin);
                mlp.bottomMargin = scaleHeight(mlp.bottomMargin);
            }
            // Setting the params again makes the view lay itself out with the changed values.
            view.setLayoutParams(lp);
        }
        view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
                scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize is in pixels, so the scaled value is set back in px. For example, 28 on
            // a 1.44 screen gives round(40.32) = 40.
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, scaleWidth(tv.getTextSize()));
        }
        // Children are scaled recursively, so one call on a root covers the whole tree. Calling it
        // on a child first and on the root later scales that child twice.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i));
            }
        }
    }

    public static void adapt(View view) {
        autoSize(view);
    }

    public static void adaptView(View view) {
        autoSize(view);
    }

    public static void adaptToScreen(View view) {
        autoSize(view);
    }
}
