/*
 * Formats an hour and minute as two-digit, colon-separated text, for example 9 and 5 give 09:05.
 */
package com.quadanex.settings.utils

import android.content.Context

object TimeUtils {

    fun getFormatTime(context: Context, hour:Int, minute: Int): String {
        val h : String = if (hour<10) {
            "0$hour"
        }else {
            "$hour"
        }

        val m : String = String.format("%02d", minute)
        return "$h:$m"
    }

}
