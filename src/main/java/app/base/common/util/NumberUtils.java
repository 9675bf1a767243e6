/*
 * format and formatDouble give the same text with US symbols and half-up rounding. round builds
 * its BigDecimal from the double's decimal string, so 2.675 at scale 2 becomes 2.68, not the 2.67
 * its binary value would give.
 */
package app.base.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts and rounding.
 */
public class NumberUtils {

    /**
     * Up to four decimals, without trailing zeros or grouping: 0 gives "0", 1.50 gives "1.5".
     */
    public static String format(double value) {
        DecimalFormat df = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String formatDouble(double value) {
        return format(value);
    }

    /**
     * value rounded to scale decimals with a BigDecimal rounding mode (e.g. BigDecimal.ROUND_HALF_UP).
     */
    public static double round(double value, int scale, int roundingMode) {
        // RoundingMode.valueOf throws IllegalArgumentException for an int that is no
        // BigDecimal.ROUND_* constant; NaN or infinity throws NumberFormatException from the
        // BigDecimal constructor.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.valueOf(roundingMode)).doubleValue();
    }
}
