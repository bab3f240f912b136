/*
 * Shows a toast for a failed domains request, using the localized network_exception string for
 * NETWORK_EXCEPTION and the server's errorMsg for every other code.
 */
package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import com.quadanex.common.network.ErrorCode
import com.quadanex.control.R
import me.hgj.jetpackmvvm.network.AppException

class DomainsErrorCallback(private val owner: ControlMainActivity) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        if (it.errCode == ErrorCode.NETWORK_EXCEPTION) {
            ToastUtils.show(owner.getString(R.string.network_exception))
        } else {
            ToastUtils.show(it.errorMsg)
        }
    }
}
