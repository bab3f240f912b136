/*
 * Collects the Wi-Fi name and password that the phone passes on to a device being set up, then
 * opens ConnectDevHostPotActivity with them. On creation it reads the required ProductInfo extra,
 * makes a ScanDev with a fixed productInfo, and asks the user to turn location on if it is off.
 * Each resume with location on re-runs the location permission check and refreshes the shown SSID,
 * filling in a cached password when the cached SSID matches. Next checks both fields, caches them
 * and moves on. Returns from the system settings screens come back through onActivityResult, which
 * repeats the checks.
 */
package com.quadanex.device.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityWifiConfigBinding
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.dialog.WarningTipDialog
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.util.putExtras
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * 选择当前手机正在连接的wifi
 */
@RuntimePermissions
class WifiConfigActivity : BaseActivity<BaseViewModel, ActivityWifiConfigBinding>(){
    /**
     * Receives ssid and password in toNext and is passed on as the "config_info" extra.
     */
    private var mConfigDev: ScanDev? = null
    private var isShowPsd = false
    /**
     * Comes from the "config_network_dev" extra, is read for its prefixes in updateWifiInfo, and
     * is forwarded under the same key.
     */
    private var mConfigNetwork: ProductInfo? = null
    /**
     * These request codes let onActivityResult tell a return from the app details page apart from
     * a return from the location settings page.
     */
    private final val REQUEST_CODE_LOCATION = 1000
    private final val REQUEST_CODE_GPS = 1001
    override fun layoutId() = R.layout.activity_wifi_config


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val loConfig: LottieAnimationView = findViewById(R.id.lo_config)
        // Lottie loads the images used by the animation from this assets folder.
        loConfig.setImageAssetsFolder("images.appwd/")
        // The extra is required: if it is missing, the !! throws while the screen is being
        // created.
        mConfigNetwork = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        mConfigDev = ScanDev(productInfo = "IPlus")
        // Called directly here, without the permission wrapper; onResume calls the checked version
        // once location is on.
        initDataView()
        detectGpsSwitch()
    }

    override fun onResume() {
        super.onResume()
        // When location is off, nothing is refreshed here; the dialog from detectGpsSwitch leads
        // the user to settings instead.
        if (getGpsStatus())
        {
            initDataViewWithPermissionCheck()
            updateWifiInfo()
        }
    }

    private fun showTip() {
        WarningCenterTipDialog.newInstance()
        .setTitle(getString(R.string.note))
            .setTvOkName(getString(R.string.i_know))
            .setCancelIsGone(true)
        .setContent(getString(R.string.config_device_not_support_wifi_length))
        .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
            override fun onOK() {
            }

            override fun onCancel() {
            }
        }).show(supportFragmentManager, "showConfigWifiDialog")
    }
    /**
     * Counts the bytes of the default UTF-8 encoding, not the characters. For example, "café" has
     * 4 characters but 5 bytes, so a 32-character name with non-ASCII letters can fail the 1..32
     * check. An empty string always returns false, even when minLength is 0.
     */
    fun limitLengthInByte(minLength: Int, maxLength: Int, string: String): Boolean {
        val length = minLength..maxLength
        return if (string.isEmpty()) {
            false
        } else {
            string.toByteArray().size in length
        }
    }
    inner class ProxyClick {
        fun toWifiConfigBack() {
            finish()
        }

        fun selectWifi() {
            // Opens the system Wi-Fi list; a newly joined network is picked up by updateWifiInfo
            // in onResume when the user comes back.
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            LogUtilsRobot.d("配网流程3：开始选择wifi")
            startActivity(intent)
        }

        fun showPsd() {
            // isShowPsd holds the current visibility and is flipped only after the input type and
            // icon have been switched.
            if (!isShowPsd) {
                mDatabind.ivShowPsd.setImageResource(R.mipmap.img_eye_psw_show)
                mDatabind.etWifiPsd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                mDatabind.ivShowPsd.setImageResource(R.mipmap.img_eye_psw_hide)
                mDatabind.etWifiPsd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            val text: Editable? = mDatabind.etWifiPsd.getText()
            //这行代码是为了让光标始终保持在编辑文本的后面
            if (!TextUtils.isEmpty(text)) {
                mDatabind.etWifiPsd.setSelection(text!!.length)
            }
            isShowPsd = !isShowPsd
        }

        fun remberPsd() {

        }

        /**
         * An empty name or password shows the tip. Otherwise the values are written into
         * mConfigDev, even if the length check then fails, and they are cached only when both are
         * 1 to 32 bytes long. For example, a 40-byte password shows the tip and the cache stays
         * unchanged.
         */
        fun toNext() {
            val wifiName = mDatabind.tvWifiName.text.toString()
            val wifiPsd = mDatabind.etWifiPsd.text.toString()
            if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPsd)) {
                showTip()
            } else {
                mConfigDev?.ssid = wifiName
                mConfigDev?.password = wifiPsd
                if (limitLengthInByte(1,32,wifiName)  && limitLengthInByte(1,32,wifiPsd)) {
                    CacheUtil.setCacheData(mConfigDev?.ssid ?: "", Constant.WIFI_SSID, Constant.WIFI_CACHE)
                    CacheUtil.setCacheData(mConfigDev?.password ?: "", Constant.WIFI_PASSWORD, Constant.WIFI_CACHE)
                    jumpWifiHostSpot()
                }
                else{
                    showTip()
                }
            }
        }
    }
    /**
     * PermissionsDispatcher generates initDataViewWithPermissionCheck, which runs this method only
     * after either location permission has been granted. Denial is routed to the annotated methods
     * below.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun initDataView() {
        mDatabind.etWifiPsd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 输入前文本内容发生变化
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入后文本内容发生变化
                mDatabind.ivShowPsd.visibility = if (s!!.isEmpty()) View.GONE else View.VISIBLE
                // Next is enabled on any edit, including one that empties the field; toNext does
                // the real validation.
                mDatabind.tvWifiNext.isEnabled = true
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onPermissionDenied() {
        LogUtilsRobot.d("songDebug onPermissionDenied")
        finish()
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onNeverAskAgain() {
        LogUtilsRobot.d("songDebug onNeverAskAgain")
        showAllowPermissionDialog()
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onShowRationale(request: PermissionRequest) {
        LogUtilsRobot.d("songDebug onShowRationale")
        request.proceed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app details page, the permission check runs again. Back from the location
        // settings, the data is refreshed if location is now on, and the user is asked again if it
        // is still off.
        if (requestCode == REQUEST_CODE_LOCATION) {
            initDataViewWithPermissionCheck()
        } else if (requestCode == REQUEST_CODE_GPS) {
            if (getGpsStatus()) {
                initDataViewWithPermissionCheck()
                updateWifiInfo()
            } else {
                detectGpsSwitch()
            }
        }
    }
    /**
     * Does nothing when location is already on. Confirm opens location settings with
     * REQUEST_CODE_GPS, and cancel closes the screen.
     */
    private fun detectGpsSwitch() {
        if (!getGpsStatus()) {
            WarningTipDialog.newInstance()
                .setContent(getString(R.string.please_boot_location_switch))
                .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                    override fun onOK() {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, REQUEST_CODE_GPS)
                    }

                    override fun onCancel() {
                        finish()
                    }
                }).show(supportFragmentManager, "LocationTipDialog")
        }
    }
    /**
     * If GPS is on, the result is true. If GPS is off on a device that has GPS hardware, the
     * result is false. On a device without GPS hardware, the network provider decides. For
     * example, a phone with GPS turned off but network location on still gets false.
     */
    private fun getGpsStatus(): Boolean{
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var result: Boolean
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result = if (hasGPSDevice(this)) false
            else locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } else {
            result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return result
    }
    private fun hasGPSDevice(context: Context): Boolean {
        val mgr =context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A null provider list counts as having no GPS hardware.
        val providers = mgr.allProviders ?: return false
        return providers.contains(LocationManager.GPS_PROVIDER)
    }
    private fun jumpWifiHostSpot() {
        // Both !! assume initView has already set the two fields; they are passed under the keys
        // the next screen reads.
        startActivity(Intent(this, ConnectDevHostPotActivity::class.java).putExtras(Pair("config_network_dev", mConfigNetwork!!),
            Pair("config_info", mConfigDev!!)))
    }
    @SuppressLint("SetTextI18n")
    private fun updateWifiInfo() {
        try {
            // The try block covers every step below, so an exception at any point logs the error
            // and leaves the name and password fields as they were.
            val currentSsid = NetworkUtil.getCurrentSsid(this)
            LogUtilsRobot.d("当前wifi当前wifi : " + currentSsid)
            val connectedWifiSsid = mConfigDev?.wifiAlia!!
            // 前缀为空时抛出异常，跳过界面更新
            if (currentSsid.isNotEmpty() && (currentSsid.contains(connectedWifiSsid) || currentSsid.contains(mConfigNetwork?.dmsPrefix!!) || currentSsid.contains(mConfigNetwork?.wifiPrefix!!))) {
            }
            mDatabind.tvWifiName.text = currentSsid
            mDatabind.tvWifiName.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColorPrimary))
            // The cache holds the last SSID and password that passed toNext or the confirm dialog.
            val wifiSSID = CacheUtil.getCacheStringData(Constant.WIFI_SSID, Constant.WIFI_CACHE)
            val wifiPassWord = CacheUtil.getCacheStringData(Constant.WIFI_PASSWORD, Constant.WIFI_CACHE)
            // The password is filled in only when the cached SSID equals the current one; any
            // other network clears the field, so a password is never shown next to a different
            // SSID.
            if (wifiSSID!= null && wifiSSID == currentSsid) {
                mDatabind.etWifiPsd.setText(wifiPassWord)
                // The cursor is put after the filled-in text.
                mDatabind.etWifiPsd.setSelection(wifiPassWord!!.length)
                mDatabind.tvWifiNext.isEnabled = true
            } else {
                mDatabind.etWifiPsd.setText("")
                mDatabind.tvWifiNext.isEnabled = true
            }
        } catch (e: Exception) {
            LogUtilsRobot.e("updateWifiInfo : %s", e.message)
        }
    }
    private fun showAllowPermissionDialog() {
        // Confirm opens this app's details page with REQUEST_CODE_LOCATION so the permission check
        // runs again on return; cancel closes the screen.
        WarningTipDialog.newInstance()
            .setContent(getString(R.string.please_boot_location_permission))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    try {
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivityForResult(intent, REQUEST_CODE_LOCATION)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onCancel() {
                    finish()
                }
            }).show(supportFragmentManager, "LocationPermissionTipDialog")
    }

    private fun showConfigWifiDialog() {
        // Shows the SSID and password for a last check, and on confirm caches and goes on in the
        // same way as the success branch of toNext.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.please_confirm_wifi_info))
            .setContent(getString(R.string.please_confirm_wifi_ssid, mConfigDev?.ssid)
                    + "\n" + getString(R.string.please_confirm_wifi_psw, mConfigDev?.password))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    CacheUtil.setCacheData(mConfigDev?.ssid?:"", Constant.WIFI_SSID, Constant.WIFI_CACHE)
                    CacheUtil.setCacheData(mConfigDev?.password?:"", Constant.WIFI_PASSWORD, Constant.WIFI_CACHE)
                    jumpWifiHostSpot()
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "showConfigWifiDialog")
    }
}
