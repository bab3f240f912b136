/*
 * Gson maps the JSON field mqttAuth onto one MQTT auth string.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttToken(
        @SerializedName("mqttAuth")
        val mqttAuth: String
)
