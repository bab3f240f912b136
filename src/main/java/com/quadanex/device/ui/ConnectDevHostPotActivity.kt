/*
 * Guides the user onto the device's Wi-Fi hotspot during network setup. initView reads the ScanDev
 * and ProductInfo extras, shows the product name and records the current network id. selectWifi
 * sets hasGoSetting, uploads a step log and opens the system Wi-Fi settings. Each onResume after
 * that calls updateWifiInfo, which checks the current SSID and, on a match, passes both extras on
 * to ConnectDeviceActivity and finishes.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonParser
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.uitls.WifiUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityConnectDevHostPotBinding
import com.quadanex.device.vm.ConnectVM
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.util.ActivityMessenger

class ConnectDevHostPotActivity : BaseActivity<ConnectVM, ActivityConnectDevHostPotBinding>() {
    private var configDev: ScanDev? = null
    private var configNetworkData:ProductInfo? = null
    /**
     * Only selectWifi sets this, so onResume skips the SSID check until the user has been sent to
     * Wi-Fi settings. It is never reset, so every later resume checks again.
     */
    private var hasGoSetting = false
    override fun layoutId(): Int = R.layout.activity_connect_dev_host_pot

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val loConfig: LottieAnimationView = findViewById(R.id.lo_config)
        loConfig.setImageAssetsFolder("images.waitap/")
        configDev = intent.getParcelableExtra<ScanDev>("config_info")
        // The !! throws if the "config_network_dev" extra is missing, so this activity cannot
        // start without it.
        configNetworkData = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
       configNetworkData?.let { dev->
           findViewById<TextView>(R.id.tvDevName).text = dev.describe
           val wifiNameText= findViewById<TextView>(R.id.tv_wifi_name)
           wifiNameText.text = "talsanor-vacuum-v62_miapxxxx"
           // The last step carrying a "value" replaces the device name shown
           try {

               // distributionNetworkStep must parse as a JSON array of objects. Any parse or type
               // failure is caught and leaves the describe text showing. Example:
               // [{"a":1},{"value":"X"}] shows "X".
               var json=dev.distributionNetworkStep
               var jsonParser=JsonParser().parse(json)
               var jsonArray=jsonParser.asJsonArray
               for (jsonEle in jsonArray){
                   var step=jsonEle.asJsonObject
                   if (step.has("value")){
                       var value=step["value"].asString
                       findViewById<TextView>(R.id.tvDevName).text = value

                   }
               }


           }catch (e:Exception){

           }


       }
        // This is read while the phone is still on its earlier network, before the user switches
        // to the hotspot, and travels with configDev to the next page.
        configDev?.netWorkId = WifiUtils.getNetWorkId()
    }

    override fun onResume() {
        super.onResume()
        if(hasGoSetting){
            updateWifiInfo()
        }

    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.updateNetWorkState.observe(this, Observer {
                removeNetworkView()
        })
        mViewModel.getUrlAfterUploadOSSLiveData.observe(this, Observer {

        })
    }

    inner class ProxyClick {
        fun toDevHostBack() {
            finish()
        }
        fun selectWifi() {
            hasGoSetting = true
            var dataNet: String = ""
            if (IotBase.getZone() == "CHN") {
                // Only whether a password exists is logged, as "***". For example, ssid "Home"
                // with a password gives "wifi:Home,psw:***,CHN". configDev!! throws if the
                // "config_info" extra was absent.
                val pswMask = if (configDev!!.password.isNullOrEmpty()) "" else "***"
                dataNet = "wifi:${configDev!!.ssid},psw:$pswMask,${IotBase.getZone()}"
            } else {
                dataNet = IotBase.getZone()
            }
            // With no configStep yet, the zone text is uploaded; otherwise the stored configStep
            // text is sent instead.
            if (mViewModel.configStep.isNullOrEmpty()) {
                mViewModel.uploadConfigStepLog(
                    mViewModel.getUrlAfterUploadOSSLiveData.value,
                    "开始配网 $dataNet"
                )
            } else {
                mViewModel.uploadConfigStepLog(
                    mViewModel.getUrlAfterUploadOSSLiveData.value,
                    mViewModel.configStep.toString()
                )
            }
            LogUtilsRobot.d( "配网流程4：准备连接设备wifi")
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
    }

    // Once the phone is on the device hotspot, move on to the device connection page
    private fun updateWifiInfo() {
        val curWifi: String = NetworkUtil.getCurrentSsid(this)
        LogUtilsRobot.d( "配网流程5：当前连接的wifi是 $curWifi")
        // The !! on wifiAlia and wifiPrefix throws if either is null, even though this call only
        // logs.
        LogUtilsRobot.d(
            "updateWifiInfo: ${configDev?.wifiAlia!!}  ,, $curWifi  ${configNetworkData?.dmsPrefix}",
            curWifi.contains(configNetworkData?.wifiPrefix!!)
        )


        // An empty SSID never matches. Otherwise any one of dmsPrefix, "talsanor-vacuum" or
        // wifiPrefix appearing anywhere in the SSID counts as the device hotspot.
        if (!TextUtils.isEmpty(curWifi) && (curWifi.contains(
                configNetworkData?.dmsPrefix!!
            ) || curWifi.contains(
                "talsanor-vacuum"
            ) || curWifi.contains(configNetworkData?.wifiPrefix!!))
        ) {
            LogUtilsRobot.d( "配网流程6：当前热点有效，准备跳转设备连接页面")
            // The same extra keys that this activity reads are passed on. finish removes this
            // page, so going back skips it.
            ActivityMessenger.startActivity<ConnectDeviceActivity>(this,Pair("config_info", configDev!!), Pair("config_network_dev", configNetworkData!!))
            finish()
        }
    }

}
