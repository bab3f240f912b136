/*
 * Supplies fixed list data: two lists of mipmap resource IDs, one for a popup list and one for
 * share-user images, built once when DataUtils is initialized, and a function that builds a sample
 * list of device detail entries.
 */
package com.quadanex.common.utils

import com.quadanex.common.bean.DevMsgData
import com.quadanex.common.bean.DevMsgDeatailBean
import com.quadanex.control.R

object DataUtils {

    //弹窗列表
    val imagId = arrayListOf(
        R.mipmap.device_top,
        R.mipmap.device_move_common,
        R.mipmap.device_add_common,
        R.mipmap.device_move,
        R.mipmap.device_share,
        R.mipmap.device_delete,
        R.mipmap.device_rename
    )

    //分享用户图片-临时替代未知
    val shareUserImagId = arrayListOf(
        R.mipmap.ic_login_wx,
        R.mipmap.app_icon
    )

    //设备详情页列表
    fun getTestList(): ArrayList<DevMsgDeatailBean> {
        val list: ArrayList<DevMsgDeatailBean> = ArrayList<DevMsgDeatailBean>()
        // Four passes of six entries give 24 items: each pass adds one entry flagged true with IDs
        // deviceId0 to deviceId3, then the same five entries flagged false.
        for (i in 0..3) {
            list.add(DevMsgDeatailBean(true, DevMsgData("deviceId$i")))
            list.add(DevMsgDeatailBean(false, DevMsgData("1@#$@#\$3", "1435554")))
            list.add(DevMsgDeatailBean(false, DevMsgData("2@#$@#\$3", "2435554")))
            list.add(DevMsgDeatailBean(false, DevMsgData("3@#$@#\$3", "3435554")))
            list.add(DevMsgDeatailBean(false, DevMsgData("4@#$@#\$3", "4435554")))
            list.add(DevMsgDeatailBean(false, DevMsgData("5@#$@#\$3", "5435554")))
        }
        return list
    }
}
