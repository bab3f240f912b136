package com.quadanex.control.ui

import android.text.TextUtils
import android.view.View
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import kotlinx.android.synthetic.main.activity_control_main.*
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {
    private fun showTitleException(fault: Int) {
        // Fault codes not listed leave the status text as it was.
        when (fault) {
            500,
            501,
            509, 510, 511, 512, 513, 514, 560, 568, 570 -> {
                tv_dev_status.text = getString(R.string.fault_exception)
            }
        }
    }

    private var preAssetName: String? = null
    private fun startCleanGif(assetName: String) {
        // TextUtils.equals treats two nulls as equal, so the first call always passes and a repeat
        // call with the same asset leaves the running animation untouched.
        if (TextUtils.equals(preAssetName, assetName)) return
        preAssetName = assetName

        if (lav_gif_view.isAnimating) {
            lav_gif_view.cancelAnimation()
        }

        // The images folder is set before loading the json, so any bitmaps the animation refers to
        // are looked up there.
        lav_gif_view.imageAssetsFolder = "images/"
        lav_gif_view.setAnimation("${assetName}.json")
        lav_gif_view.loop(true)
        lav_gif_view.repeatCount// 循环次数
        lav_gif_view.playAnimation()
        // The animation and the map share the space, so showing one hides the other.
        lav_gif_view.visible()
        layout_map.gone()
    }


    private fun cancelCleanGif() {
        if (lav_gif_view.visibility == View.VISIBLE) {
            if (lav_gif_view.isAnimating) {
                lav_gif_view.cancelAnimation()
            }
            lav_gif_view.gone()
        }
    }

    private fun setButtonEnabledAreaAndSpot(enable: Boolean) {
        setButtonEnabledSpot(enable)
        setButtonEnabledArea(enable)
    }

    private fun setButtonEnabledSpot(enable: Boolean) {
        if (enable) {
            iv_home_spot.alpha = 1.0f
            iv_home_spot.isEnabled = true
        } else {
            // Dimmed to 0.2 alpha and disabled, so taps are ignored.
            iv_home_spot.alpha = 0.2f
            iv_home_spot.isEnabled = false
        }
    }

    private fun setButtonEnabledArea(enable: Boolean) {
        if (enable) {
            iv_home_area.alpha = 1.0f
            iv_home_area.isEnabled = true
        } else {
            iv_home_area.alpha = 0.2f
            iv_home_area.isEnabled = false
        }
    }

    private fun isNeedGetGlobalMapData(): Boolean {
        // Faults 2110 and 2108 never need the global map, whatever the work mode
        return if (IotBase.currentDevProperties?.fault == 2110 || IotBase.currentDevProperties?.fault == 2108) {
            false
        } else if (IotBase.currentDevProperties?.work_mode == 1
            || IotBase.currentDevProperties?.work_mode == 7
            || IotBase.currentDevProperties?.work_mode == 30
            || IotBase.currentDevProperties?.work_mode == 25
            ||IotBase.currentDevProperties?.work_mode == 20
            || IotBase.currentDevProperties?.work_mode == 36
        ) {
            true
        } else {
            false
        }
    }
}
