/*
 * Shows the message of a failed user token request as a toast and takes no other action.
 */
package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

object UserTokenErrorCallback : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
        ToastUtils.show(exception.errorMsg)
    }
}
