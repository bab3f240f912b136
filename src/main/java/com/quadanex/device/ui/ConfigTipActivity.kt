/*
 * Shows the network-setup guide for one product and prepares the service endpoints and tokens that
 * the next step needs, then opens WifiConfigActivity. initView reads the intent extras, and
 * loadHttpData picks the first request from the cached server type, cached base URLs and the
 * cached user. The observers in createObserver chain the results: target URLs lead to an auth
 * token, and the auth token leads to the product list and an MQTT token. The product list sets
 * mConfigDev and fills the guide views. State is shared through CacheUtil (user and base URLs),
 * IotBase.userId and zone, the RetrofitUrlManager global domain and Constant.MQTT_SERVER_URL.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.ErrorCode
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityConfigTipBinding
import com.quadanex.device.vm.ConfigNetWorkVM

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.putExtras
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import timber.log.Timber

/**
 * 设备配网  wifi指示灯
 */
class ConfigTipActivity : BaseActivity<ConfigNetWorkVM, ActivityConfigTipBinding>() {
    /**
     * Default product id, replaced by the required PRODUCT_ID extra in initView; product-list
     * items are matched against it by id.
     */
    var mProductId = "1559102631358074880"
    /**
     * Product chosen for setup; it stays null until a product-list item's id equals mProductId,
     * and toNext substitutes an empty ProductInfo when it is still null.
     */
    var mConfigDev: ProductInfo? = null
    private var mUserId: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_config_tip
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val loConfig = findViewById<LottieAnimationView>(R.id.lo_config)
        loConfig.setImageAssetsFolder("images.apreset/");

        // The !! throws a NullPointerException when the USER_ID extra is absent; the id goes into
        // IotBase.userId before loadHttpData so it can be compared with the cached user's id.
        mUserId = (intent?.getStringExtra("USER_ID"))!!
        IotBase.userId = mUserId
        // SERVER_TYPE falls back to 0 when the extra is missing or the intent is null.
        loadHttpData(intent?.getIntExtra("SERVER_TYPE", 0) ?: 0)
        mProductId = (intent?.getStringExtra("PRODUCT_ID"))!!
        LogUtilsRobot.d("选择产品 " + mConfigDev)

