/*
 * Decides feature support from the connected robot's firmware version and project name, and offers
 * helpers for host:port splitting, RecyclerView row sizing and large-screen detection. Both
 * feature checks strip letters from the firmware version and compare it with a per-project
 * minimum, so IotBase must already hold the robot info.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.device.IotBase

object FunctionUtils {
    /**
     * True only when the firmware is strictly newer than the minimum; an equal version gives 0 and
     * so false.
     */
    fun isMapDirAddSn(): Boolean{
        //根据项目来区分使用哪一个版本
        val minVersion = if (IotBase.projectName == "330G") {
            "3.5.43"
        } else {
            "9.9.9"
        }
        return compareVersion(getRobotVersionName(), minVersion) > 0
    }

    fun isSupportWater(): Boolean{
        // Projects not listed fall to the else threshold; firmware exactly at a listed minimum is
        // still unsupported.
        val minVersion = when (IotBase.projectName) {
            "CONGA 3890" -> {
                "0.0.1"
            }
            "CONGA 4690" -> {
                "3.4.15"
            }
            "CONGA 6090" -> {
                "3.5.23"
            }
            "CONGA 7090" -> {
                "3.5.23"
            }
            else -> {
                "9.9.9"
            }
        }
        return compareVersion(getRobotVersionName(), minVersion) > 0
    }

    //获取设备版本号，去除其中的英文字母
    private fun getRobotVersionName() : String{
        LogUtilsRobot.d("固件版本号："+IotBase.currentRobotInfo?.versions)
        // Throws if currentRobotInfo or versionname is null; only letters are removed, so
        // "V3.5.43" becomes "3.5.43".
        var newVversionCode = IotBase.currentRobotInfo?.versionname!!.replace("[A-Za-z]".toRegex(), "")
        LogUtilsRobot.d("去除英文后：$newVversionCode")
        return newVversionCode
    }

    //版本比较
    private fun compareVersion(version1: String, version2: String): Int {
        val versionArr1 = version1.split("\\.".toRegex()).toTypedArray()
        val versionArr2 = version2.split("\\.".toRegex()).toTypedArray()

        val minLength: Int = if (versionArr1.size < versionArr2.size) versionArr1.size else versionArr2.size

        //1.循环依次比较版本号大小
        for (i in 0 until minLength) {
            // A longer segment counts as larger, so "10" beats "9" without parsing numbers.
            val diff = versionArr1[i].length - versionArr2[i].length //位数差

            //若该节点有位数差，直接返回
            if (diff != 0) return diff
            else {
                // Equal-length digit segments compare in numeric order by characters: "43" against
                // "23" is positive.
                val diff2 = versionArr1[i].compareTo(versionArr2[i]) //按字符顺序比较
                if (diff2 != 0) {
                    return diff2
                }
            }
        }

        //2.循环结束，查看版本节点数
        return versionArr1.size - versionArr2.size
    }

    //Dev主机、端口号的分割
    fun getDevPortAndHost(url: String): List<String> {
        // Splits on every colon, so "host:8080" gives [host, 8080]; an empty or colon-free url
        // gives [url, "0"].
        if (!TextUtils.isEmpty(url) && url.contains(":")) {
            return url.split(":")
        }
        val mutableListOf = mutableListOf<String>()
        mutableListOf.add(url)
        mutableListOf.add("0")
        return mutableListOf
    }

    fun setRvHeight(recyclerView: RecyclerView?, count: Int) : Int{
        recyclerView!!.let {
            val adapter = it.adapter

            // Height comes from the first item only, measured at the RecyclerView's current width;
            // recyclerView and its adapter must be non-null.
            if (adapter!!.itemCount > 0) {
                val holder = adapter.createViewHolder(it, adapter.getItemViewType(0))
                adapter.onBindViewHolder(holder, 0)
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
                holder.itemView.isDrawingCacheEnabled = true
                holder.itemView.buildDrawingCache()
                val measuredHeight = holder.itemView.measuredHeight
                val newLayoutparams: LinearLayout.LayoutParams
                // Up to count items wrap content; more are capped, e.g. a 48px row, count 3 and 5
                // items give 144.
                if (adapter.itemCount <= count) {
                    newLayoutparams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    newLayoutparams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight * count)
                }
                it.layoutParams = newLayoutparams
                return newLayoutparams.height
            }
        }
        // Reached only for an empty adapter; layout params stay unchanged.
        return 0
    }

    //判断当前设备是否为 pad
    fun isPad(context: Context): Boolean {
        //获取当前屏幕信息
        val screenLayout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // True for the LARGE and XLARGE size classes.
        return  screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
