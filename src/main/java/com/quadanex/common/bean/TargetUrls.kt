/*
 * Holds a set of string addresses under the JSON keys named in each @SerializedName, so Gson can
 * fill it from a response object, and Serializable lets the whole set be passed along as one
 * value.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Properties typed String? may be missing or null in the JSON, while MQTT_ga, APP_cdn, MAP_cdn and
 * DEV_api_CDN are declared non-null.
 */
data class TargetUrls(
    @SerializedName("MQTT")
    val MQTT: String?,
    @SerializedName("MQTT_ga")
    val MQTT_ga: String,
    @SerializedName("APP_api")
    val APP_api: String?,
    @SerializedName("APP_cdn")
    val APP_cdn: String,
    @SerializedName("MAP_cdn")
    val MAP_cdn: String,
    @SerializedName("DEV_api")
    val DEV_api: String?,
    @SerializedName("DEV_ota")
    val DEV_ota: String?,
    @SerializedName("APP_log")
    val APP_log: String?,
    @SerializedName("dev_log")
    val dev_log: String?,
    @SerializedName("APP_api_CDN")
    val APP_api_CDN: String?,
    @SerializedName("DEV_api_CDN")
    val DEV_api_CDN: String,
    @SerializedName("DEV_ota_CDN")
    val DEV_ota_CDN: String?,
    @SerializedName("APP_open_api_CDN")
    val APP_open_api_CDN: String?,
    @SerializedName("APP_open_api")
    val APP_open_api: String?
):Serializable
