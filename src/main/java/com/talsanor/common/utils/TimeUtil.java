/*
 * Date and time helpers built on Calendar and SimpleDateFormat. They format the current or a given
 * instant, parse strings in fixed patterns, turn second counts into clock-style parts, and build
 * short relative date labels. Each call creates its own SimpleDateFormat, so no formatter is
 * shared between threads. Each parsing method logs a ParseException through Timber and falls back
 * to the current time instead of throwing. The stamp formatters treat a value with exactly 10
 * decimal digits as seconds and any other value as milliseconds.
 */
package com.talsanor.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TimeUtil {

    /**
     * Subtracts the hour, minute and second fields in the default time zone, so 14:30:15.250
     * becomes 00:00:00.250 of the same day and the millisecond part is kept. An input whose hour,
     * minute and second are all 0 is returned unchanged.
     */
    public static Date lastDayWholePointDate(long time) {
        Date currentDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        if (0 == calendar.get(Calendar.HOUR_OF_DAY) &&
                0 == calendar.get(Calendar.MINUTE) &&
                0 == calendar.get(Calendar.SECOND)) {
            return currentDate;
        }
        return new Date(currentDate.getTime() -
                calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 -
                calendar.get(Calendar.MINUTE) * 60 * 1000 -
                calendar.get(Calendar.SECOND) * 1000);
    }

    /**
     * Codes 0, 1 and 3 parse yyyy-MM-dd HH:mm:ss and print the date, the hour and minute, or the
     * date with year, month and day markers. Any other code, including 2, parses HH:mm:ss and
     * prints HH:mm. Unparseable input prints the current time in the chosen pattern.
     */
    public static String parseTimeFormat2(int dateTemp, String date) {
        String parsed;
        switch (dateTemp) {
            case 0:
                parsed = TimeUtil.parseTimeFormat("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", date);
                break;
            case 1:
                parsed = TimeUtil.parseTimeFormat("HH:mm", "yyyy-MM-dd HH:mm:ss", date);
                break;
            case 3:
                parsed = TimeUtil.parseTimeFormat("yyyy年MM月dd日", "yyyy-MM-dd HH:mm:ss", date);
                break;
            default:
                parsed = TimeUtil.parseTimeFormat("HH:mm", "HH:mm:ss", date);
                break;
        }
        return parsed;
    }

    public static String getPrecisionTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss:SSS", Locale.getDefault());
        return formatter.format(new Date());
    }

    public static int getHour(Date date) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        return gc.get(Calendar.HOUR_OF_DAY);
    }

    public static String parseTimeFormat(String format, String parse, String date) {
        return getTimeFormat(format, parseDate(parse, date));
    }

    public static Date parseDate(String format, String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            Timber.w(e);
            return new Date();
        }
    }

    public static String getTimeFormat(String format, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getTimeFormatUS(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        return simpleDateFormat.format(new Date());
    }

    public static String getTimeFormat(String format) {
        return getTimeFormat(format, new Date());
    }

    public static String getNowTime() {
        return getTimeFormat("yyyy-MM-dd");
    }

    public static String getNowTime2() {
        return getTimeFormat("yyyy.MM.dd");
    }

    public static String getNowTimeDetail() {
        return getTimeFormat("yyyy-MM-dd HH:mm");
    }

    public static String getNowTimeShort() {
        return getTimeFormat("yyyy-MM");
    }

    public static String getTomorrowTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        return getTimeFormat("yyyy-MM-dd", calendar.getTime());
    }

    // 将字符串转为时间戳
    public static long strToMillis(String time) {
        long timestamp;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(time);
            // The result is in seconds: a string parsed to 1,000,500 ms gives 1000 after the
            // integer division.
            timestamp = parse.getTime() / 1000L;
        } catch (ParseException e) {
            Timber.w(e);
            timestamp = System.currentTimeMillis() / 1000L;
        }
        return timestamp;
    }

    public static String secondToMin(Integer second) {
        if (null == second) {
            return "0";
        }
        // Integer division drops the leftover seconds, so 125 gives "2".
        return (second / 60) + "";
    }

    /**
     * @param time 单位秒或毫秒
     */
    public static String stampToDate4(long time) {
        if (0 == time) {
            return "";
        }
        // A 10-digit value is scaled from seconds to milliseconds; any other length, including 13
        // digits, is used as milliseconds.
        if (String.valueOf(time).length() == 10) {
            time = time * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * Only hours and minutes are shown, each padded to two digits, and leftover seconds are
     * dropped. For example, 3725 gives t1=125, hourL=1 and minL=2, so "01:02". Hours above 99
     * print in full.
     */
    public static String secToClock(long time) {
        if (time == 0) {
            return "00:00";
        }
        String hour = "";
        String min = "";

        long t1 = time % 3600;
        long hourL = time / 3600;
        if (hourL < 10) {
            hour = hour + "0" + hourL + ":";
        } else {
            hour = hour + hourL + ":";
        }
        long minL = t1 / 60;
        if (minL < 10) {
            hour = hour + "0" + minL;
        } else {
            hour = hour + minL;
        }
        return hour;
    }

    public static long strToMilliSimple(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long millis;
        try {
            Date parse = simpleDateFormat.parse(time);
            millis = parse.getTime();
        } catch (ParseException e) {
            Timber.w(e);
            millis = System.currentTimeMillis();
        }
        return millis;
    }

    public static String stampToDate(long time) {
        if (String.valueOf(time).length() == 10) {
            time = time * 1000;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * @param time 秒或毫秒
     * @return 年月日
     */
    public static String stampToDate2(long time) {
        if (String.valueOf(time).length() == 10) {
            time = time * 1000;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * @param time 年月日时分秒
     * @return 秒
     */
    public static long strToMillis2(String time) {
        long timestamp;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(time);
            // Eight hours of milliseconds (8*3600*1000 = 28,800,000) are added before the
            // conversion, so the result is 28,800 larger than strToMillis gives for the same
            // string.
            timestamp = (parse.getTime() + 8 * 3600 * 1000) / 1000L;
        } catch (ParseException e) {
            Timber.w(e);
            timestamp = System.currentTimeMillis() / 1000L;
        }
        return timestamp;
    }

    /**
     * @param times 01:03:04  01:03:04  01:03:04
     * @return 03,09,12
     */
    public static int[] timeSplit(List<String> times) {
        // Each field is summed first and carried afterwards. "00:59:50" plus "00:00:20" sums to
        // 0,59,70, then 70 s carries to 0,60,10, then 60 min carries to 1,0,10. Hours are never
        // wrapped, and each string needs at least three colon-separated integers or parsing
        // throws.
        int[] sums = new int[]{0, 0, 0};
        for (String time : times) {
            String[] s = time.split(":");
            sums[0] += Integer.parseInt(s[0]);
            sums[1] += Integer.parseInt(s[1]);
            sums[2] += Integer.parseInt(s[2]);
        }
        if (sums[2] >= 60) {
            sums[1] += (sums[2] / 60);
            sums[2] = sums[2] % 60;
        }
        if (sums[1] >= 60) {
            sums[0] += (sums[1] / 60);
            sums[1] = sums[1] % 60;
        }
        return sums;
    }

    public static long[] timeSplit(long second, boolean isMillis) {
        second = isMillis ? (second / 1000) : second;
        long[] sums = new long[]{0, 0};
        // Values from 60 to 3599 fill only the minutes. All others go through the hours branch,
        // where a value under 60 gives {0,0} and 3725 gives {1,2}.
        if (second >= 60 && second < 3600) {
            sums[1] = (second / 60);
        } else {
            sums[0] = ((second / 60) / 60);
            sums[1] = ((second / 60) % 60);
        }
        return sums;
    }

    public static boolean isWinter() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        // True for months 11, 12, 1 and 2 of the default calendar.
        return month >= 11 || month <= 2;
    }

    public static String date2String(String language, long date, TimeUnit sourceUnit) {
        Date nowDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(nowDate);
        int nowYear = calendar.get(Calendar.YEAR);
        // calendar already took the current time in setTime, so moving nowDate to the target
        // instant here leaves nowMonth and nowDay as today's values, while nowDate is reused for
        // calendarH.
        nowDate.setTime(sourceUnit.toMillis(date));
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        GregorianCalendar calendarH = new GregorianCalendar();
        calendarH.setTime(nowDate);
        int year = calendarH.get(Calendar.YEAR);
        if (nowYear > year) {
            // A date from an earlier year shows as year-month-day without zero padding, so month
            // 2, day 3 ends in "-2-3".
            return year + "-" + (calendarH.get(Calendar.MONTH) + 1) + "-" + calendarH.get(Calendar.DAY_OF_MONTH);
        }

        int month = calendarH.get(Calendar.MONTH) + 1;
        int day = calendarH.get(Calendar.DAY_OF_MONTH);
        if (nowMonth == month && nowDay == day) {
            // The same month and day as today, in this or a later year, shows the time as
            // hour:minute without padding, so 9:05 prints as "9:5". Other days show the month and
            // day with the Chinese markers when language is "zh", and as month-day otherwise.
            return calendarH.get(Calendar.HOUR_OF_DAY) + ":" + calendarH.get(Calendar.MINUTE);
        }
        if ("zh".equalsIgnoreCase(language)) {
            return month + "月" + day + "日";
        } else {
            return month + "-" + day;
        }
    }

    public static int[] secToArray(long sec) {
        if (0 == sec) {
            return new int[]{0, 0};
        }
        long hour = sec / 3600;
        long minute = (sec % 3600) / 60;
        // For example, 3725 gives {1, 2}; leftover seconds are dropped.
        return new int[]{(int) hour, (int) minute};
    }
}
