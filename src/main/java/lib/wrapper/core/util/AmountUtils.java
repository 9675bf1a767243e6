/*
 * Rounds and formats amounts, going through Double.toString so BigDecimal sees the shortest
 * decimal text of the double instead of its exact binary value.
 */
package lib.wrapper.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amount rounding and texts.
 */
public class AmountUtils {

    /**
     * value cut (not rounded) to the given decimals: 33.339 with 2 gives 33.33.
     */
    public static double roundDown(double value, int decimals) {
        // Going through the string keeps 0.29 as 0.29, while new BigDecimal(0.29) would hold
        // 0.28999... and cut to 0.28; DOWN cuts toward zero, so -33.339 gives -33.33.
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.DOWN).doubleValue();
    }

    /**
     * value with exactly the given decimals, rounded half up: 5 with 2 gives "5.00".
     */
    public static String formatFixed(double value, int decimals) {
        // toPlainString never uses exponent notation, even for very small or very large values.
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals with thousands separators: 12345.6 gives "12,345.60".
     */
    public static String formatGrouped(double value) {
        // Groups every three digits with US commas and rounds half up, like the other methods.
        DecimalFormat df = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
