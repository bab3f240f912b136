/*
 * Stores the bytes in downloadForByteArrayLiveData, so callers must already be on the main thread.
 */
package com.quadanex.common.app.model

class DownloadFromOss2OnSuccessMain(private val vm: FileManagerVM, private val byteArrayNew: ByteArray) {
    operator fun invoke() {
        vm.downloadForByteArrayLiveData.value = byteArrayNew
    }
}
