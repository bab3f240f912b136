/*
 * Handles a failed cloud request by closing the owner's loading indicator and showing the
 * exception's message as a toast.
 */
package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class OssErrorCallback(private val owner: ControlMainActivity) : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        owner.dismissLoading()
        ToastUtils.show(exception.errorMsg)
    }
}
