/*
 * Handles a failed MQTT token request: a FORBID_URI or NO_AUTH code starts a new auth token
 * request, and any other code shows the error message as a toast.
 */
package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import com.quadanex.common.network.ErrorCode
import me.hgj.jetpackmvvm.network.AppException

class MqttTokenErrorCallback(private val owner: ControlMainActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errCode == ErrorCode.FORBID_URI || it.errCode == ErrorCode.NO_AUTH) {
            owner.mViewModel.getAuthToken()
        } else {
            ToastUtils.show(it.errorMsg)
        }
    }
}
