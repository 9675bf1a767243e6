/*
 * Formats doubles as money text with a fixed number of decimals, US symbols and half-up rounding;
 * the one-argument overloads all use two decimals.
 */
package lib.wrapper.base.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money texts, rounded half up.
 */
public class MoneyUtils {

    /**
     * value with the given number of decimals: 3.75 with 4 gives "3.7500".
     */
    public static String formatAmount(double value, int decimals) {
        // The pattern is "0" plus a dot and one "0" per decimal: 2 decimals give "0.00", while 0
        // or a negative count gives "0", a whole number.
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        // Locale.US symbols keep the decimal separator a dot whatever the device locale is.
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Two decimals: 5 gives "5.00".
     */
    public static String formatAmount(double value) {
        return formatAmount(value, 2);
    }

    public static String format(double value) {
        return formatAmount(value, 2);
    }

    public static String formatBalance(double value) {
        return formatAmount(value, 2);
    }
}
