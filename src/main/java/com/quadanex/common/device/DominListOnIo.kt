/*
 * Runs requestDominList on the IO dispatcher with its arguments unchanged, so the caller suspends
 * off the calling thread until that domain lookup returns.
 */
package com.quadanex.common.device

import com.quadanex.common.app.model.CommonApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dominListOnIo(
    commonService: CommonApiService,
    queryMap: HashMap<String, Any>,
    uid: String,
    sn: String,
    type: Int,
    name: String,
    controlType: Int
) {
    withContext(Dispatchers.IO) {
        requestDominList(commonService, queryMap, uid, sn, type, name, controlType)
    }
}
