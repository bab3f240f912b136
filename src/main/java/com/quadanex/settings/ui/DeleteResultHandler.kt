package com.quadanex.settings.ui

import android.widget.TextView

import com.hjq.toast.ToastUtils
import com.quadanex.control.R

// Runs when the device deletion result arrives: refreshes state and returns to the device list.
internal class DeleteResultHandler(
    private val activity: SettingsMainActivity
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // Only an explicit true counts; false or null shows nothing and keeps the current screen.
        if (result == true) {
            activity.updateDeleteDevice()
            // The device list opens 200 ms later, after the toast below is shown.
            activity.findViewById<TextView>(R.id.tv_robot_name).postDelayed({
                activity.startActivityDeviceList()
            }, 200L)
            ToastUtils.show(activity.getString(R.string.del_success))
        }
    }
}
