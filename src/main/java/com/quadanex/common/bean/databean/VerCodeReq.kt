/*
 * Serialized request data that sends a username along with the user's language and project type,
 * both filled from app helpers by default.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LanguageHelper
import me.hgj.jetpackmvvm.base.appContext

/**
 * Default values are computed on each construction, so lang reflects the app language at that
 * moment; only username must be passed.
 */
data class VerCodeReq(
    //user language
    @SerializedName("lang")
    var lang: String = LanguageHelper.getCurrentLanguage(appContext),
    @SerializedName("scope")
    val scope: String = "",
    @SerializedName("username")
    val username: String,
    @SerializedName("projectType")
    val projectType: String = IotBase.getProjectType()
)
