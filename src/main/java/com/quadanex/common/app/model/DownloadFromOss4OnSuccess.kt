/*
 * Hands the downloaded bytes to DownloadFromOss4OnSuccessMain on the main dispatcher, where
 * setting LiveData.value is permitted.
 */
package com.quadanex.common.app.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadFromOss4OnSuccess(private val vm: FileManagerVM, private val byteArrayNew: ByteArray) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        DownloadFromOss4OnSuccessMain(vm, byteArrayNew).invoke()
    }
}
