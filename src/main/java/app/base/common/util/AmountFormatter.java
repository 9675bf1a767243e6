/*
 * Every method builds a new DecimalFormat with US symbols, so the decimal separator is always a
 * dot whatever the device locale. The pattern fixes how many decimals appear.
 */
package app.base.common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amount texts: change (cash) amounts have two decimals, through (token) amounts four.
 * Rounding is half up.
 */
public class AmountFormatter {

    private static String pattern(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Up to four decimals, without trailing zeros: 125.5 gives "125.5", 3 gives "3".
     */
    public static String format(double value) {
        // For example, 1.23456 gives "1.2346".
        return pattern("0.####", value);
    }

    /**
     * Two decimals: 5 gives "5.00".
     */
    public static String formatAmount(double value) {
        // For example, 2.3456 gives "2.35".
        return pattern("0.00", value);
    }

    /**
     * A change amount, two decimals.
     */
    public static String formatMoney(double value) {
        return pattern("0.00", value);
    }

    /**
     * Gives the same text as formatMoney.
     */
    public static String formatRawMoney(double value) {
        return formatMoney(value);
    }

    /**
     * A through (token) amount, four decimals.
     */
    public static String formatTongzhengMoney(double value) {
        // For example, 1.5 gives "1.5000" and 0.123456 gives "0.1235".
        return pattern("0.0000", value);
    }
}
