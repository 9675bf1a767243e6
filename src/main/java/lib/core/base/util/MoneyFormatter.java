/*
 * Formats doubles as fixed-decimal text. Each call builds a new DecimalFormat with US symbols, so
 * the decimal mark is always '.' and the grouping mark ',' whatever the device locale.
 */
package lib.core.base.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money texts: change (cash) amounts have two decimals, through (token) amounts four.
 * Rounding is half up.
 */
public class MoneyFormatter {

    private static String pattern(String pattern, double value) {
        // A new instance per call means no DecimalFormat is shared across threads; DecimalFormat
        // is not thread-safe.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // Ties round away from zero: 2.125 with two decimals gives "2.13", where the default
        // HALF_EVEN would give "2.12".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Two decimals with thousands separators: 12345.6 gives "12,345.60".
     */
    public static String format(double value) {
        return pattern("#,##0.00", value);
    }

    /**
     * A change amount: 5 gives "5.00".
     */
    public static String formatChange(double value) {
        return pattern("0.00", value);
    }

    /**
     * Same output as formatChange: two decimals, no grouping.
     */
    public static String formatMoney(double value) {
        return formatChange(value);
    }

    /**
     * A through amount: 0.5 gives "0.5000".
     */
    public static String formatThrough(double value) {
        return pattern("0.0000", value);
    }

    /**
     * Same output as formatThrough: four decimals, no grouping.
     */
    public static String formatMoneyPlain(double value) {
        return formatThrough(value);
    }
}
