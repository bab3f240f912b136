package com.quadanex.control.bean

import com.google.gson.annotations.SerializedName

/**
 * Params of the "event.cur_path.post" push: the first pose id, then (x, y, phi, update flag) per
 * pose, then one trailing value.
 */
data class CurrentPos(@SerializedName("cur_path") val curPath: List<Float> = ArrayList())
