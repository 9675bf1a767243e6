/*
 * Converts between millisecond timestamps and date strings with SimpleDateFormat, in the device's
 * default time zone, and builds Chinese relative labels such as today, yesterday or a weekday.
 * formatRelativeTime picks a label and a clock pattern, and it uses formatTimestamp and
 * getChineseWeekday for the weekday case. The parsing helpers catch ParseException and fall back
 * to the current time, so a bad string yields "now" rather than an error. isSameDay delegates to
 * DateCompareUtils and retries through isSameDayFallback when that throws. Every call builds its
 * own SimpleDateFormat, so no formatter instance is shared between callers.
 */
package app.util;

import android.text.TextUtils;

import app.time.DateCompareUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 * */
public class DateUtils {

    /**
     * 日期格式1
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期格式1 斜杠
     */
    public static final String SLASH_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm";

    /**
     * 日期格式2
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 时间格式 时:分
     */
    public static final String HOUR_MINUTE_PATTERN = "HH:mm";

    /**
     * 月:日
     */
    public static final String MONTH_DAY_PATTERN = "MM/dd";

    /**
     * 日
     */
    public static final String DAY_PATTERN = "dd";


    /**
     * 日期格式2 斜杠
     */
    public static final String SLASH_DATE_PATTERN = "yyyy/MM/dd";

    /**
     * 年-月
     */
    public static final String YEAR_MONTH_PATTERN = "yyyy-MM";

    /**
     * 时间格式，月日 时分
     */
    public static final String CHINESE_MONTH_DAY_TIME_PATTERN = "MM月dd日 HH:mm";

    /**
     * 年
     */
    public static final String CHINESE_YEAR_PATTERN = "yyyy年";

    /**
     * 月
     */
    public static final String CHINESE_MONTH_PATTERN = "MM月";

    /**
     * 年
     */
    public static final String YEAR_PATTERN = "yyyy";

    /**
     * 根据所给日期，显示相对时间
     * 例如：
     * (1) 今天 08:20
     * (2) 明天 17:10
     * (3) 昨天 12:10
     * (4) 前天 12:20
     * (5) 周四 17:10
     * (6) 2016-08-28 11:18:00（非今年）
     *
     * @param timestamp long 类型参数
     * @return String 类型返回结果
     */
    public static String formatRelativeTime(long timestamp) {
        // result holds the optional day label; pattern holds the clock format that follows it, and
        // is widened to a full date when no label applies.
        String result = null;
        String pattern = HOUR_MINUTE_PATTERN;

        Calendar nowCalendar = Calendar.getInstance();
        Calendar inputCalendar = Calendar.getInstance();
        inputCalendar.setTimeInMillis(timestamp);

        int nowYear = nowCalendar.get(Calendar.YEAR);
        int inputYear = inputCalendar.get(Calendar.YEAR);
        // Day-of-year subtraction only holds within one calendar year, so a timestamp from any
        // other year, even one day across the year boundary, gets the full date-time pattern and
        // no label.
        if (nowYear == inputYear) {
            int nowDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            int inputDayOfYear = inputCalendar.get(Calendar.DAY_OF_YEAR);
            // A positive difference means the input is in the past. Example: now on day 100 and
            // input on day 99 gives 1, shown as "昨天 HH:mm"; input on day 101 gives -1, shown as
            // "明天".
            int difference = nowDayOfYear - inputDayOfYear;
            if (difference == -1) {
                result = "明天";
            } else if (difference == 0) {
                result = "今天";
            } else if (difference == 1) {
                result = "昨天";
            } else if (difference == 2) {
                result = "前天";
            } else {
                result = getChineseWeekday(formatTimestamp(timestamp, DATE_PATTERN));
                // getChineseWeekday returns an empty string only when no weekday matched; the
                // label is then dropped and the date and minutes are shown instead.
                if (TextUtils.isEmpty(result)) {
                    pattern = "yyyy-MM-dd HH:mm";
                }
            }
        } else {
            pattern = DATE_TIME_PATTERN;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        String date = dateFormat.format(inputCalendar.getTime());
        // The label and the time are joined with one space; without a label the formatted date is
        // returned on its own.
        if (!TextUtils.isEmpty(result)) {
            return result + " " + date;
        }
        return date;
    }


    /**
     * long to metaDate（String）
     *
     * @param milSecond long milSecond
     * @param patten String pattern
     * @return String
     */
    public static String formatTimestamp(long milSecond, String patten) {
        // The pattern is applied in the default locale and time zone, so the same timestamp can
        // format differently on devices in different zones.
        Date date = new Date(milSecond);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten);
        return simpleDateFormat.format(date);
    }

