/*
 * Turns a weekday bitmask into localized day names separated by spaces, with Sunday as bit 0.
 */
package com.quadanex.settings.utils

import android.content.Context

import com.quadanex.control.R

object WeekUtils {

    fun getWeekString(context: Context, week: Int): String {
        val sb = StringBuilder()
        // A zero mask returns an empty string, and any other result ends with a trailing space.
        if (week != 0) {
            val content = arrayOf(
                context.getString(R.string.plan_week_sun),
                context.getString(R.string.plan_week_mon),
                context.getString(R.string.plan_week_tue),
                context.getString(R.string.plan_week_wed),
                context.getString(R.string.plan_week_thu),
                context.getString(R.string.plan_week_fri),
                context.getString(R.string.plan_week_sat)
            )
            // bit i of week selects day i, starting with Sunday
            for (i in 0..6) {
                // Infix calls evaluate left to right, so this reads (week shr i) and 1; for
                // example, week 5 (binary 101) yields Sunday and Tuesday.
                if (1 == week shr i and 1) {
                    sb.append(content[i])
                    sb.append(" ")
                }
            }
        }
        return sb.toString()
    }

}
