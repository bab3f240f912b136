/*
 * Rejects rapid repeats: a shared last-call time makes any call within 500 ms of the previous one
 * return false.
 */
package com.quadanex.common.utils

import android.os.SystemClock

object CheckUtils {
    //避免双重点击监听
    private var mClickTime: Long = 0
    //避免双重点击
    fun isDoubleClick(): Boolean {
        if (mClickTime >= SystemClock.uptimeMillis() - 500) { //500ms间隔内视为双击。
            mClickTime = SystemClock.uptimeMillis()
            return false
        }
        mClickTime = SystemClock.uptimeMillis()
        return true
    }
}
