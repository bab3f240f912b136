package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class DeviceListErrorCallback(private val owner: ControlMainActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // 608 and 609 trigger a fresh auth token request; other codes show errorMsg.
        if (it.errCode == 608 || it.errCode == 609) {
            owner.mViewModel.getAuthToken()
        } else {
            ToastUtils.show(it.errorMsg)
        }
    }
}
