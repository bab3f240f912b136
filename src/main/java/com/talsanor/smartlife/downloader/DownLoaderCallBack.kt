/*
 * Download callback for progress, the success path, or a failure code and resource id.
 */
package com.talsanor.smartlife.downloader

interface DownLoaderCallBack {

    fun onProgress(progress: Int)

    fun onSuccess(path: String)

    fun onFail(code: Int, resId: Int)
}
