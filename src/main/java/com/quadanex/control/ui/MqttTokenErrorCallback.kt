package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class MqttTokenErrorCallback(private val owner: ControlMainActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Codes 608 and 609 re-request the auth token instead of showing an error.
        if (it.errCode == 608 || it.errCode == 609) {
            owner.mViewModel.getAuthToken()
        } else {
            ToastUtils.show(it.errorMsg)
        }
    }
}
