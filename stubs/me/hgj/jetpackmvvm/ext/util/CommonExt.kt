/*
 * Stand-in for JetpackMvvm's ext.util functions (me.hgj.jetpackmvvm.ext.util), not served by a registry,
 * with the module's own additions (addZero, getDataInt, dataFloat, the Context forms of the screen and
 * version helpers).
 */
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Int): Int = context.dp2px(dpValue)

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

fun Context.getVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""

@Suppress("DEPRECATION")
fun Context.getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

fun getConnectivityManager(context: Context): ConnectivityManager? =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

fun Any?.toJson(): String = Gson().toJson(this)

/** Two digits: 5 -> "05". */
fun Int.addZero(): String = if (this in 0..9) "0$this" else toString()

/** A number parsed from JSON (Double, Long, String ...) as Int. */
fun Any?.getDataInt(): Int = when (this) {
    is Number -> toInt()
    is String -> toDoubleOrNull()?.toInt() ?: 0
    else -> 0
}

/** A number parsed from JSON as Float. */
val Any?.dataFloat: Float get() = when (this) {
    is Number -> toFloat()
    is String -> toFloatOrNull() ?: 0f
    else -> 0f
}
