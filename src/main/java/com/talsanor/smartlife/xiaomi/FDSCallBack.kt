package com.talsanor.smartlife.xiaomi

/**
 * The parameter order is transferred first, then total.
 */
interface FDSCallBack {
    /**
     * @param total 总进度
     * @param transferred 当前已上传或下载的进度
     */
    fun onProgress(transferred: Long, total: Long)

    fun onResult(result: Boolean)
}