        if (mConfigDev != null) {
            Glide.with(appContext)
                .load(R.mipmap.iv_config_network_device)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(findViewById<ImageView>(R.id.iv_robot_guide_image))
            val tvGuideTitle = findViewById<TextView>(R.id.tv_guide_title)
            tvGuideTitle.text = mConfigDev?.guideTitle
            val tvGuideText = findViewById<TextView>(R.id.tvGuideText)
            tvGuideText.text = mConfigDev?.guideDesc
        }
        initDataView()
        // saveUserIdCache must run after loadHttpData, because loadHttpData compares the new id
        // with the previously cached one; writing the new id first would make them equal and skip
        // the re-authentication.
        saveUserIdCache()
    }

    private fun initDataView() {
    }

    // 拉取http接口数据
    private fun loadHttpData(serviceType: Int) {
        // Server type stored on the last visit. For example, cached 0 and intent 1 gives a
        // mismatch, so the base URLs are reset, 1 is stored and target URLs are requested again.
        val lastSpType = CacheUtil.getCacheIntData("sdk_domin_address", "sdk_domin_address")
        IotBase.zone = serviceType.toString()
        //每次进来，如果选择的业务域名的类型，有变化，重新设置SP
        if (lastSpType != serviceType) {
            IotBase.resetAllBaseUrl(serviceType)
            CacheUtil.setCacheData(serviceType, "sdk_domin_address", "sdk_domin_address")
            mViewModel.getTargetUrl()
        } else {//请求 域名地址
            // Cached base URLs count only when APP_open_api is non-empty; otherwise the target
            // URLs are fetched again.
            if (CacheUtil.getBaseUrl() != null && !CacheUtil.getBaseUrl()?.APP_open_api.isNullOrEmpty()) {
                CacheUtil.getBaseUrl()?.let {
                    resetAllBaseUrl(it)
                }
                //已有 AUTH 时，按缓存的用户id 决定是否重新请求
                if (CacheUtil.getUser() != null && CacheUtil.getUser()?.auth != null && CacheUtil.getUser()?.auth!!.isNotEmpty()) {
                    //用户id 变化时清空 MQTT token，重新请求 AUTH
                    if(CacheUtil.getUser()?.userId != IotBase.userId){
                        // A different user id invalidates the MQTT token, and a new auth token is
                        // requested, whose observer then loads products and the MQTT token.
                        CacheUtil.getUser()?.mqToken = null
                        mViewModel.getAuthToken()
                    } else {
                        Timber.d("CacheUtil.getBaseUrl()2")
                        mViewModel.getAllProduct()
                        // The MQTT token is requested only when it is null or empty; an existing
                        // token is reused.
                        if(CacheUtil.getUser()?.mqToken == null || TextUtils.isEmpty(CacheUtil.getUser()?.mqToken)) {
                            mViewModel.getMqttToken()
                        }
                    }
                } else {
                    mViewModel.getAuthToken()
                }
            } else {
                mViewModel.getTargetUrl()
            }
        }


    }

    /**
     * 缓存当前用户id
     */
    private fun saveUserIdCache() {
        // The existing cached user is reused, so its auth and mqToken fields survive and only
        // userId is replaced.
        var iUser = CacheUtil.getUser()
        if (iUser == null) {
            iUser = UserInfo()
        }
        iUser.userId = IotBase.userId
        CacheUtil.setUser(iUser)
    }

    override fun createObserver() {
        super.createObserver()
        //请求 target urls 的结果
        mViewModel.targetUrlsLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                it?.apply {
                    // The domain field is decrypted to JSON and parsed into TargetUrls; the URLs
                    // are cached and applied before the auth request, so that request goes to the
                    // new domain.
                    var decryptRsp = AesUtil.decrypt(it.domain)
                    LogUtilsRobot.d("请求TargetUrls成功01=$decryptRsp")
                    val targetUrls = Gson().fromJson(decryptRsp, TargetUrls::class.java)
                    targetUrls?.apply {
                        CacheUtil.setBaseUrl(targetUrls)//重要：域名缓存起来
                        resetAllBaseUrl(targetUrls)
                        mViewModel.getAuthToken()
                    }
                }
            }, {
                // Network failures show a localized hint; any other error shows the server's
                // message.
                if (it.errCode == ErrorCode.NETWORK_EXCEPTION) {
                    ToastUtils.show(getString(R.string.please_check_net))
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        })

        mViewModel.getAllProductListLiveData.observe(this) { resultState ->
            parseState(resultState, {
                // A null or empty list leaves mConfigDev unchanged; when several items share the
                // id, the loop keeps the last one.
                if (it != null && it.isNotEmpty()) {
                    LogUtilsRobot.d("产品列表  ： " + it)
                    for (item in it) {
                        if (item.id.equals(mProductId)) {
                            mConfigDev = item
                        }
                    }
                    if (mConfigDev != null) {
                        Glide.with(appContext)
                            .load(R.mipmap.iv_config_network_device)
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(findViewById<ImageView>(R.id.iv_robot_guide_image))
                        val tvGuideTitle = findViewById<TextView>(R.id.tv_guide_title)
                        tvGuideTitle.text = mConfigDev?.guideTitle
                        val tvGuideText = findViewById<TextView>(R.id.tvGuideText)
                        tvGuideText.text = mConfigDev?.guideDesc
                    }
                }

            }, {
                // Forbidden or unauthorized errors trigger a fresh auth token, and its observer
                // requests the product list again.
                if (it.errCode == ErrorCode.FORBID_URI || it.errCode == ErrorCode.NO_AUTH) {
                    mViewModel.getAuthToken()
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        }

        //请求AuthToken 的结果
        mViewModel.getAuthTokenLiveData.observe(this) { resultState ->
            parseState(resultState, {
                it?.apply {
                    // An empty token is ignored, so no product or MQTT request follows.
                    if (it.length > 0) {
                        val userv = CacheUtil.getUser() ?: UserInfo()
                        userv.auth = it
                        CacheUtil.setUser(userv)
                        mViewModel.getAllProduct()
                        mViewModel.getMqttToken()
                    }
                }
            }, {
                ToastUtils.show(it.errorMsg)
            })
        }
        //请求 MQTTToken 的结果
        mViewModel.getMqttTokenLiveData.observe(this) { resultState ->
            parseState(resultState, {
                val userV = CacheUtil.getUser() ?: UserInfo()
                // The MQTT credential arrives encrypted and is cached in decrypted form.
                userV.mqToken = AesUtil.decryptMqtt(it?.mqttAuth)
                CacheUtil.setUser(userV)
            }, {
                if (it.errCode == ErrorCode.FORBID_URI || it.errCode == ErrorCode.NO_AUTH) {
                    mViewModel.getAuthToken()
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        }

    }

    /**
     * 重置所有的基础URL
     */
    fun resetAllBaseUrl(targetUrls: TargetUrls) {


        //1 先取http
        var urlOld = targetUrls.APP_open_api

        // A non-empty CDN address takes precedence over APP_open_api.
        if (!targetUrls.APP_open_api_CDN.isNullOrEmpty()) {
            urlOld = targetUrls.APP_open_api_CDN
        }

        var httpsUrl = Constant.HTTP_HEAD_PIN + urlOld
        //去掉 "net" 之后的端口部分
        if (httpsUrl.contains("net:")) {
            // Everything from the first "net:" on is cut; for example, a host ending in "net:8443"
            // becomes the same host ending in "net", dropping the port and anything after it.
            httpsUrl = httpsUrl.substringBefore("net:") + "net"
        }

        val manager = RetrofitUrlManager.getInstance()
        // All Retrofit calls routed through RetrofitUrlManager use this domain from now on.
        manager.setGlobalDomain(httpsUrl)
        /**
         * 2 再取 mqtt
         */
        var mqttServer = targetUrls.MQTT
        // A non-empty MQTT_ga overrides the MQTT address.
        if (!targetUrls.MQTT_ga.isNullOrEmpty()) {
            mqttServer = targetUrls.MQTT_ga
        }
        // This global value is overwritten on every call, so the last applied TargetUrls decides
        // the MQTT server.
        Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + mqttServer

        LogUtilsRobot.d("请求TargetUrls成功05 httpsUrl=$httpsUrl \n  MQTT_SERVER_URL= ${Constant.MQTT_SERVER_URL}")
    }

    /**
     * Click handlers reached from the layout through mDatabind.click, which is set in initView.
     */
    inner class ProxyClick {

        fun toConfigTipBack() {

            finish()
        }

        /**
         * 点击下一步
         */
        fun toNext() {
            // The empty fallback keeps the !! below from throwing, so the wifi screen receives a
            // ProductInfo with no data when no product matched.
            if (mConfigDev == null) {
                mConfigDev = ProductInfo()
            }
            LogUtilsRobot.d("配网流程2：开始选择wifi")
            startActivity(
                Intent(this@ConfigTipActivity, WifiConfigActivity::class.java)
                    .putExtras("config_network_dev" to mConfigDev!!)
            )
        }

        fun checkLight() {

        }

    }
}
