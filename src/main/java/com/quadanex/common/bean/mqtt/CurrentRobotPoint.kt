/*
 * Gson holder for the robot's current point, as a float list.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class CurrentRobotPoint(
    @SerializedName("cur_robot_point")
    var cur_robot_point: List<Float>? = null
)
