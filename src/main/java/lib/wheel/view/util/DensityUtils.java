/*
 * Converts dp to pixels by scaling with the display density and rounding to nearest: 10 dp at
 * density 2.75 gives 27.5 + 0.5, so 28.
 */
package lib.wheel.view.util;

import android.content.Context;

/**
 * dp to pixel conversion for the wheel view items.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
