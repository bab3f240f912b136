package com.quadanex.control.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.CheckNetWork
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.utils.MapUtils
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.LinkedHashSet
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView

@Suppress("DEPRECATION")
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var preAssetName: String? = null
    private lateinit var mDeviceSn: String
    private var isSpot = false
    private var isArea = false

    private var mFromPage = 0

    private var isSubscribeMqtt = false

    private var lastSystemIsManualUser: Long = 0L

    private var mapReceiveTime = 0

    //编辑状态开关
    private var isEditAreaOrSpot = false
    private var isEditCleanData = false

    private var mUpdateMapObser: Observer<Boolean?>? = null
    private var mSubDevUpdate: Observer<Boolean>? = null

    //是否为用户手动模式
    private var isManualUser = false

    private var mServiceType = 0
    private var mTopicList: ArrayList<String>? = null

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    //首次加载属性
    private var isFirstGetProp = false

    //进入后无网络
    private var isFirstNoNetWork = false

    //调试模式日志
    private var debugSb: StringBuilder? = null
    private var debugScrollSb: StringBuilder? = null

    //清扫次数
    private var mCleanCountIndex = 0

    private var mPowerIndex = 0
    private var mWindIndex = 0
    private var mSelectRoomCount = 0

    private var mDeviceName = ""

    //固件APP升级相关
    private var hasNewDeviceVersion = false //是否有新的设备版本

    //提示弹窗
    private var firmwareUpgradeDialog: RobotDialogBottom? = null

    private val robotMapApi = RobotMapApi()
    private var currentFault: Int? = -2

    private var modeNameList: Array<Int>? = null
    private var powerNameList: Array<Int>? = null
    private var waterLvNameList: Array<Int>? = null

    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var repeatNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null

    private var repeatItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private var modeItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private var powerItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private var waterItemList: MutableList<JustChangeBgItemView> = ArrayList()

    private var customList: List<CustomBean>? = null
    private var customRoomAdapter = CustomRoomAdapter(ArrayList())
    private var customNoChangeList: MutableList<CustomBean> = ArrayList()
    /**
     * Keeps selected room ids in insertion order and without duplicates.
     */
    private var selectRoomSet: MutableSet<Byte>? = LinkedHashSet()

    var tabPosition = -1

    private var currentMode = -1
    private var currentPower = -1
    private var currentWater = -1
    private var firstLoadMap = true
    private var firstGetProperties = true
    /**
     * One decimal place with at least one integer digit, e.g. 3.46 becomes "3.5" and 0.04 becomes
     * "0.0".
     */
    private val numFormat = DecimalFormat("#0.0")

    override fun layoutId(): Int = R.layout.activity_control_main


    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        // Any map update clears the room selection.
        mUpdateMapObser = Observer {
            selectRoomSet?.clear()
        }
        mFromPage = intent?.getIntExtra("FROM_PAGE", 0) ?: 0
        IotBase.userId = intent?.getStringExtra("USER_ID") ?: ""
        mDeviceName = intent?.getStringExtra("DEVICE_NAME") ?: ""
        // Throws if the DEVICE_SN extra is missing. Every MQTT and device setup step below reads
        // mDeviceSn, so it must be assigned before them.
        mDeviceSn = intent?.getStringExtra("DEVICE_SN")!!
        mServiceType = intent?.getIntExtra("SERVER_TYPE", 0) ?: 0

        // Replaces the shared robot info with a fresh object for this SN, so values from a
        // previously opened device are not kept.
        IotBase.currentRobotInfo = DeviceInfo()
        IotBase.currentRobotInfo.modeType = "Talsanor.330LC1"
        IotBase.currentRobotInfo.deviceSn = this.mDeviceSn
        // 进入页面先设置是否为控制设备true
        MqttManager.devicePage = true
        // Set before the topic list is built below, so the list is for this device's SN.
        MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn("1559102631358074880", mDeviceSn)
        MqttManager.mCurrentDevSn = mDeviceSn
        //获取属性和地图等主题时使用
        mTopicList = MqttTopicUtil.getInstance()?.subDevTopic()

        // With no network, loading is deferred until connectNectWork sees the connection come
        // back.
        if (!CheckNetWork.isNetwork(this)) {
            isFirstNoNetWork = true
            ToastUtils.show(resources.getString(R.string.please_check_net))
        } else {
            loadHttpData(mServiceType)
        }

        //显示设备名称
        if (mFromPage == 1) {
            findViewById<TextView>(R.id.tv_dev_name).text = mDeviceName
        }

        //初始设置按钮
        setButtonEnabledAreaAndSpot(false)

        //初始化地图
        initMapView()

        //顶部选项卡
        initTabView()

        // Debug buffers exist only in debug mode. Elsewhere debugSb and debugScrollSb stay null.
        if (IotBase.isDebug) {
            findViewById<LinearLayout>(R.id.ll_debug_log).visible()
            debugSb = StringBuilder()
            debugScrollSb = StringBuilder()
            findViewById<TextView>(R.id.tv_debug).text = "设备当前无状态"
            findViewById<TextView>(R.id.tv_debug_scroll).movementMethod =
                ScrollingMovementMethod()
        }

        findViewById<TextView>(R.id.tv_dev_status).text =
            getString(R.string.control_clean_connecting)
        // Starts as offline, matching the "connecting" status text set just above.
        MqttManager.deviceOffline = true

        // This project hides the clean-mode row and shows the repeat-count row instead.
        if (IotBase.projectName == "330LC1") {
            MapUtils.isMapBeauty = true
            findViewById<LinearLayout>(R.id.ll_clean_mode).gone()
            findViewById<PageNavigationView>(R.id.pnv_mode_tab).gone()

            findViewById<LinearLayout>(R.id.ll_txt_repeat_name).visible()
            findViewById<PageNavigationView>(R.id.control_pnv_repeat_tab).visible()
            findViewById<ImageView>(R.id.iv_home_clean_action).gone()
            // Four slots, but only the first two have icons. The last two use empty backgrounds
            // and pass false.
            repeatItemList = mutableListOf(
                newItem(
                    R.mipmap.img_plan_clean_1_blue, R.mipmap.img_plan_clean_1_gray
                ), newItem(
                    R.mipmap.img_plan_clean_2_blue, R.mipmap.img_plan_clean_2_gray
                ), newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false),
                newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
            )
            setUpRepeatTab()
        } else {
            MapUtils.isMapBeauty = false
        }

        saveUserIdCache()

        // After a successful device update, the new-firmware flag is reset.
        mSubDevUpdate = Observer {
            hasNewDeviceVersion = false
        }
        mViewModel.upLoadAppLog()
        dealViewTextSize()
    }

    /**
     * Only the first regained connection after starting offline does the deferred load. The flag
     * is cleared so later reconnects do not reload or resubscribe.
     */
    override fun connectNectWork() {
        super.connectNectWork()
        if (isFirstNoNetWork) {
            isFirstNoNetWork = false
            loadHttpData(mServiceType)
            mViewModel.loopGetProperty()
            // Topic subscription is posted on the main thread 5000 ms after the HTTP requests
            // start, not right after them.
            findViewById<TextView>(R.id.tv_room_select).postDelayed({
                setMqttTopic()
            }, 5000L)
        }
    }


    private fun dealViewTextSize() {
        if (IotBase.isSmallTextOfLanguage) {
            findViewById<RadioButton>(R.id.rb_home_common_clean).textSize = dp2px(5).toFloat()
            findViewById<RadioButton>(R.id.rb_home_custom_clean).textSize = dp2px(5).toFloat()
            val mTypeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            findViewById<RadioButton>(R.id.rb_home_common_clean).typeface = mTypeface
            findViewById<RadioButton>(R.id.rb_home_custom_clean).typeface = mTypeface
        }
    }


    /**
     * Chooses the first missing step. A new server zone or an empty cached URL fetches target
     * URLs. No auth means get an auth token. A different user means clear the MQTT token and get
     * an auth token. Otherwise load devices, then get an MQTT token or connect.
     */
    private fun loadHttpData(serviceType: Int) {
        val server = CacheUtil.getCacheIntData("sdk_domin_address", "sdk_domin_address")
        IotBase.zone = serviceType
        if (server != serviceType) {
            //切换服务器,加载新的Url
            IotBase.resetAllBaseUrl(serviceType)
            CacheUtil.setCacheData(serviceType, "sdk_domin_address", "sdk_domin_address")

            mViewModel.getTargetUrl()
        } else {
            //获取缓存Url
            if (CacheUtil.baseUrl?.APP_open_api.isNullOrEmpty()) {
                mViewModel.getTargetUrl()
                // Returns here, so the auth and MQTT steps below are skipped on this path.
                return
            }
            LogUtilsRobot.d("请求TargetUrls成功001 httpsUrl=" + CacheUtil.baseUrl)
            LogUtilsRobot.d("请求TargetUrls成功002 httpsUrl=" + CacheUtil.baseUrl?.APP_open_api)
            CacheUtil.baseUrl?.let {
                resetAllBaseUrl(it)
            }
            // Covers both no cached user and a user with empty auth.
            if (CacheUtil.user == null || CacheUtil.user?.auth.isNullOrEmpty()) {
                mViewModel.getAuthToken()
            } else {
                if (CacheUtil.user?.userId != IotBase.userId) {
                    // The cached MQTT token belongs to another user, so it is dropped before new
                    // auth is requested.
                    CacheUtil.user?.mqToken = null
                    mViewModel.getAuthToken()
                } else {
                    //获取家庭所有设备数据
                    mViewModel.getAllListDeviceByUserId()
                    //优先检查token是否存在
                    if (CacheUtil.user?.mqToken.isNullOrEmpty()) {
                        mViewModel.getMqttToken()
                    } else {
                        CacheUtil.user?.let {
                            // An existing connection is reused and only the topics are subscribed.
                            if (!MqttManager.isAlreadyConnected()) MqttManager.mqttConnet(
                                it.mqToken, it.userId, it.userId
                            ) else setMqttTopic()
                        }
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(IotBase.currentRobotInfo.nikeName))
            findViewById<TextView>(R.id.tv_dev_name).text = IotBase.currentRobotInfo.nikeName
        // Map polling restarts on resume only once firstLoadMap is false. While it is true,
        // onResume does not start it.
        if (!firstLoadMap) {
            mViewModel.loopGetGridMapJob()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.targetUrlsLiveData.observe(this) {
            createObserverLambda5(this, it)
        }
        mViewModel.getAuthTokenLiveData.observe(this) {
            createObserverLambda6(this, it)
        }
        mViewModel.getMqttTokenLiveData.observe(this) {
            createObserverLambda7(this, it)
        }
        mViewModel.getUserDeivceListLiveData.observe(this) {
            createObserverLambda8(this, it)
        }

        // observeForever is not bound to this activity's lifecycle. The observer stays registered
        // until it is removed with removeObserver, even after the activity is destroyed.
        eventViewModel.updateMapViewEvent.observeForever(mUpdateMapObser!!)
        eventViewModel.subscribeStateEvent.observe(this) {
            createObserverLambda9(this, it)
        }
        eventViewModel.onTransmitMessageEvent.observe(this) {
            createObserverLambda10(this, it)
        }
        mViewModel.getPreferenceLiveData.observe(this) {
            createObserverLambda12(this, it)
        }
        eventViewModel.devPropertyEvent.observe(this) {
            createObserverLambda13(this, it)
        }
        eventViewModel.devPathEvent.observe(this) {
            createObserverLambda14(this, it)
        }
        eventViewModel.logEvent.observe(this) {
            createObserverLambda15(this, it)
        }
        eventViewModel.devStateEvent.observe(this) {
            createObserverLambda16(this, it)
        }
        mViewModel.otaFirmwareInfoLiveData.observe(this) {
            createObserverLambda17(this, it)
        }
        mViewModel.downloadForByteArrayLiveData.observe(this) {
            createObserverLambda18(this, it)
        }
        mViewModel.setCleanDataReplyLiveData.observe(this) {
            createObserverLambda19(this, it)
        }
        mViewModel.getMemoryMapLiveData.observe(this) {
            createObserverLambda20(this, it)
        }
        eventViewModel.startSubscribeTopic.observe(this) {
            createObserverLambda21(this, it)
        }
        // Registered with observeForever like mUpdateMapObser, so it also outlives the activity
        // unless removed.
        mSubDevUpdate?.let { eventViewModel.devUpdateSuccessEvent.observeForever(it) }
        eventViewModel.upLoadAppLog.observe(this) {
            createObserverLambda22(it)
        }
        mViewModel.getOSSAccessUrlLogLiveData.observe(this) {
            createObserverLambda23(this, it)
        }
        mViewModel.getAwsAccessUrlLogLiveData.observe(this) {
            createObserverLambda24(this, it)
        }
        mViewModel.upLoadAppLogLiveData.observe(this) {
            createObserverLambda25(this, it)
        }
    }
}