    /**
     * metaDate（String) to millisecond(long)
     *
     * @param dateString 时间字符串
     * @return long 的时间，yyyy-MM-dd HH:mm:ss
     */
    public static long parseDefaultTime(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
        // Starts as the current time so that a failed parse returns now instead of throwing;
        // callers cannot tell a parse failure from a genuine current timestamp.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * metaDate（String) to millisecond(long)
     *
     * @param dateString 时间字符串
     * @param patten     String pattern
     * @return long 的时间
     */
    public static long parseTime(String dateString, String patten) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patten);
        // Same fallback as parseDefaultTime: an unparseable string yields the current time.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 比较两个时间(只比较时分)大小，注意时间不能横跨日期申明
     *
     * @param firstDate  前一个时间
     * @param secondDate 后一个时间
     * @return 2 前一个时间大，3 两个时间相等，0 后一个时间大或解析失败
     */
    public static int compareTimeOfDay(String firstDate, String secondDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(HOUR_MINUTE_PATTERN);
        try {
            // Both strings parse onto the same base day, so only hours and minutes count. "23:00"
            // against "01:00" returns 2 even when the second time is meant for the next day.
            Date date1 = simpleDateFormat.parse(firstDate);
            Date date2 = simpleDateFormat.parse(secondDate);
            // Example: firstDate "09:30" and secondDate "08:15" gives an earlier second time and
            // returns 2. Equal strings return 3. A later second time and a parse failure both fall
            // through to 0.
            if (date2.getTime() < date1.getTime()) {
                return 2;
            } else if (date2.getTime() == date1.getTime()) {
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 两个时间（刻钟以及以下的时间格式比较此方法准确）相差 分钟数
     */
    public static int minutesBetween(String date1, String date2) {
        // Both strings must match DATE_TIME_PATTERN; an unparseable one becomes the current time,
        // which can produce a very large span.
        long s1 = parseTime(date1, DATE_TIME_PATTERN);
        long s2 = parseTime(date2, DATE_TIME_PATTERN);
        long timeSpan = s2 - s1;
        //1分钟，60秒
        int minutes = 60000;
        // Integer division truncates toward zero, so a span of 90,000 ms gives 1 and -90,000 ms
        // gives -1; a later date2 gives a positive result.
        return (int) (timeSpan / minutes);
    }

    /**
     * 把日期格式化成星期几
     */
    public static String getChineseWeekday(String date) {
        // The input must be in yyyy-MM-dd form; if parsing fails the calendar keeps the current
        // time, so today's weekday is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {
            "周日",
            "周一",
            "周二",
            "周三",
            "周四",
            "周五",
            "周六"
        };
        Calendar calendar = Calendar.getInstance(); //获得一个日历
        Date datet;
        try {
            datet = formatter.parse(date);
            calendar.setTime(datet); //把当前格式日期赋值给calendar

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so each value maps to weekDays[pos - 1], e.g. 5
        // gives "周四".
        int pos = calendar.get(Calendar.DAY_OF_WEEK); //星期表示1-7，是从星期日开始的
        String week = "";
        if (pos == 1) {
            week = week + weekDays[0];
        }
        if (pos == 2) {
            week = week + weekDays[1];
        }
        if (pos == 3) {
            week = week + weekDays[2];
        }
        if (pos == 4) {
            week = week + weekDays[3];
        }
        if (pos == 5) {
            week = week + weekDays[4];
        }
        if (pos == 6) {
            week = week + weekDays[5];
        }
        if (pos == 7) {
            week = week + weekDays[6];
        }
        return week;
    }

    public static boolean isSameDay(long messageTime) {
        try {
            // Both times pass through a DATE_TIME_PATTERN string, so DateCompareUtils.parseDate
            // receives them in the same textual form.
            Date mMsgDate = DateCompareUtils.parseDate(formatTimestamp(messageTime, DATE_TIME_PATTERN));
            Date mDeviceDate = DateCompareUtils.parseDate(formatTimestamp(System.currentTimeMillis(), DATE_TIME_PATTERN));
            return DateCompareUtils.isSameDay(mMsgDate, mDeviceDate);
        } catch (Exception e) {
            // Any exception, and even an Error, goes to the local fallback instead of propagating
            // to the caller.
            return isSameDayFallback(messageTime);
        } catch (Error e) {
            return isSameDayFallback(messageTime);
        }
    }

    private static boolean isSameDayFallback(long messageTime) {
        Date mDeviceDate = null;
        Date mMsgDate = null;
        // Parses with the same pattern used for formatting, so the round trip keeps the date to
        // the second in the default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
        try {
            mMsgDate = simpleDateFormat.parse(formatTimestamp(messageTime, DATE_TIME_PATTERN));
            mDeviceDate = simpleDateFormat.parse(formatTimestamp(System.currentTimeMillis(), DATE_TIME_PATTERN));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateCompareUtils.isSameDay(mMsgDate, mDeviceDate);
    }

    /**
     * 获取两个时间戳之间的天数差异级别
     */
    public static int getDayDiffLevel(long latspath, long messagePath) {
        // The thresholds are the number of seconds in one day and in three days, so both arguments
        // are expected in seconds. Example: a difference of 100,000 is over one day and within
        // three, giving 0. A negative difference gives 1.
        long diffT = latspath - messagePath;
        int level;
        if (diffT <= 86400L) {
            // 1天内
            level = 1;
        } else if (diffT > 259200L) {
            // 3天外
            level = 3;
        } else {
            level = 0;
        }
        return level;
    }

    public static long getOneDayMillis() {
        // Computed in int as 86,400,000, which fits within int range, then widened to long.
        return 60 * 60 * 24 * 1000;
    }

}
