package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 定时任务
 */
data class OrderData330(
    @SerializedName("enable")
    var enable: Int = 0,//	int	是否开启定时功能
    /*{
        0关闭
        1打开
    }*/
    @SerializedName("order_id")
    var id: Int = 0,//	int	定时周期内的第几个定时任务（从 0 开始） 下发时必带 此参数 范围：0-2
    @SerializedName("day")
    var day: Int = 0,//	int	设定，决定一个星期几会定时清扫（多选用运算结果） 按对应二进制数相加即可 例：下发 (1000001)2-> 保存 65
    /*{
        bit0：按照星期日的顺序
        1：表示当天开启定时任务
        0：表示当天不开启定时任务
    }*/
    @SerializedName("hour")
    var hour: Int = 0,//	int	定时的小时
    @SerializedName("minute")
    var minute: Int = 0,//	int	定时的分钟
    @SerializedName("repeat")
    var repeat: Int = 0,//	int	是否循环定时任务
    /*{
        bit0：
            1：按照星期日的顺序，如果星期一有清洁任务，则星期日之外的其他有为1的bit，都反复执行恢复任务，每周都给机器人发送恢复任务指令
            0：执行1次恢复任务后，本周中其余有为1的bit都进入停用状态
    }*/
    @SerializedName("time_zone")
    var timeZone: Int = 0,//	int	定时的时区（ 默认都为 0， 表示北京与标准时区一致） -1 表示上一个时区相对零时区的时区
    @SerializedName("wind")
    var wind: Int = 0,

    @SerializedName("water")
    var water: Int = 0,//	int	水量等级（0-2 分别表示小中大）
    @SerializedName("mode")
    var mode: Int = 1,
    /*{
        清扫模式（
        0 表示关闭清扫，即可以用此控制定时前几个任务进行停用，
        1 自动清扫，
        2 指区域清扫，
        3 指边角清扫 ）
    }*/
) : Serializable
