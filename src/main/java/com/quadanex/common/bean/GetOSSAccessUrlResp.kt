/*
 * Gson-mapped response holding access credentials, bucket, directory, host, policy, signature,
 * expiry and URL details.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class GetOSSAccessUrlResp(
    @SerializedName(value = "accessid")
    val accessid: String,

    @SerializedName(value = "bucket")
     val bucket: String,

    @SerializedName(value = "dir")
    val dir: String,

    @SerializedName(value = "expire")
     val expire: Int,

    @SerializedName(value = "host")
     val host: String,

    @SerializedName(value = "policy")
     val policy: String,

    @SerializedName(value = "secret")
     val secret: String,

    @SerializedName(value = "cdnDomain")
     val cdnDomain: String,

    @SerializedName(value = "signature")
     val signature: String,

    @SerializedName(value = "url")
     val url: String,

    @SerializedName(value = "urlType")
     val urlType: String,

    var requestTime: Long
)
