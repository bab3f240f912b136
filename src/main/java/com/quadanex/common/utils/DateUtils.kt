/*
 * Turns epoch milliseconds into local-day boundaries, week and month ranges, formatted strings and
 * weekday bitmasks. The range methods share one pattern: they place a Calendar on a date, move it
 * to the start and end of that week or month, cut both to local midnight with getZeroMillis, and
 * add one day to the end, so each returned pair is a [start, end) millisecond range. Weekday masks
 * use bit 0 for Sunday through bit 6 for Saturday, and getWeekText, initCheckedWeek and
 * getWeekChecked all read or build that layout. The shared simpleDateFormat is only used inside
 * log messages.
 */
package com.quadanex.common.utils

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log

import com.quadanex.common.bean.WeekBean

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    @SuppressLint("SimpleDateFormat")
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

    /**
     * Shifts by the zone's raw offset to local wall time, drops the part of the day with integer
     * division, then shifts back. Example at UTC+8 (offset 28,800,000) with mills 1,000: (1,000 +
     * 28,800,000) / 86,400,000 = 0, and 0 - 28,800,000 = -28,800,000, which is local midnight.
     * Only rawOffset is used, so daylight saving is not taken into account.
     */
    fun getZeroMillis(mills: Long): Long {
        return (mills + TimeZone.getDefault().rawOffset) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().rawOffset
    }

    fun getMillisToDayString(): String {
        val current = System.currentTimeMillis()
        val time = SimpleDateFormat("dd-MM-yyyy").format(current)
        return time
    }

    /**
     * Takes today's local midnight in seconds and reverses its digits, so a value of 1234567800
     * gives "0087654321".
     */
    fun getMillisReverseToString(): String {
        val zeroMillis = getZeroMillis(System.currentTimeMillis())
        val current = zeroMillis / 1000
        LogUtilsRobot.d("dir: $zeroMillis , $current")
        val reverseString = StringBuffer(current.toString()).reverse().toString()
        return reverseString
    }

    /**
     * Does the same as getLastWeek(1), plus logging: it goes back seven days, then spans the whole
     * week that day falls in.
     */
    fun getLastWeek(): Array<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        val timeWeek = 24 * 60 * 60 * 1000L * 7
        var date = Date(currentTimeMillis - 1 * timeWeek)
        calendar.time = date
        // Setting DAY_OF_WEEK keeps the week fields, so the date moves inside the same week to its
        // first day, which depends on the locale.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek);
        //获取指定时间所在week的第一天
        val begin = calendar.time;
        //获取指定时间所在week的最后一天
        val lastDayOfWeek = calendar.clone() as Calendar
        // With Sunday first (1), this gives 7, which is Saturday. With Monday first (2), it gives
        // 8, and a lenient Calendar resolves that to the following Sunday.
        lastDayOfWeek.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6);
        val end = lastDayOfWeek.time;
        var oneDayALong = 24 * 60 * 60 * 1000L
        val startTime = getZeroMillis(begin.time)
        // Adding a day makes the end the exclusive midnight after the week's last day.
        val endTime = getZeroMillis(end.time) + oneDayALong
        Log.i("RobotTAG", "getLastWeek:获取指定日期所在week的第一天 ******  ${simpleDateFormat.format(startTime)}")
        Log.i("RobotTAG", "getLastWeek:获取指定日期所在week的的最後一天 ******  ${simpleDateFormat.format(endTime)}")
        return arrayOf(startTime, endTime);
    }

    /**
     * Goes back the given number of weeks; 0 gives the current week.
     */
    fun getLastWeek(number: Int): Array<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        val timeWeek = 24 * 60 * 60 * 1000L * 7
        var date = Date(currentTimeMillis - number * timeWeek)
        calendar.time = date
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek);
        //获取指定时间所在week的第一天
        val begin = calendar.time;
        //获取指定时间所在week的最后一天
        val lastDayOfWeek = calendar.clone() as Calendar
        lastDayOfWeek.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6);
        val end = lastDayOfWeek.time;
        var oneDayALong = 24 * 60 * 60 * 1000L
        val startTime = getZeroMillis(begin.time)
        val endTime = getZeroMillis(end.time) + oneDayALong
        return arrayOf(startTime, endTime);
    }

    /**
     * Goes back the given number of days, not weeks, but still returns the whole week that holds
     * that day.
     */
    fun getLastWeekOneDay(number: Int): Array<Long> {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        val timeDay = 24 * 60 * 60 * 1000L
        var date = Date(currentTimeMillis - number * timeDay)
        calendar.time = date
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek);
        //获取指定时间所在week的第一天
        val begin = calendar.time;
        //获取指定时间所在week的最后一天
        val lastDayOfWeek = calendar.clone() as Calendar
        lastDayOfWeek.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek + 6);
        val end = lastDayOfWeek.time;
        var oneDayALong = 24 * 60 * 60 * 1000L
        val startTime = getZeroMillis(begin.time)
        val endTime = getZeroMillis(end.time) + oneDayALong
        return arrayOf(startTime, endTime);
    }


    // 计算上个月的第一天和最后一天的时间戳
    fun getLastMonth(): Array<Long> {
        // The time of day from now is kept in the Calendar and later stripped by getZeroMillis. In
        // January month - 1 is -1, and the lenient Calendar resolves that to December of the
        // previous year.
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)

        calendar.set(year, month - 1, 1)
        var startDate = calendar.time

        // roll does not carry into the month, so going back from the 1st wraps to the last day of
        // that same month. Example: run in March, the start is February 1st and the roll gives
        // February's last day, the 28th or 29th.
        calendar.roll(Calendar.DATE, -1)
        var endDate = calendar.time
        Log.i("RobotTAG", "getLastMonthOneDay:获取指定日期所在月的第一天 ${simpleDateFormat.format(startDate)}")
        Log.i("RobotTAG", "getLastMonthOneDay:获取指定日期所在月的最後一天 ${simpleDateFormat.format(endDate)}")
        var oneDayALong = 24 * 60 * 60 * 1000L
        val startTime = getZeroMillis(startDate.time)
        val endTime = getZeroMillis(endDate.time) + oneDayALong
        return arrayOf(startTime, endTime)
    }

    /**
     * The month is the zero-based Calendar month, in the current year, and is passed straight to
     * Calendar.set.
     */
    fun getOneMonthDays(month: Int): Array<Long> {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var days = 1
        calendar.set(year, month, days)
        var startDate = calendar.time
        calendar.roll(Calendar.DATE, -1)
        var endDate = calendar.time
        var oneDayALong = 24 * 60 * 60 * 1000L
        val startTime = getZeroMillis(startDate.time)
        val endTime = getZeroMillis(endDate.time) + oneDayALong
        Log.i("RobotTAG", "getLastMonth:获取指定日期所在月的第一天 *$month  *****  $startTime")
        Log.i("RobotTAG", "getLastMonth:获取指定日期所在月的最後一天 ******  $endTime")
        return arrayOf(startTime, endTime)
    }

    /**
     * Unlike getOneMonthDays, this month is 1-based (1 to 12), and withMonth throws for values
     * outside that range. Below API 26 it always returns 30.
     */
    fun countDaysInMonth(month: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate.now().withMonth(month).lengthOfMonth()
        } else 30
    }

    /**
     * 将时间字符串转换为毫秒数
     *
     * @param time
     * @return
     */
    fun convertTimeToLong(time: String): Long {
        // Parses in the default time zone. On any failure it prints the stack trace and returns 0,
        // the epoch, which callers see as a very old time.
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            format.parse(time).time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 将时间字符串转换为毫秒数
     *
     * @param time
     * @return
     */
    fun convertTimeToLongForDay(time: String): Long {
        // A successful parse gives local midnight of that day, and a failed parse gives 0.
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.parse(time).time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }


    /**
     * 时间对象转字符串
     *
     * @param mills
     * @return
     */
    fun convertTimeToFormatString(mills: Long): String? {
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(mills)
    }

    fun convertTimeStamp(mills: Long): String? {
        // All these formatters use the default time zone; HH is the 24-hour field.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return df.format(mills)
    }

    fun convertTimeStampOfHm(mills: Long): String? {
        val df = SimpleDateFormat("HH:mm")
        return df.format(mills)
    }

    /**
     * 获取一周二进制每一位代表的天数
     * @param weekday 0 127代表周一至周日
     * @return
     */

    private fun getDayText(weekday: Int): String {
        // A mask of 0 gives an empty string; any other value is passed to getWeekText.
        return if (weekday == 0) {
            ""
        } else {
            getWeekText(weekday)
        }
    }

    /**
     * Bit i maps to shortWeekdays[i + 1] (that array has 8 entries with index 0 empty): bit 0
     * gives index 1, Sunday; bit 6 gives index 7, Saturday; bit 7 is ignored. Names
     * come out lowest bit first, Sunday first, each followed by a space.
     */
    fun getWeekText(weekday: Int): String {
        LogUtilsRobot.d("二进制是：" + weekday.toString(2))
        val text = StringBuilder()
        val symbols = DateFormatSymbols(Locale.getDefault())
        for (i in 0..6) {
            // Example: 65 (binary 1000001) sets bits 0 and 6, so in an English locale the result
            // is "Sun Sat ".
            if (weekday shr i and 1 == 1) {
                // 0代表周日，shortWeekdays[1]代表周日
                text.append(symbols.shortWeekdays[i + 1]).append(" ")
            }
        }
        return text.toString()
    }

    /**
     * The list is taken as Monday-first: bit 0 (Sunday) goes to index 6, and bit i goes to index i
     * - 1. Example: 3 selects indices 6 and 0. It only sets flags to true and never clears them,
     * and it needs at least seven entries.
     */
    fun initCheckedWeek(weekDay: Int, weekDayList: MutableList<WeekBean>) {
        for (i in 0 .. 6) {
            if (weekDay shr i and 1 == 1) {
                // 0代表周日，shortWeekdays[1]代表周日
                weekDayList[if (i == 0 ) 6 else i -1].isSelect = true
            }
        }
    }

    //获取实际的剩余时间
    fun getGapTime(time: Long): String {
        // The time is a duration, not a point in time. Above one hour it is shown as HH:mm:ss, for
        // example 5,400,000 gives "01:30:00"; otherwise it is shown as mm:ss, for example 90,000
        // gives "01:30".
        return if (time > 60 * 60 * 1000) {
            val dateFormat = SimpleDateFormat("HH:mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")  //时长按UTC格式化，与本地时区无关
            val strTime = dateFormat.format(time)
            strTime
        } else {
            val dateFormat = SimpleDateFormat("mm:ss")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val strTime = dateFormat.format(time)
            strTime
        }
    }

    fun getTime(): String {
        // Uses no colons or spaces, so FileLogUtils can put the result in crash log and zip file
        // names.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }

    fun getTimeOfMYD(): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }

    fun getTimeOfDMY(): String {
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }

    fun getTimeOfMill(): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }


    /**
     * Values of i from 0 to 5 set bits 1 to 6, and i = 6 sets bit 0, so the result is 127: the
     * mask with every weekday selected.
     */
    fun getWeekChecked(): Int {
        var weekChecked = 0
        for (i in 0..6){
            weekChecked = weekChecked or (1 shl if(i == 6) 0 else i+1)

        }
        return weekChecked
    }
}
