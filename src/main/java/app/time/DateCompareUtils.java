/*
 * Parses text strictly against a fixed list of dash and slash layouts in Locale.US and requires
 * the whole text to be used. isSameDay compares era, year and day of year on default-zone
 * calendars.
 */
package app.time;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the app's date-time texts and compares dates by calendar day (in the default time zone).
 */
public final class DateCompareUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    private DateCompareUtils() {
    }

    /**
     * Parses text in the first of PATTERNS that takes all of it.
     */
    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        for (String pattern : PATTERNS) {
            // A new formatter is made for each attempt, because SimpleDateFormat keeps parse state
            // and isn't thread-safe, and this method is static.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects values such as month 13 instead of rolling them into the next
            // year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // The index check rejects text left over after the match. A text with hours and
            // minutes but no seconds fails the first layout and is then taken whole by the second.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Unparseable date: " + text, 0);
    }

    /**
     * True when both dates fall on the same calendar day; false when either is null.
     */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // The day of year alone would match the same date in different years, so era and year are
        // compared as well.
        return a.get(Calendar.ERA) == b.get(Calendar.ERA)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
