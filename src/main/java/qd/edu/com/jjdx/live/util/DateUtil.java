/*
 * Static helpers around millisecond timestamps: the current time, formatting with a pattern,
 * cutting a time down to what a pattern keeps, and a relative "how long ago" text. That text
 * compares the gap to fixed lengths, with a month always 31 days and a year 12 such months.
 */
package qd.edu.com.jjdx.live.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the millisecond times of the server's beans.
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * These are fixed lengths: YEAR is 372 days, so a gap of 365 days still reads "11个月前".
     */
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;

    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getDateToString(long milSecond, String pattern) {
        // A new formatter is made on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(milSecond));
    }

    /** The time cut to what the pattern shows. */
    public static Date longToDate(long currentTime, String formatType) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        // Formatting and parsing back drops whatever the pattern leaves out. For example,
        // "yyyy-MM-dd" gives midnight of that day. A pattern that cannot parse its own output
        // throws ParseException.
        return format.parse(format.format(new Date(currentTime)));
    }

    /** How long ago, e.g. "3分钟前", or "刚刚". */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        // A date in the future gives a negative gap, which falls through to "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        // The strict comparisons and integer division work like this: a gap of 5,400,000 ms is
        // over HOUR, and 5,400,000 / 3,600,000 = 1 gives "1个小时前". A gap of exactly one minute
        // gives "刚刚".
        if (diff > YEAR) {
            return diff / YEAR + "年前";
        }
        if (diff > MONTH) {
            return diff / MONTH + "个月前";
        }
        if (diff > DAY) {
            return diff / DAY + "天前";
        }
        if (diff > HOUR) {
            return diff / HOUR + "个小时前";
        }
        if (diff > MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }
}
