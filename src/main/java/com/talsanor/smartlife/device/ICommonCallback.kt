package com.talsanor.smartlife.device

/**
 * 通用回调函数
 */
interface ICommonCallback {

    /**
     * 完成回调
     * @param success: true: 成功，false: 失败
     * @param data: 回调数据，可以为任意类型
     */
    fun onComplete(success: Boolean, data: Any?)

}
