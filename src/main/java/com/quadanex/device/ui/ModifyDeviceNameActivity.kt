/*
 * Lets the user edit a device's name, then hands off to ControlMainActivity. initView must run
 * first, because it reads the DeviceInfo from the launching intent. The data-bound ProxyClick
 * handles the screen's buttons. On continue, the new name and serial are posted as a JSON
 * MessageEvent with code 1, then a second event with code 3; only after that is the control screen
 * started and this one finished.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.MessageEvent
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityModifyDeviceNameBinding
import com.quadanex.control.ui.ControlMainActivity
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.toJson
import org.greenrobot.eventbus.EventBus

class ModifyDeviceNameActivity :
    BaseActivity<SettingsVM, ActivityModifyDeviceNameBinding>() {

    private var mDeviceInfo: DeviceInfo? = null

    override fun layoutId(): Int = R.layout.activity_modify_device_name
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The !! makes a missing extra throw here at start-up, so later code can treat mDeviceInfo
        // as already set.
        mDeviceInfo = intent?.getParcelableExtra<DeviceInfo>("config_device_network_deviceInfo")!!
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    inner class ProxyClick {


        fun toWifiConfigBack() {
            finish()
        }

        fun clearName() {
            findViewById<EditText>(R.id.etDevicename).setText("")
            findViewById<EditText>(R.id.etDevicename).requestFocus()

        }
        /**
         * Both events are posted before ControlMainActivity is started, and this screen finishes
         * only after the start call.
         */
        fun toNext() {
            updateDeviceName()
            val intent = Intent(appContext, ControlMainActivity::class.java)
            intent.putExtra("USER_ID", IotBase.userId)
            intent.putExtra("LANGUAGE", "cn")
            intent.putExtra("SERVER_TYPE", CacheUtil.getServerIndex())
            intent.putExtra("FROM_PAGE", 1)
            intent.putExtra("DEVICE_NAME", findViewById<EditText>(R.id.etDevicename).text.toString())
            // A missing serial is sent as an empty string, the same value the code 1 event
            // carries.
            intent.putExtra("DEVICE_SN", mDeviceInfo?.sn?:"")
            finishBeforeActivity()
            this@ModifyDeviceNameActivity.startActivity(intent)
            finish()
        }

    }

    private fun updateDeviceName(){
        // Any failure while building or posting the event is swallowed, so toNext still goes on to
        // navigate.
        try {
            val data = HashMap<String, Any>()
            data["code"] = 1
            data["sn"] = mDeviceInfo?.sn?:""
            data["deviceName"] = findViewById<EditText>(R.id.etDevicename).text.toString()
            EventBus.getDefault().post(MessageEvent(data.toJson()))
        }catch (e: Exception){}
    }

    private fun finishBeforeActivity(){
        // The event carries only code 3, and its errors are likewise ignored.
        try {
            val data = HashMap<String, Any>()
            data["code"] = 3
            EventBus.getDefault().post(MessageEvent(data.toJson()))
        }catch (e: Exception){
        }
    }


}
