/*
 * Builds the login request body that Gson serializes under the annotated keys. Most fields fill
 * themselves from app state: tenant and project type from IotBase, and the language and app
 * version from the application context. Credentials, token and notice settings stay null unless
 * the caller passes them.
 */
package com.quadanex.common.bean

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.LanguageHelper
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getVersionCode
import me.hgj.jetpackmvvm.ext.util.getVersionName

/**
 * Each default is evaluated whenever a LoginReq is built without that argument, so language and
 * version reflect the moment of construction. phoneBrand joins manufacturer and model with an
 * underscore, for example "Acme_X1", then passes the result through AesUtil.encrypts. phoneSys is
 * 1 unless it is supplied.
 */
data class LoginReq(
    @SerializedName("tenantId")
    val tenantId: String = IotBase.tenantId,
    @SerializedName("lang")
    val lang: String = LanguageHelper.getCurrentLanguage(appContext),
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("authcode")
    val authCode: String? = null,
    @SerializedName("projectType")
    val projectType: String = IotBase.projectType,
    @SerializedName("versionCode")
    val versionCode: Int = appContext.getVersionCode(),
    @SerializedName("versionName")
    val versionName: String = appContext.getVersionName(),
    @SerializedName("phoneBrand")
    val phoneBrand: String = AesUtil.encrypts("${Build.MANUFACTURER}_${Build.MODEL}"),
    @SerializedName("phoneSys")
    val phoneSys: Int = 1,
    @SerializedName("noticeSetting")
    val noticeSetting: NoticeSetting? = null

)
