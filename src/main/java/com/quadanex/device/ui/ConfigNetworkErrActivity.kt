/*
 * Shows the screen for a failed network configuration, with its data-bound buttons handled by
 * ProxyClick. Back just closes the screen. Retry opens ConfigTipActivity with the current user id,
 * server index and product id, then closes this screen.
 */
package com.quadanex.device.ui

import android.os.Bundle
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCofigNetworkErrorBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.ActivityMessenger

class ConfigNetworkErrActivity :
    BaseActivity<BaseViewModel, ActivityCofigNetworkErrorBinding>() {

    override fun layoutId() = R.layout.activity_cofig_network_error

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        initDataView()
        mDatabind.click = ProxyClick()
    }

    //********************************************* 控制器 ********************************************
    /**
     * 按钮点击事件
     */
    inner class ProxyClick {
        fun toConfigErrorBack() {
            finish()
        }

        fun tryAgain() {
            // The product id sent is always the fixed PRODUCT_ID_330_L constant. Calling finish
            // afterwards keeps this error screen off the back stack behind the tip screen.
            ActivityMessenger.startActivity<ConfigTipActivity>(this@ConfigNetworkErrActivity, "USER_ID" to IotBase.userId,
                "SERVER_TYPE" to CacheUtil.getServerIndex(), "PRODUCT_ID" to Constant.PRODUCT_ID_330_L)
            finish()
        }
    }

    private fun initDataView() {

    }
}
