/*
 * Wraps a Gson-parsed response whose records key holds FaqListRes entries, and is null when that
 * key is absent.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class FaqResult(@SerializedName("records")var records:List<FaqListRes>? =null)
