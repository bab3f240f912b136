package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Records
 */
data class RecordBean(
    @SerializedName(value = "createBy")
    val createBy: String,
    @SerializedName(value = "identifier")
    val identifier: String,
    @SerializedName(value = "identifierValue")
    val identifierValue: String,
    @SerializedName(value = "identifierValueType")
    val identifierValueType: String,
    @SerializedName(value = "productKey")
    val productKey: String,
    @SerializedName(value = "sn")
    val sn: String,
    @SerializedName(value = "tenantId")
    val tenantId: String,
    @SerializedName(value = "time")
    val time: String,
    @SerializedName(value = "timestamp")
    val timestamp: Long,
    @SerializedName(value = "version")
    val version: String,
    @SerializedName(value = "zone")
    val zone: String,
    @SerializedName(value = "record_clean_way")
    val recordCleanWay: Int,
    @SerializedName(value = "record_start_time")
    var recordStartTime: Int,
    @SerializedName(value = "record_use_time")
    var recordUseTime: Int,
    @SerializedName(value = "record_clean_area")
    var recordCleanArea: Int,
    @SerializedName(value = "clean_current_map")
    var cleanCurrentMap: Int,
    @SerializedName(value = "record_clean_mode")
    var recordCleanMode: Int,
    @SerializedName(value = "record_task_status")
    var recordTaskStatus: Int = 0,
    @SerializedName(value = "record_map_url")
    var recordMapUrl: String,
    @SerializedName(value = "clean_preference")
    val cleanPreference: Any
) : Serializable
