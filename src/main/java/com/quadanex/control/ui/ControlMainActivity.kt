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
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.control.bean.CurrentPos
import com.mivevo.bean.RobotPoseInfo
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState
import android.annotation.SuppressLint
import android.util.Log
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadanex.res.ext.init
import com.mivevo.main.glview.GlobalView
import timber.log.Timber
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.res.dialog.WarningTipDialog
import com.mivevo.bean.MapPointInfos
import com.mivevo.bean.PointBean
import me.hgj.jetpackmvvm.ext.util.dataFloat
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment
import java.math.RoundingMode
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadanex.control.dialog.MoppingSetTipDialog
import com.quadanex.res.dialog.CreateMapTipDialog
import com.quadanex.res.dialog.WarningCenterTipDialog
import me.hgj.jetpackmvvm.ext.launch
import android.content.Intent
import android.widget.RelativeLayout
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.Constant
import com.quadanex.settings.ui.SettingsMainActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import me.hgj.jetpackmvvm.util.putExtras
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import com.quadanex.common.utils.CheckUtils
import com.mivevo.bean.CleanPlanInfo

/**
 * The suppression covers the deprecated platform calls used here, such as overriding onBackPressed
 * and reading a Serializable extra with getSerializableExtra.
 */
@Suppress("DEPRECATION")
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var preAssetName: String? = null
    /**
     * Set from the DEVICE_SN extra in initView with a non-null assertion, so launching without
     * that extra throws; the serial is copied into IotBase.currentRobotInfo and
     * MqttManager.mCurrentDevSn and is used for the MQTT topics.
     */
    lateinit var mDeviceSn: String
    /**
     * isSpot and isArea record which map edit the user opened: setSpotClean and setAreaClean set
     * them as a pair, so they are never both true when set by those methods. onMemoryMap reads the
     * pair to choose the hint text and the map mode.
     */
    private var isSpot = false
    private var isArea = false

    /**
     * Taken from the FROM_PAGE extra with 0 as the default; only the value 1 writes mDeviceName
     * into the title view during initView.
     */
    var mFromPage = 0

    private var isSubscribeMqtt = false

    /**
     * Holds 0 when no hold is pending; getPropertyInitDataView stamps it with the current time on
     * the first idle report after a manual area or spot edit, and puts it back to 0 once a report
     * gets through to the tab sync.
     */
    private var lastSystemIsManualUser: Long = 0L

    /**
     * Time of the last map download, stamped by onMapDownloaded before it decides whether to
     * parse; getPropertyInitDataView compares it with the current time.
     */
    private var mapReceiveTime = 0

    //编辑状态开关
    //重点/区域切换
    private var isEditAreaOrSpot = false
    /**
     * True while the adjust bottom sheet is open: toAdjust sets it, and the sheet's collapsed and
     * hidden states and the setCleanData reply clear it. While true, getPropertyInitDataView and
     * dealGetPreferenceResp leave the common/custom tabs and the mode tabs as the user has set
     * them.
     */
    private var isEditCleanData = false

    /**
     * Registered with observeForever in createObserver, so it is not tied to the lifecycle and
     * onDestroy must remove it; each map view update event clears the selected rooms.
     */
    private var mUpdateMapObser: Observer<Boolean?>? = null
    /**
     * Also registered with observeForever and removed in onDestroy; a device update success event
     * clears hasNewDeviceVersion, so the settings screen is opened without the new-version flag
     * afterwards.
     */
    private var mSubDevUpdate: Observer<Boolean>? = null

    //是否为用户手动模式
    private var isManualUser = false

    /**
     * Server index from the SERVER_TYPE extra (default 0); loadHttpData compares it with the
     * cached index to decide whether all base URLs must be reset.
     */
    private var mServiceType = 0
    /**
     * Topic list built in initView from MqttTopicUtil after the product id and serial are
     * registered. setMqttTopic asserts it is non-null, so it must be set before any subscribe;
     * onDestroy edits it before unsubscribing.
     */
    private var mTopicList: ArrayList<String>? = null

    /**
     * Built from fl_bottom_layout in initTabView and started hidden; toAdjust toggles it between
     * hidden and expanded, and closeAdjust hides it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    //首次加载属性
    private var isFirstGetProp = false

    //进入后无网络
    private var isFirstNoNetWork = false

    //调试模式日志
    private var debugSb: StringBuilder? = null
    /**
     * Created only when IotBase.isDebug is set; setDebugScrollText inserts each new line at the
     * front, so the newest entry shows first.
     */
    private var debugScrollSb: StringBuilder? = null

    //清扫次数
    private var mCleanCountIndex = 0

    /**
     * Index of the selected water tab, 0 to 2, despite its name; editNormalMode sends it plus 1,
     * so the device receives the 1-based water level again.
     */
    private var mPowerIndex = 0
    /**
     * Index of the selected power tab, 0 to 3; editNormalMode sends it as the first value of
     * setNormalCleanData.
     */
    private var mWindIndex = 0
    /**
     * Count of custom rooms with check == 1, recomputed by dealGetPreferenceResp and by the custom
     * confirm button; the room-selection label shows it, and 0 shows the "none" text instead.
     */
    private var mSelectRoomCount = 0

    /**
     * From the DEVICE_NAME extra; shown in the title only when mFromPage is 1, and onResume
     * replaces the title with the robot nickname when one is set.
     */
    var mDeviceName = ""

    //固件APP升级相关
    private var hasNewDeviceVersion = false //是否有新的设备版本

    //提示弹窗
    private var firmwareUpgradeDialog: RobotDialogBottom? = null

    /**地图API*/
    val robotMapApi = RobotMapApi()
    /**
     * Drives the fault panel from one code at a time. currentFault holds the last code applied.
     * Starts at -2, which no branch handles, so the first call always gets past the duplicate
     * check, whatever it carries, null included.
     * Starts at -2; the mopping dialog's confirm sets it to -1.
     */
    private var currentFault: Int? = -2

    /**
     * String resource ids indexed by tab position: power has four names for its four tabs, while
     * mode and water have three names because the fourth item in those rows is an empty
     * placeholder that cannot be clicked.
     */
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>
    private lateinit var modeNameList: Array<Int>

    /**
     * Each controller is built once by its setUp*Tab method; the null check there keeps the
     * selection listener from being added again on every property report.
     */
    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var repeatNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null

    //所有更换的模式数据项
    private var repeatItemList: MutableList<JustChangeBgItemView> = ArrayList()
    /**
     * Item views for the mode, power and water rows, filled in initTabView before setUpModeTab,
     * setUpPowerTab and setUpWaterTab read indexes 0 to 3 from them.
     */
    private var modeItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private var powerItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private var waterItemList: MutableList<JustChangeBgItemView> = ArrayList()

    // 自定义房间数据列表
    var customList: List<CustomBean>? = null
    /**
     * Adapter of the custom room list; its data is replaced with customList whenever the list is
     * rebuilt or re-sorted.
     */
    var customRoomAdapter = CustomRoomAdapter(ArrayList())
    private var customNoChangeList: MutableList<CustomBean> = ArrayList()
    //选择的房间
    private var selectRoomSet: MutableSet<Byte> = LinkedHashSet()

    /**
     * 0 for the common tab, 1 for the custom tab, -1 until a tab is first chosen; editCustomMode
     * and editNormalMode send it to setPreferenceType.
     */
    var tabPosition = -1

    /**
     * Last cleaning mode read from a property report; getPropertyInitDataView stores it before it
     * re-syncs the mode tab.
     */
    private var currentMode = -1
    private var currentPower = -1
    private var currentWater = -1
    /**
     * True until the first map parse finishes; onParseFinish then drops the background and
     * relocates once, and from then on onResume restarts grid-map polling.
     */
    private var firstLoadMap = true
    /**
     * True until the first property report, which asks for the map language and the type 0 map and
     * starts grid-map polling; later reports skip those calls.
     */
    private var firstGetProperties = true
    /**
     * One decimal place; getPropertyInitDataView sets HALF_UP before formatting, so a
     * cleaning_area of 1235 becomes 12.35 and shows as "12.4".
     */
    private val numFormat = DecimalFormat("#0.0")

    companion object {
        // Mode tab values of IotBase.currentStatus.modeType, in tab order; Custom is the fourth tab.
        const val MODE_Sweep = 0
        const val MODE_MIX = 1
        const val MODE_Mop = 2
        const val MODE_Custom = 3
        // Map clean mode of the room selection (global clean), as passed to setCurrentCleanMode.
        const val WORK_MODE_AUTO = 18
    }

    // Views the former kotlinx.android.synthetic code reads by id name, from the binding.
    private val cancel_custom get() = mDatabind.layoutCleanCustom.cancelCustom
    private val cancel_normal get() = mDatabind.layoutCleanConfig.cancelNormal
    private val confirm_custom get() = mDatabind.layoutCleanCustom.confirmCustom
    private val confirm_normal get() = mDatabind.layoutCleanConfig.confirmNormal
    private val fl_bottom_layout get() = mDatabind.flBottomLayout
    private val home_charge_text get() = mDatabind.homeChargeText
    private val home_clean_text get() = mDatabind.homeCleanText
    private val iv_battery_image get() = mDatabind.ivBatteryImage
    private val iv_home_area get() = mDatabind.ivHomeArea
    private val iv_home_clean_action get() = mDatabind.ivHomeCleanAction
    private val iv_home_spot get() = mDatabind.ivHomeSpot
    private val lav_gif_view get() = mDatabind.lavGifView
    private val layout_clean_config get() = mDatabind.layoutCleanConfig.root
    private val layout_clean_custom get() = mDatabind.layoutCleanCustom.root
    private val layout_map get() = mDatabind.layoutMap
    private val ll_status_point get() = mDatabind.llStatusPoint
    private val ll_status_room_select get() = mDatabind.llStatusRoomSelect
    private val rb_home_common_clean get() = mDatabind.rbHomeCommonClean
    private val rb_home_custom_clean get() = mDatabind.rbHomeCustomClean
    private val rb_home_group get() = mDatabind.rbHomeGroup
    private val rl_mask_layout get() = mDatabind.rlMaskLayout
    private val rv_custom_list_view get() = mDatabind.layoutCleanCustom.rvCustomListView
    private val tv_dev_status get() = mDatabind.tvDevStatus
    private val tv_home_area get() = mDatabind.tvHomeArea
    private val tv_home_area_title get() = mDatabind.tvHomeAreaTitle
    private val tv_home_battery get() = mDatabind.tvHomeBattery
    private val tv_home_time get() = mDatabind.tvHomeTime
    private val tv_home_time_title get() = mDatabind.tvHomeTimeTitle
    private val tv_point_tip get() = mDatabind.tvPointTip
    private val tv_room_select get() = mDatabind.tvRoomSelect
    /**
     * These four look the view up by id on every read; the two layouts are typed nullable, so
     * callers reach them with safe calls.
     */
    private val ll_bottom_layout_normal get() = findViewById<LinearLayout?>(R.id.ll_bottom_layout_normal)
    private val ll_bottom_layout_custom get() = findViewById<LinearLayout?>(R.id.ll_bottom_layout_custom)
    private val tab_view get() = findViewById<android.view.View>(R.id.tab_view)
    private val tv_tab_bottom_content get() = findViewById<TextView>(R.id.tv_tab_bottom_content)

    /**
     * Layout inflated by the base activity, which provides mDatabind from it.
     */
    override fun layoutId(): Int = R.layout.activity_control_main


    /**
     * Steps run in a fixed order: the intent extras and the IotBase robot info come first, then
     * the MQTT device flags and the topic list, and only then loadHttpData. That last call can
     * reach setMqttTopic, which needs mTopicList to be set already.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        mUpdateMapObser = Observer {
            selectRoomSet?.clear()
        }
        // Missing extras fall back to 0 or an empty string here; DEVICE_SN alone is required.
        mFromPage = intent?.getIntExtra("FROM_PAGE", 0) ?: 0
        IotBase.userId = intent?.getStringExtra("USER_ID") ?: ""
        mDeviceName = intent?.getStringExtra("DEVICE_NAME") ?: ""
        // The non-null assertion throws when the extra is missing, which stops the screen before
        // any MQTT state is changed.
        mDeviceSn = intent?.getStringExtra("DEVICE_SN")!!
        mServiceType = intent?.getIntExtra("SERVER_TYPE", 0) ?: 0

        // A fresh DeviceInfo replaces whatever robot the previous screen left in the global, so
        // all later reads of currentRobotInfo see only this device's serial and model type.
        IotBase.currentRobotInfo = DeviceInfo()
        IotBase.currentRobotInfo.modeType = "Talsanor.330LC1"
        IotBase.currentRobotInfo.deviceSn = this.mDeviceSn
        // 进入页面先设置是否为控制设备true
        MqttManager.isDevicePage = true
        // Registers the fixed product id with this serial, and subDevTopic below builds the device
        // topics from that pair; onDestroy clears the pair again.
        MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn("1559102631358074880", mDeviceSn)
        MqttManager.mCurrentDevSn = mDeviceSn
        //获取属性和地图等主题时使用
        mTopicList = MqttTopicUtil.getInstance()?.subDevTopic()

        // Without a network, the flag lets connectNectWork run the whole load chain once the
        // connection returns; otherwise loading starts at once.
        if (!CheckNetWork.isNetwork(this)) {
            isFirstNoNetWork = true
            ToastUtils.show(resources.getString(R.string.please_check_net))
        } else {
            // Loads URLs, tokens and the MQTT connection for the chosen server index; each step
            // continues in the result callbacks registered in createObserver.
            loadHttpData(mServiceType)
        }

        //显示设备名称
        if (mFromPage == 1) {
            // Only the page identified by FROM_PAGE 1 shows the raw device name here; onResume
            // later prefers the nickname.
            findViewById<TextView>(R.id.tv_dev_name).text = mDeviceName
        }

        //初始设置按钮
        setButtonEnabledAreaAndSpot(false)

        //初始化地图
        initMapView()

        //顶部选项卡
        initTabView()

        // Debug mode shows the two debug text panels and creates their buffers; without it the
        // buffers stay null and setDebugScrollText does nothing.
        if (IotBase.isDebug) {
            findViewById<LinearLayout>(R.id.ll_debug_log).visible()
            debugSb = StringBuilder()
            debugScrollSb = StringBuilder()
            findViewById<TextView>(R.id.tv_debug).text = "设备当前无状态"
            findViewById<TextView>(R.id.tv_debug_scroll).movementMethod =
                ScrollingMovementMethod()
        }

        // The status reads "connecting" and the device counts as offline until the first property
        // report, whose handleFault call sets isDeviceOffline back to false unless the fault is
        // -1.
        findViewById<TextView>(R.id.tv_dev_status).text =
            getString(R.string.control_clean_connecting)
        MqttManager.isDeviceOffline = true

        // The 330LC1 project hides the mode row and the clean action icon and shows a repeat row
        // instead. That row has two real choices and two empty placeholders, so the tab strip
        // keeps four slots like the other rows.
        if (IotBase.projectName == "330LC1") {
            MapUtils.isMapBeauty = true
            findViewById<LinearLayout>(R.id.ll_clean_mode).gone()
            findViewById<PageNavigationView>(R.id.pnv_mode_tab).gone()

            findViewById<LinearLayout>(R.id.ll_txt_repeat_name).visible()
            findViewById<PageNavigationView>(R.id.control_pnv_repeat_tab).visible()
            findViewById<ImageView>(R.id.iv_home_clean_action).gone()
            // The third argument false makes the placeholder items unclickable; only indexes 0 and
            // 1 are ever enabled by setUpRepeatTab.
            repeatItemList = mutableListOf(
                newItem(
                    R.mipmap.img_plan_clean_1_blue, R.mipmap.img_plan_clean_1_gray
                ), newItem(
                    R.mipmap.img_plan_clean_2_blue, R.mipmap.img_plan_clean_2_gray
                ), newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false),
                newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
            )
            // Builds the repeat tab now so the row already has a selection before the first
            // property report arrives.
            setUpRepeatTab()
        } else {
            MapUtils.isMapBeauty = false
        }

        // Stores IotBase.userId into the cached user, so loadHttpData compares it with the cached
        // account on the next start.
        saveUserIdCache()

        // Kept in a field because observeForever needs the same instance for removeObserver in
        // onDestroy.
        mSubDevUpdate = Observer {
            hasNewDeviceVersion = false
        }
        // Asks the view model to upload the app log once per screen start; the OSS or AWS URL
        // results and the clear step are handled by the callbacks registered in createObserver.
        mViewModel.upLoadAppLog()
        // Runs after the tabs exist so it can shrink the two tab labels for the languages flagged
        // by IotBase.isSmallTextOfLanguage.
        dealViewTextSize()
    }

    /**
     * Called by the base activity when the network comes back; the work below runs only when the
     * screen started offline, and only once, because the flag is cleared first.
     */
    override fun connectNectWork() {
        super.connectNectWork()
        // Restarts the full start chain and the property loop that could not run while offline.
        if (isFirstNoNetWork) {
            isFirstNoNetWork = false
            loadHttpData(mServiceType)
            mViewModel.loopGetProperty()
            // The topics are subscribed 5000 ms later on the main thread, posted through a view.
            findViewById<TextView>(R.id.tv_room_select).postDelayed({
                setMqttTopic()
            }, 5000L)
        }
    }


    /**
     * For languages that need small text, both tab labels are set to the pixel size of 5 dp with a
     * normal typeface; for other languages nothing changes.
     */
    private fun dealViewTextSize() {
        if (IotBase.isSmallTextOfLanguage) {
            findViewById<RadioButton>(R.id.rb_home_common_clean).setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(5).toFloat())
            findViewById<RadioButton>(R.id.rb_home_custom_clean).setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(5).toFloat())
            val mTypeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            findViewById<RadioButton>(R.id.rb_home_common_clean).typeface = mTypeface
            findViewById<RadioButton>(R.id.rb_home_custom_clean).typeface = mTypeface
        }
    }


    /**
     * Chooses how much of the start chain to redo. Example: cached index 1 and serviceType 2 reset
     * all base URLs, cache 2 and fetch the target URLs again. With the same index and a cached API
     * URL, the cached URLs are applied and the token checks below decide whether auth, the MQTT
     * token or only the subscription is needed.
     */
    private fun loadHttpData(serviceType: Int) {
        // Last server index cached by a previous run; it is compared with the requested index to
        // see whether the server changed.
        val server = CacheUtil.getCacheIntData("sdk_domin_address", "sdk_domin_address")
        // Sets the zone to the requested index before any URL is built.
        IotBase.zone = serviceType.toString()
        // A different server invalidates the cached URLs and tokens' hosts, so the URLs are reset
        // and the chain restarts from the target URL request.
        if (server != serviceType) {
            //切换服务器,加载新的Url
            IotBase.resetAllBaseUrl(serviceType)
            CacheUtil.setCacheData(serviceType, "sdk_domin_address", "sdk_domin_address")

            mViewModel.getTargetUrl()
        } else {
            //获取缓存Url
            if (CacheUtil.baseUrl?.APP_open_api.isNullOrEmpty()) {
                // Without a cached API URL nothing can be called yet, so the target URL request
                // runs and this method stops; DomainsSuccessCallback continues the chain.
                mViewModel.getTargetUrl()
                return
            }
            LogUtilsRobot.d("请求TargetUrls成功001 httpsUrl=" + CacheUtil.baseUrl)
            LogUtilsRobot.d("请求TargetUrls成功002 httpsUrl=" + CacheUtil.baseUrl?.APP_open_api)
            // Applies the cached domains to Retrofit and the MQTT server URL before any token
            // request is sent.
            CacheUtil.baseUrl?.let {
                resetAllBaseUrl(it)
            }
            // No cached user or no auth token means the user must be authenticated first;
            // UserTokenCallback continues from there.
            if (CacheUtil.user == null || CacheUtil.user?.auth.isNullOrEmpty()) {
                mViewModel.getAuthToken()
            } else {
                // The cached user belongs to another account, so its MQTT token is cleared and a
                // new auth token is requested; the MQTT token is then fetched again after auth.
                if (CacheUtil.user?.userId != IotBase.userId) {
                    // Clearing the token here makes the later check see it as empty and request a
                    // new one.
                    CacheUtil.user?.mqToken = null
                    mViewModel.getAuthToken()
                } else {
                    //获取家庭所有设备数据
                    mViewModel.getAllListDeviceByUserId()
                    //优先检查token是否存在
                    if (CacheUtil.user?.mqToken.isNullOrEmpty()) {
                        // The device list request above runs in parallel; a missing MQTT token is
                        // requested and MqttTokenCallback connects once it arrives.
                        mViewModel.getMqttToken()
                    } else {
                        // With a token, an existing connection goes straight to subscribing;
                        // otherwise mqttConnet uses the user id as both its second and third
                        // argument.
                        CacheUtil.user?.let {
                            // When already connected no subscribe event will come from a new
                            // connection, so the topics are subscribed directly.
                            if (!MqttManager.isAlreadyConnected()) MqttManager.mqttConnet(
                                it.mqToken, it.userId, it.userId
                            ) else setMqttTopic()
                        }
                    }
                }

            }
        }
    }

    /**
     * The nickname may change in the settings screen, so it is re-read on every resume.
     */
    override fun onResume() {
        super.onResume()
        // An empty nickname leaves the title as set in initView.
        if (!TextUtils.isEmpty(IotBase.currentRobotInfo.nikeName))
            findViewById<TextView>(R.id.tv_dev_name).text = IotBase.currentRobotInfo.nikeName
        // onPause stops grid-map polling with exitGridMap; it is restarted here, but only after
        // the first map parse, because before that onDevProperty starts it.
        if (!firstLoadMap) {
            mViewModel.loopGetGridMapJob()
        }
    }

    /**
     * Registers every result and event handler; most are lifecycle-bound with observe(this), but
     * the two observeForever registrations must be removed in onDestroy.
     */
    override fun createObserver() {
        super.createObserver()
        // The start chain (domains, user token, MQTT token, device list) is handled by the
        // callback classes written for these results.
        mViewModel.targetUrlsLiveData.observe(this) {
            // The start chain continues in order: domains, user token, MQTT token and device list;
            // each success callback starts the next request, and the error callbacks handle each
            // failure.
            parseState(it, DomainsSuccessCallback(this), DomainsErrorCallback(this))
        }
        mViewModel.getAuthTokenLiveData.observe(this) {
            // A null token is passed on as an empty string.
            parseState(it, { token -> UserTokenCallback(this)(token ?: "") })
        }
        mViewModel.getMqttTokenLiveData.observe(this) {
            parseState(it, MqttTokenCallback(this), MqttTokenErrorCallback(this))
        }
        mViewModel.getUserDeivceListLiveData.observe(this) {
            parseState(it, DeviceListCallback(this), DeviceListErrorCallback(this))
        }

        // Forever-observed with the stored observer so onDestroy can remove exactly this instance.
        eventViewModel.updateMapViewEvent.observeForever(mUpdateMapObser!!)
        // Subscription results drive property polling; see onSubscribeState.
        eventViewModel.subscribeStateEvent.observe(this) {
            onSubscribeState(this, it)
        }
        eventViewModel.onTransmitMessageEvent.observe(this) {
            onMqttReply(this, it)
        }
        mViewModel.getPreferenceLiveData.observe(this) {
            onPreference(this, it)
        }
        eventViewModel.devPropertyEvent.observe(this) {
            onDevProperty(this, it)
        }
        eventViewModel.devPathEvent.observe(this) {
            onDevPath(this, it)
        }
        eventViewModel.logEvent.observe(this) {
            onLogEvent(this, it)
        }
        eventViewModel.devStateEvent.observe(this) {
            onDevStateEvent(this, it)
        }
        mViewModel.otaFirmwareInfoLiveData.observe(this) {
            parseState(it, FirmwareInfoCallback(this))
        }
        mViewModel.downloadForByteArrayLiveData.observe(this) {
            // A null download is ignored; a byte array goes to onMapDownloaded for parsing.
            if (it != null) onMapDownloaded(this, it)
        }
        mViewModel.setCleanDataReplyLiveData.observe(this) {
            onSetCleanDataReply(this, it)
        }
        mViewModel.getMemoryMapLiveData.observe(this) {
            onMemoryMap(this, it)
        }
        eventViewModel.startSubscribeTopic.observe(this) {
            onStartSubscribeTopic(this, it)
        }
        // Registered only if the observer exists; onDestroy removes it under the same check.
        mSubDevUpdate?.let { eventViewModel.devUpdateSuccessEvent.observeForever(it) }
        eventViewModel.upLoadAppLog.observe(this) {
            onUpLoadAppLog(it)
        }
        mViewModel.getOSSAccessUrlLogLiveData.observe(this) {
            parseState(it, { resp -> resp?.let(OssUploadCallback(this)) }, OssErrorCallback(this))
        }
        mViewModel.getAwsAccessUrlLogLiveData.observe(this) {
            parseState(it, { resp -> resp?.let(AwsUploadCallback(this)) }, AwsErrorCallback(this))
        }
        mViewModel.upLoadAppLogLiveData.observe(this) {
            parseState(it, ClearLogCallback(this))
        }
    }

    private fun createObserverLambda5(owner: ControlMainActivity, it: ResultState<Any?>) {
        owner.parseState(it, {
            owner.getPropertyInitDataView(IotBase.getCurrentDevProperties())
            owner.mViewModel.getDevProperty()
        }, {
            owner.setDebugScrollText(it.errorMsg)
        })
    }

    private fun createObserverLambda6(owner: ControlMainActivity, it: ResultState<Any?>) {
        owner.parseState(it, {
            if (owner.robotMapApi != null) {
                owner.robotMapApi.initNewNavigationPose()
            }
        }, {
            LogUtilsRobot.d(it.errorMsg)
        })
    }

    private fun createObserverLambda7(owner: ControlMainActivity, it: ResultState<Boolean>) {
        owner.parseState(it, {
            owner.mViewModel.getDevProperty()
        }, {
            owner.setDebugScrollText(it.errorMsg)
        })
    }

    private fun createObserverLambda8(owner: ControlMainActivity, it: ResultState<Boolean>) {
        owner.parseState(it, { b ->
            owner.robotMapApi.setCurrentCleanMode(RobotMapApi.CHARGE_MOD, false)
        }, {
            owner.setDebugScrollText(it.errorMsg)
        })
    }

    /**
     * State 1 means the topics are subscribed, so property polling starts; 2 only logs the
     * unsubscribe; null and other values change nothing.
     */
    private fun onSubscribeState(owner: ControlMainActivity, state: Int?) {
        // A null state returns before any log or polling change.
        if (state == null) {
            return
        }
        // Only the two known subscription states are handled; any other value falls through the
        // when without effect.
        when (state) {
            // Logs to the debug panel and the log before the first polling loop starts.
            1 -> {
                owner.setDebugScrollText("订阅成功 开始请求设备属性")
                LogUtilsRobot.d("订阅成功 开始请求设备属性 ...... ")
                //开始轮询设备属性
                owner.mViewModel.loopGetPropertyFirst()
            }
            // Unsubscribe confirmation only shows in the debug panel and the log; polling is left
            // as it is.
            2 -> {
                owner.setDebugScrollText("取消订阅成功")
                LogUtilsRobot.d(" 取消订阅成功 ")
            }
        }
    }

    private fun onMqttReply(owner: ControlMainActivity, it: MqttResp) {
        owner.setDebugScrollText("UI开始解析Mqtt数据 --->")

    }

    /**
     * Forwards the preference result to dealGetPreferenceResp, which rebuilds the custom room
     * list.
     */
    private fun onPreference(owner: ControlMainActivity, it: GetPreferenceResp) {
        owner.dealGetPreferenceResp(it)
    }

    /**
     * Handles each property report. While the first polling job is still running, the first report
     * with a non-zero status cancels it, starts the regular loop, fetches the preferences and arms
     * the one-time firmware check. Every report then renders the screen and the fault panel, and
     * only the first one requests the map.
     */
    private fun onDevProperty(owner: ControlMainActivity, it: DevProperties) {
        //设备属性变化回调
        LogUtilsRobot.d("主界面收到 设备属性-->>->    %s", it)

        //保证第一次返回后正常轮询
        if (owner.mViewModel.getPropertyMqttJobFirst != null) {
            // A status of 0 does not end the first loop; only a non-zero status switches to the
            // regular loop.
            if (IotBase.getCurrentDevProperties().status != 0) {
                owner.mViewModel.getPropertyMqttJobFirst?.cancel()
                owner.mViewModel.getPropertyMqttJobFirst = null
                owner.mViewModel.loopGetProperty()
                owner.mViewModel.getPreference()
                owner.isFirstGetProp = true
                if (IotBase.getCurrentRobotInfo() != null) {
                    owner.checkFirmwareUpgrade()
                }
            }
        }

        // Resets the view model's property counter on each received report.
        owner.mViewModel.getPropertyCount = 0
        //设备属性
        owner.getPropertyInitDataView(it)
        // Runs after the render so the fault text written by handleFault replaces the status text
        // set by getPropertyInitDataView for the 21xx codes.
        owner.handleFault(it.fault)
        //收到设备属性回调后，就可以请求地图了；
        if (owner.firstGetProperties) {
            // Map requests wait for the first property report; firstGetProperties keeps them to
            // one round, and later map updates come from grid-map polling.
            owner.mViewModel.setMapLanguage()
            owner.mViewModel.getMapByType(0)
            owner.mViewModel.loopGetGridMapJob()
            owner.firstGetProperties = false
        }
    }

    /**
     * Turns the pushed path array into floats and hands them to updateCurrentPath, which checks
     * the length; a null array is ignored.
     */
    private fun onDevPath(owner: ControlMainActivity, it: JsonArray?) {
        if (it == null) {
            return
        }
        // Each JSON element is read with asFloat, in order, so the float list keeps the device's
        // layout of id, poses and trailing value.
        val data = ArrayList<Float>()
        it.forEach {
            data.add(it.asFloat)
        }
        // updateCurrentPath checks the length and builds the poses from the floats.
        owner.updateCurrentPath(data)
    }

    private fun onLogEvent(owner: ControlMainActivity, s: String) {
        owner.setDebugScrollText(s)
    }

    /**
     * Only cur_path events with params are used. The array holds the first pose id, then four
     * floats per pose (x, y, phi, update flag), then one trailing value. Example: 10 floats give
     * (10 - 2) / 4 = 2 poses: ids first and first + 1, read from indexes 1 to 4 and 5 to 8.
     */
    private fun onDevStateEvent(owner: ControlMainActivity, it: MqttDevProUpload) {
        //mqtt 推送的清扫路径
        if (it.method == "event.cur_path.post" && it.params != null) {
            // The params are turned into JSON and read back as CurrentPos to get the curPath float
            // list.
            val devices =
                Gson().fromJson<CurrentPos>(it.params.toJson(), CurrentPos::class.java)
            val coordinate = devices.curPath
            LogUtilsRobot.d("路径推送 cur_path createObserver $coordinate")
            val poseInfoList = ArrayList<RobotPoseInfo>()
            // The first and last floats are not pose data, hence the minus 2 before dividing by
            // four floats per pose.
            val size: Int = (coordinate.size - 2) / 4
            val firstPoseId = coordinate[0].toInt()
            val lastPoseId = coordinate[coordinate.size - 1].toInt()
            // Pose i starts at index i * 4 + 1 because index 0 holds the first pose id.
            for (i in 0 until size) {
                val poseInfo = RobotPoseInfo()
                poseInfo.mPoseId = firstPoseId + i
                poseInfo.mPoseX = coordinate[i * 4 + 1]
                poseInfo.mPoseY = coordinate[i * 4 + 2]
                poseInfo.mPosePhi = coordinate[i * 4 + 3]
                poseInfo.mUpdate = coordinate[i * 4 + 4].toInt()
                poseInfoList.add(poseInfo)
            }
            // The idle flag and the charging flag (charge_state == 1) are passed with the poses
            // for the map to draw the path.
            owner.robotMapApi.parseMapPathData(
                poseInfoList,
                IotBase.isIdle(),
                IotBase.getCurrentDevProperties().charge_state == 1
            )
            LogUtilsRobot.d("路径推送 cur_path 组装后 $poseInfoList")
        }
    }

    private fun createObserverLambda17(owner: ControlMainActivity, it: ResultState<GetPreferenceResp>) {
        owner.parseState(it, {
            owner.dealGetPreferenceResp(it)
        }, {
            LogUtilsRobot.d(it.errorMsg)
        })
    }

    /**
     * Parses a downloaded global map into the view unless the user is in the middle of a room
     * choice or a drawing. The receive time is stamped first, even for downloads that are then
     * dropped.
     */
    private fun onMapDownloaded(owner: ControlMainActivity, it: ByteArray) {
        LogUtilsRobot.d("地图下载尺寸==   ${it.size} ${owner.isEditAreaOrSpot}")
        // Stamped before the early returns, so getPropertyInitDataView sees a recent download even
        // when it was not parsed.
        owner.mapReceiveTime = System.currentTimeMillis().toInt()
        // In common mode with rooms selected, the download is dropped so parsing does not reset
        // the room selection.
        if (IotBase.getCurrentDevProperties().custom_type == 0 && owner.selectRoomSet.size > 0) return
        // While the user is drawing an area or placing a spot, the download is dropped so the
        // drawing stays on screen.
        if(owner.isEditAreaOrSpot) return
        // The charging flag is set before parsing so the map is drawn with the current charging
        // state.
        owner.robotMapApi.setIsCharge(IotBase.getCurrentDevProperties().charge_state == 1)
        // The map type constant and the value 1 are passed to parseMapData with the downloaded
        // bytes.
        owner.robotMapApi.parseMapData(
            RobotMapApi.MAP_PUSH_GLOBAL_INFO,
            it,
            1
        )
        // Clears the map background once a map has been drawn.
        owner.robotMapApi.setBackground(null)
    }

    /**
     * Runs on each reply to a clean-data change. Editing always ends and the selected rooms are
     * always cleared, but the sheet is closed only on success. editCustomMode and editNormalMode
     * post true here themselves.
     */
    private fun onSetCleanDataReply(owner: ControlMainActivity, it: Boolean) {
        // Clears the edit flag so the next property report may sync the tabs again.
        owner.isEditCleanData = false
        // A false reply keeps the sheet open with the user's choices.
        if (it) {
            owner.closeAdjust()
        }
        // The room selection always resets, so a later start uses only what the device reports.
        owner.selectRoomSet.clear()
    }

    /**
     * Runs after a memory map result. In spot mode the point hint shows and, during a manual edit,
     * the map switches to go-point mode with a new pose. In area mode the area hint shows and a
     * new area is added; the toast appears when the count reaches 10 or more. The screen is then
     * re-rendered from the current properties.
     */
    private fun onMemoryMap(owner: ControlMainActivity, it: Boolean) {
        // Only the two exclusive states are handled; with both flags false or both true, no hint
        // or map mode change happens.
        if (owner.isSpot && !owner.isArea) {
            owner.findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.VISIBLE
            owner.findViewById<TextView>(R.id.tv_point_tip)
                .text = owner.getString(R.string.control_home_set_point)
            // Only a manual edit gets a new navigation pose; a spot mode taken from a device
            // report keeps its pose.
            if (owner.isManualUser && owner.isEditAreaOrSpot) {
                owner.robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_GO_POINT, true)
                owner.robotMapApi.initNewNavigationPose()
            }
        } else if (!owner.isSpot && owner.isArea) {
            // Area branch shows the area hint text.
            owner.findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.VISIBLE
            owner.findViewById<TextView>(R.id.tv_point_tip)
                .text = owner.getString(R.string.control_home_set_area)
            // Adds an area only during a manual edit; addCleanArea returns the area count, which
            // is checked against the limit of 10.
            if (owner.isManualUser && owner.isEditAreaOrSpot) {
                owner.robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_TESTING_AREA, true)
                // The area is added before the check, so the toast shows once the count is 10 or
                // more.
                if (owner.robotMapApi.addCleanArea(false) >= 10) {
                    ToastUtils.show(owner.getString(R.string.control_home_area_num_limit))
                }
            }
        }
        // Re-renders with the stored properties and asks for fresh ones, so the buttons match the
        // new mode.
        owner.getPropertyInitDataView(IotBase.getCurrentDevProperties())
        owner.mViewModel.getDevProperty()
    }

    /**
     * The event value is not used; any start-subscribe event subscribes all device topics.
     */
    private fun onStartSubscribeTopic(owner: ControlMainActivity, it: Boolean?) {
        // setMqttTopic needs mTopicList, which initView sets before any such event can arrive.
        owner.setMqttTopic()
    }

    // The log file grew past its limit (FileLogUtils posts upLoadAppLog): upload it.
    private fun onUpLoadAppLog(it: Int) {
        mViewModel.upLoadAppLogFile()
    }


    private fun createObserverLambda23(owner: ControlMainActivity, it: ResultState<Any?>) {
        LogUtilsRobot.d("地图下载 url地址  $it ")
        owner.parseState(it, {
            owner.setDebugScrollText(it.toString())

        }, {
            if (owner.robotMapApi != null) {
                owner.robotMapApi.refreshMap()
            }
        }, null, false)
    }

    private fun createObserverLambda24(owner: ControlMainActivity, it: ResultState<Any?>) {

        LogUtilsRobot.d("地图下载 url地址  $it ")
        owner.parseState(it, {
            owner.setDebugScrollText(it.toString())

        }, {
            if (owner.robotMapApi != null) {
                owner.robotMapApi.refreshMap()
            }
        }, null, false)
    }

    private fun createObserverLambda25(owner: ControlMainActivity, it: ResultState<Any?>) {
        owner.parseState(it, {
            owner.mViewModel.getDevProperty()
        })
    }


    /**
     * 升级对比 轮询弹窗
     */
    fun loopCheckUpdateState(otaInfo: FirmwareOtaInfo) {
        // Returns without a dialog once the user has cancelled the upgrade dialog, which sets
        // hasCheckDeviceUpgrade.
        if(IotBase.getHasCheckDeviceUpgrade()) return
        // With a known firmware code the version numbers are compared once; otherwise the check
        // runs again every 2000 ms until the code arrives.
        if (IotBase.getCurrentDevProperties().firmware_code != null) {
            //主控版本对比
            if ((otaInfo.versionCode
                    ?: 0) > (IotBase.getCurrentDevProperties()?.firmware_code ?: "0").toInt()
            ) {
                // The flag goes to the settings screen; example: an OTA versionCode of 105 against
                // a firmware_code of "104" shows the dialog, and 104 against "104" does not.
                hasNewDeviceVersion = true
                showFirmwareUpgradeDialog(otaInfo)
            }
        } else {
            // Retries after 2000 ms, posted through the title view, with the same OTA info.
            findViewById<TextView>(R.id.tv_dev_name).postDelayed({ loopCheckUpdateState(otaInfo) }, 2000)
        }
    }


    private fun saveUid(mUserId: String) {
        val userInfo = CacheUtil.getUser() ?: UserInfo()
        userInfo.userId = mUserId
        CacheUtil.setUser(userInfo)
    }

    /**
     * Subscribes every device topic in one call, with QoS 0 for each; the QoS array is sized to
     * the topic list so both arrays line up by index.
     */
    fun setMqttTopic() {
        // The non-null assertion needs initView to have set the topic list, which it does before
        // any network work.
        val qosArray = IntArray(mTopicList!!.size) { 0 }
        // The list is copied into an array; onDestroy later removes some entries before it
        // unsubscribes the rest.
        MqttManager.subscribe(mTopicList!!.toTypedArray(), qosArray)
    }


    /* 地图相关 */
    private fun initMapView() {
        // Binds the map renderer to the map container; the room and parse listeners below are set
        // on the same object and cleared in onDestroy.
        robotMapApi.initMapView(this, layout_map)
        // Tracks room taps. In custom mode (custom_type 1) selecting a room opens its settings,
        // and deselecting erases its stored preference if it has one. In both modes selectRoomSet
        // follows the taps, and in common mode the count label is updated.
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                // Custom mode only: the tap leads to the per-room settings screen as well as the
                // selection set.
                if (IotBase.currentDevProperties.custom_type == 1) {
                    if (select) {

                        // A new room starts with mode 1, wind 1, water 1 and repeat 0; type 1
                        // tells CustomCleanSettingsResult that the room is new rather than an edit
                        // from the list.
                        val beanCustom = CustomBean().apply {
                            this.roomId = roomId.toInt()
                            this.roomName = roomName ?: ""
                            this.mode = 1
                            this.wind = 1
                            this.water = 1
                            this.repeat = 0
                        }
                        startActivityToCustomCleanSettings(beanCustom, 1)
                    } else {
                        // The erase request is sent only for rooms already in customList, so
                        // deselecting a room that never had a preference sends nothing.
                        if (customList?.any { it.roomId == roomId.toInt() } == true) {
                            mViewModel.setPreferenceErase(roomId.toInt())
                        }
                    }

                }

                // selectRoomSet is a LinkedHashSet, so it keeps the order in which rooms were
                // tapped; setRoomClean and startClean send rooms in that order.
                if (select) {
                    if (!selectRoomSet.contains(roomId)) {
                        selectRoomSet.add(roomId)
                    }
                } else {
                    selectRoomSet.remove(roomId)
                }

                // Only common mode shows the count of rooms tapped here; custom mode shows the
                // count of checked rooms from customList instead.
                if (IotBase.currentDevProperties.custom_type == 0) {
                    // The label is hidden when no room is selected.
                    ll_status_room_select.visibility =
                            if (selectRoomSet.size > 0) View.VISIBLE else View.GONE
                    tv_room_select.text = getString(R.string.control_home_have_select_rooms, selectRoomSet.size.toString())
                }
            }

            override fun clickRoomRect(rect: IntArray?, roomId: Byte, direction: Int) {

            }
        })
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {

            // After each parse: the first one drops the background and relocates the robot. Custom
            // mode then reapplies the checked rooms, and the custom list is rebuilt when the map's
            // room count changed. Last, the selected common rooms are pushed to the map, but only
            // in the same work modes in which getPropertyInitDataView keeps the selection.
            override fun onParseFinish() {
                Timber.i("解析地图成功成功")
                // Runs once: the background is cleared and the view relocates to the robot on the
                // first map only.
                if (firstLoadMap) {
                    firstLoadMap = false
                    robotMapApi.setBackground(null)
                    robotMapApi.reLocation()
                }
                // Custom mode without a custom list asks for the preferences;
                // dealGetPreferenceResp then fills the list.
                if (customList == null && IotBase.currentDevProperties.custom_type == 1) {
                    mViewModel.getPreference(false)
                }
                // While the sheet is being edited the map is left alone, so the user's unsaved
                // choices are not replaced with the stored ones.
                if (customList != null && IotBase.currentDevProperties.custom_type == 1 && !isEditCleanData) {

                    // Collects the ids of the rooms with check == 1 from customList.
                    val selectRoomIdList: MutableList<Int> = mutableListOf()
                    customList?.forEach {
                        if (it.check == 1) {
                            selectRoomIdList.add(it.roomId.toInt())
                        }
                    }
                    // Clears the map's selection first so only the checked rooms remain selected.
                    robotMapApi.resetSelectRoom(false)
                    // Room selection is shown only while idle; during a run the map keeps the
                    // device's own state.
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect2(selectRoomIdList)
                    }
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    // Custom mode is shown in the global room mode, and map edits are allowed only
                    // while idle.
                    robotMapApi.setCurrentCleanMode(WORK_MODE_AUTO, IotBase.isIdle())

                }
                //解析数据完成，地图映射到适配器中
                val mCleanPlanInfo = robotMapApi.cleanPlanInfo
                // The map's room list is compared with the custom list; an empty map list or an
                // empty custom list skips the check.
                val mCleanRoomList = mCleanPlanInfo.cleanRoomList
                if (!mCleanRoomList.isEmpty() && !customList.isNullOrEmpty()) {
                    // 检查房间列表是否有变化，如果有变化则更新适配器数据
                    if (customList?.size != mCleanRoomList.size) {
                        // A changed room count rebuilds the custom list from the map alone,
                        // starting from an empty preference list.
                        customList = mViewModel.installCustomData(mutableListOf(), robotMapApi)
                        customRoomAdapter.setList(customList!!)
                        customRoomAdapter.notifyDataSetChanged()
                    }
                }

                // 只有在以下工作模式且有选中房间时，才把选中的房间同步到地图
                if (!((IotBase.currentDevProperties.work_mode == 0 ||
                        IotBase.currentDevProperties.work_mode == 29) &&
                    selectRoomSet.isNotEmpty())
                ) {
                    // Passing here needs either work mode 0 or 29 with rooms selected, or work
                    // mode 35 or 14 with rooms selected and no area or spot edit open. Example:
                    // work mode 29 with rooms 3 and 5 selected, idle and in common mode, reaches
                    // updateRoomSelect with {3, 5}.
                    if (IotBase.currentDevProperties.work_mode != 35 &&
                        IotBase.currentDevProperties.work_mode != 14
                    ) {
                        return
                    }
                    // In work modes 35 and 14 an open edit or an empty selection keeps the map
                    // unchanged.
                    if (isEditAreaOrSpot || selectRoomSet.isEmpty()) {
                        return
                    }
                }
                // Custom mode shows checked rooms instead, and a running device keeps its own
                // selection, so only idle common mode pushes selectRoomSet.
                if ((customList != null && IotBase.currentDevProperties.custom_type == 1 && !isEditCleanData) ||
                    !IotBase.isIdle()
                ) {
                    return
                } else {
                    // Restores the user's tapped rooms after the new map replaced the drawing.
                    robotMapApi.updateRoomSelect(selectRoomSet)
                }


            }

            override fun updateMapFinish() {
            }
        })
    }

    /* TabGroup相关 */
    /* 初始化值 RadioButton */
    private fun initTabView() {
        // Resource lists are indexed by the tab index, so each list must follow the order of the
        // items built below.
        modeNameList = arrayOf(
            R.string.control_home_status_clean,
            R.string.control_home_status_clean_and_mop,
            R.string.control_home_status_mop
        )
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )
        // Three real mode items plus an unclickable placeholder; setUpModeTab enables only indexes
        // 0 to 2.
        modeItemList = mutableListOf(
            newItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey, true),
            newItem(R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey, true),
            newItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false),
        )
        // Power has four real items, one for each of the four power names.
        powerItemList = mutableListOf(
            newItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, true),
            newItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, true),
            newItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, true),
            newItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, true),
        )
        waterItemList = mutableListOf(
            newItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, true),
            newItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, true),
            newItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false),
        )
        // Each tab controller is built here once; later calls only move the selection and set
        // clickability.
        setUpModeTab()
        setUpPowerTab()
        setUpWaterTab()
        //添加RadioGroupButton选择事件
        initDataViewTabRadioButton()
        // A RadioGroup keeps one checked-change listener, and this one, set after
        // initDataViewTabRadioButton, is the one that receives the common/custom tab changes.
        rb_home_group.setOnCheckedChangeListener(::onTabRadioButtonChecked) // the group holds the full/custom clean tabs


        ///添加自定义列表
        rv_custom_list_view.init(
            LinearLayoutManager(this),
            customRoomAdapter
        )
        // 创建分割线
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
// 设置分割线样式
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_1_grey)
        // The non-null assertion needs the divider drawable to exist in the resources.
        itemDecoration.setDrawable(drawable!!)

// 添加分割线到列表
        rv_custom_list_view.addItemDecoration(itemDecoration)

        // Tapping a listed room opens its settings with type 0, which marks an edit of an existing
        // room.
        customRoomAdapter.setOnItemClickListener {
            _, _, position ->
            val bean: CustomBean = customRoomAdapter.data[position]
            startActivityToCustomCleanSettings(bean)
        }

        customRoomAdapter.setOnItemChildClickListener { _, _, _ ->
            IotBase.isIdle()
        }
        // The sheet starts hidden and can be hidden by dragging; toAdjust expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(fl_bottom_layout)

//这里是bottomSheet状态的改变回调
        bottomSheetBehavior?.isHideable = true
        // Starting hidden means the first toAdjust call takes the open branch.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // Collapsed goes straight on to hidden, so the sheet is either expanded or hidden; both
        // paths end editing and hide the mask.
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("info", "用户点击调节onStateChanged==$newState")
                // Other states, such as dragging or settling, change nothing here.
                when (newState) {
                    // Making it hideable again before setting hidden lets the collapsed sheet move
                    // to hidden.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isEditCleanData = false
                        rl_mask_layout.gone()
                        bottomSheetBehavior?.isHideable = true
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    // Hidden ends editing, so the next property report can sync the tabs again.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        isEditCleanData = false
                        rl_mask_layout.gone()
                    }
                }
            }
        })

        /**
         * 关闭调节页
         */
        cancel_normal.setOnClickListener {
            // Closing without saving leaves the device settings unchanged; the sheet callback then
            // clears isEditCleanData.
            closeAdjust()
        }
        //常用模式界面
        confirm_normal.setOnClickListener {

            // Switching to common settings while a custom clean is running needs the user to
            // confirm stopping it; tab 0 selects the common preference afterwards.
            if (IotBase.isWorkingAll() && IotBase.currentDevProperties.custom_type == 1) {
                showStopCleanToChangeCleanModeTipDialog(0)
            } else {
                // Otherwise the common settings are sent at once.
                editNormalMode()
            }
        }
        cancel_custom.setOnClickListener {
            closeAdjust()
        }
        confirm_custom.setOnClickListener {
            // If the device is already running an area or go-point clean, the sheet just closes.
            // If it runs another kind in common mode the user is asked to stop (tab 1), and in
            // custom mode it also just closes. Only an idle device gets the room preferences.
            if (IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA && IotBase.isWorkingAll()
                || IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT && IotBase.isWorkingAll()
            ) {
                //清扫中，且在当前模式
                closeAdjust()
            } else if (IotBase.isWorkingAll()) {
                //清扫中，在其他模式
                if (IotBase.currentDevProperties.custom_type == 0) {
                    // Tab 1 selects the custom preference once the stop is confirmed.
                    showStopCleanToChangeCleanModeTipDialog(1)
                } else {
                    closeAdjust()
                }

            } else {
                //查询Adapter中的数据
                val preferenceList: MutableList<List<Any>> = mutableListOf()
                // Recounted from the adapter so the label matches what is sent.
                mSelectRoomCount = 0
                // Each room becomes a row of nine values in a fixed order: roomId, roomName (empty
                // when null), materialId, mode, wind, water, repeat, carpet, check. The device
                // reads the rows in that order.
                customRoomAdapter.data.forEach {
                    // Built as a list of mixed types, so each value keeps its own type in the row.
                    val preference: MutableList<Any> = mutableListOf()
                    preference.add(it.roomId.toInt())
                    preference.add(it.roomName  ?: "")
                    preference.add(it.materialId)
                    preference.add(it.mode)
                    preference.add(it.wind)
                    preference.add(it.water)
                    preference.add(it.repeat)
                    preference.add(it.carpet)
                    preference.add(it.check)
                    preferenceList.add(preference)
                    // Rooms with check == 1 are the ones counted for the label.
                    if (it.check == 1) {
                        mSelectRoomCount++
                    }
                }
                LogUtilsRobot.d("设置定制数据 $preferenceList")

                //发送数据
                if (preferenceList.size == 0) {
                    // With no rooms, the erase call with 0 is sent instead of an empty preference
                    // list.
                    mViewModel.setPreferenceErase(0)
                } else {
                    // The full list replaces the stored preferences, so unchecked rooms keep their
                    // settings too.
                    mViewModel.setPreference(preferenceList)
                }

                //延时更新定制模式的显示
                confirm_custom.postDelayed({

                    // Runs 100 ms after the preferences are sent; editCustomMode checks the map
                    // and station state and then selects the custom preference type.
                    editCustomMode()
                    (if (mSelectRoomCount == 0) {
                        tv_room_select.text = getString(R.string.control_home_custom_none)
                    } else {
                        tv_room_select.text = getString(R.string.control_home_have_select_rooms, mSelectRoomCount.toString())
                    })
                    // The label shows even with no room checked, with the "none" text.
                    ll_status_room_select.visibility = View.VISIBLE
                }, 100)

            }
        }

    }


    /**
     * RadioButton选择
     */
    private fun initDataViewTabRadioButton() {
        rb_home_group.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_home_global -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    //模拟点击第一个模式
                    if (IotBase.cleanMode != IotBase.WORK_MODE_TESTING_AREA) {
                        modeItemList.getOrNull(0)?.selectDrawable()
                        val mode = IotBase.currentStatus.modeType
                        setUpModeTab(0, mode == MODE_Sweep,
                            mode == MODE_MIX,
                            mode == MODE_Mop)
                    }
                    ll_bottom_layout_normal?.visibility = View.VISIBLE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.VISIBLE
                    I18nUtils.getMultLang(tv_tab_bottom_content)
                    robotMapApi.updateRoomSelect(setOf())
                }
                R.id.rb_home_area -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE

                    if (IotBase.currentDevProperties.support_dragdraw == 3) {
                        if (IotBase.currentDevProperties.client_version >= 2024012201) {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(1)
                        } else {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(-1)
                        }
                    } else {
                        robotMapApi.setCurrentCleanMode(WORK_MODE_AUTO, IotBase.isIdle())
                        robotMapApi.setRoomSelectLimit(1)
                    }
                    robotMapApi.clickStartClean()
                }
                R.id.rb_home_spot -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE

                    if (IotBase.currentDevProperties.support_dragdraw == 3) {
                        if (IotBase.currentDevProperties.client_version >= 2024012201) {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(1)
                        } else {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(-1)
                        }
                    } else {
                        robotMapApi.setRoomSelectLimit(1)
                        robotMapApi.setCurrentCleanMode(WORK_MODE_AUTO, IotBase.isIdle())
                    }
                    robotMapApi.clickStartClean()
                }
                R.id.rb_home_diy -> {
                    isEditAreaOrSpot = false
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.VISIBLE
                    if (!IotBase.isWorkingAll()) {
                        if (IotBase.currentDevProperties.support_dragdraw == 3) {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                        } else {
                            robotMapApi.setCurrentCleanMode(WORK_MODE_AUTO, IotBase.isIdle())
                        }

                        if (IotBase.currentDevProperties.client_version >= 2024012201) {
                            robotMapApi.setRoomSelectLimit(-1)
                            robotMapApi.setAllRoomNotSelect()
                        } else {
                            //旧版本也开放多房间选择
                            robotMapApi.setRoomSelectLimit(-1)
                            robotMapApi.setAllRoomNotSelect()
                        }
                    }
                    //当前选中的模式为定制模式处理
                    IotBase.currentStatus.modeType = MODE_Custom
                    //隐藏底部的模式选择视图
                    tab_view.visibility = View.GONE
                    robotMapApi.clickStartClean()
                }
                R.id.rb_home_test_area -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE
                    if (IotBase.currentDevProperties.client_version >= 2024012201 || IotBase.currentDevProperties.work_mode == 10) {
                        robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_TESTING_AREA, true)
                        robotMapApi.setRoomSelectLimit(1)
                    } else {
                        robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_TESTING_AREA, true)
                        robotMapApi.setRoomSelectLimit(-1)
                        robotMapApi.setAllRoomNotSelect()
                    }
                    robotMapApi.clickStartClean()
                }
                R.id.rb_home_nav_map -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE
                    if (IotBase.currentDevProperties.client_version >= 2024012201) {
                        robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_NAVMAP, true)
                        robotMapApi.setRoomSelectLimit(1)
                        robotMapApi.setNaviMapVersionFlag(IotBase.currentDevProperties.work_mode == IotBase.WORK_MODE_NAVMAP && IotBase.isWorkingAll())
                    } else {
                        robotMapApi.setCurrentCleanMode(WORK_MODE_AUTO, IotBase.isIdle())
                        robotMapApi.setRoomSelectLimit(1)
                        robotMapApi.setAllRoomNotSelect()
                        robotMapApi.setNaviMapVersionFlag(false)
                    }
                }
                R.id.rb_home_real_time_map -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE
                    if (IotBase.currentDevProperties.client_version >= 2024012201) {
                        robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_LIVEMAP, true)
                    }
                    robotMapApi.setRoomSelectLimit(-1)
                    robotMapApi.setAllRoomNotSelect()
                }
                R.id.rb_home_go_point -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE

                    robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_GO_POINT, true)

                    if (IotBase.currentDevProperties.client_version >= 2024012201) {
                        robotMapApi.setRoomSelectLimit(1)
                    } else {
                        robotMapApi.setRoomSelectLimit(1)
                        robotMapApi.updateRoomSelect(emptySet())
                    }
                }

                R.id.rb_home_manmal_control -> {
                    isEditAreaOrSpot = true
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE
                    IotBase.currentUserStatus.manmalMove(0, 0)
                    robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_MANMAL, IotBase.isIdle())
                    robotMapApi.setRoomSelectLimit(1)
                    robotMapApi.clickStartClean()
                }

            }
        }
    }

    /**
     * Handles the common/custom tab change. The custom tab shows the custom layout and the sort
     * row, which is hidden while the device works, then requests the preferences. When the adapter
     * is still empty but a map is loaded, it also builds the list from the map's rooms.
     */
    private fun onTabRadioButtonChecked(checkedChanged: RadioGroup, id: Int) {
        // Only the custom button gives 1; any other checked id counts as common.
        tabPosition = if (id == R.id.rb_home_custom_clean) 1 else 0
        Log.i("info", "tabPositiontabPosition11==" + tabPosition)
        // Custom branch; the visibility lines below always pick the custom layout here.
        if (id == R.id.rb_home_custom_clean) {
            findViewById<View>(R.id.layout_clean_custom).visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
            // Sort is offered only while idle; the next check hides it during any work.
            findViewById<LinearLayout>(R.id.llSort).visibility = View.VISIBLE
            if (IotBase.isWorkingAll()) {
                findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
            }
            // Requests the stored preferences; dealGetPreferenceResp then fills the list and the
            // label.
            mViewModel.getPreference(false)
            // Map internals can throw before a map exists; any exception is logged and the tab
            // stays as it is.
            try {
                // A null map count counts as 0, which skips the rebuild.
                val map_num = IotBase.currentDevProperties.map_num ?: 0;
                if (map_num > 0) {
                    // Only an empty list is rebuilt, so existing user edits in the adapter are
                    // kept.
                    if (customRoomAdapter.data.isEmpty()) {
                        // 列表为空且地图已加载时才继续
                        val mapSizeX = robotMapApi.getGlobalView().getGlobleRender().getGridMapView().getmSizeX()
                        // A grid width of 0 means no map has been drawn yet, so there are no rooms
                        // to list.
                        if (mapSizeX > 0) {
                            // 根据清扫计划中的房间重新生成自定义数据
                            val roomList = robotMapApi.getCleanPlanInfo().getCleanRoomList();
                            if (roomList.isNotEmpty()) {
                                // Builds the list from the map's rooms with no stored preferences.
                                customList = mViewModel.installCustomData(ArrayList(), robotMapApi)
                                if (customList!!.isNotEmpty()) {
                                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                                    findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                                    customRoomAdapter.setList(customList!!)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and the tab switch itself still stands.
                LogUtilsRobot.d("initDataViewTabRadioButton err: $e")
            }

        } else {
            // Common branch: the config layout shows and the sort row is hidden.
            findViewById<View>(R.id.layout_clean_custom).visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
        }
    }

    /**
     * Leaves custom edit mode only when the device can take it. With no map (map_num 0) the common
     * tab is checked again; a station_act of 1 shows the station toast, and fault 0x840 or clean
     * mode 7 shows the map-building toast. Otherwise the sheet closes and the custom preference
     * type is selected.
     */
    private fun editCustomMode() {
        // Without a map there are no rooms to customise, so the common tab is checked again and
        // nothing is sent.
        if (IotBase.currentDevProperties.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            return
        }
        // A station_act of 1 blocks the change with the fault 2015 toast.
        if (IotBase.currentDevProperties.station_act == 1) {
            ToastUtils.show(getString(R.string.fault_title_2015))
            return
        }
        // Fault 0x840 or clean mode 7 blocks the change with the map-building toast.
        if (IotBase.currentDevProperties.fault == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        if (IotBase.currentDevProperties.fault == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            return
        }
        // Runs onSetCleanDataReply with true, which ends editing, closes the sheet and clears
        // selectRoomSet.
        mViewModel.setCleanDataReplyLiveData.postValue(true)
        // The preference type is sent only when the map has a clean plan.
        if (robotMapApi.getCleanPlanInfo() != null) {
            mViewModel.setPreferenceType(tabPosition)
        }
    }

    /**
     * Sends the common settings when the device can take them, under the same station and
     * map-building checks as editCustomMode. It clears the tapped rooms and, 100 ms later, closes
     * the sheet and selects the preference type.
     */
    private fun editNormalMode() {

        // A station_act of 1 blocks the change before anything is sent.
        if (IotBase.currentDevProperties.station_act == 1) {
            ToastUtils.show(getString(R.string.fault_title_2015))
            return
        }
        // Fault 0x840 or clean mode 7 blocks the change with the map-building toast.
        if (IotBase.currentDevProperties.fault == 0x840 || IotBase.cleanMode == 7) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }

        // Common settings apply to the whole map, so tapped rooms are dropped from the screen and
        // the map.
        this.selectRoomSet.clear()
        robotMapApi.resetSelectRoom(false)
        if (robotMapApi.getCleanPlanInfo() != null) {
            // Delayed by 100 ms, posted through the confirm view; it closes the sheet and sends
            // tabPosition after the clean data below has been sent.
            findViewById<TextView>(R.id.confirm_custom).postDelayed({
                mViewModel.setCleanDataReplyLiveData.postValue(true)
                mViewModel.setPreferenceType(tabPosition)
            }, 100)
        }
        // Example: power tab 2, water tab 0 and repeat tab 1 send (2, 1, 1), because the water
        // index is raised back to its 1-based level.
        mViewModel.setNormalCleanData(
            mWindIndex,
            mPowerIndex + 1,
            mCleanCountIndex
        )
    }

    /**
     * Builds the repeat tab once, then selects the device's repeat_state. Values above 1 are shown
     * as 1, so a repeat_state of 3 selects the second tab. The choice is kept in mCleanCountIndex
     * for editNormalMode.
     */
    private fun setUpRepeatTab() {
        // Two names only; they match the two clickable repeat items.
        val repeatNameList = arrayOf(
            R.string.control_home_custom_clean,
            R.string.settings_repeat_clean
        )
        // The listener is added only when the controller is first built, so repeated calls do not
        // stack listeners.
        if (repeatNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.control_pnv_repeat_tab).custom()
            builder.addItem(repeatItemList[0])
                .addItem(repeatItemList[1])
                .addItem(repeatItemList[2])
                .addItem(repeatItemList[3])
            repeatNavigationController = builder.build()
            // A tap updates the name and the index sent by editNormalMode.
            repeatNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.control_txt_repeat_name).setText(repeatNameList[index])
                mCleanCountIndex = index
            }
        }
        // A null repeat_state counts as 0.
        var repeatState = IotBase.currentDevProperties?.repeat_state ?: 0
        // Clamps to the last real tab; values above 1 select index 1.
        if (repeatState > 1) {
            repeatState = 1
        }
        // Kept in step with the shown selection, so a save without a tap sends the device's own
        // value.
        mCleanCountIndex = repeatState
        // Moves the selection to the clamped index.
        repeatNavigationController?.setSelect(repeatState, false)
        findViewById<TextView>(R.id.control_txt_repeat_name).setText(repeatNameList[repeatState])
        // Only indexes 0 and 1 are enabled; the two placeholders keep the unclickable state from
        // newItem.
        for (index in 0 until 2) {
            when (index) {
                0 -> repeatItemList[index].setItemClick(true)
                1 -> repeatItemList[index].setItemClick(true)
            }
        }
    }


    /**
     * Builds the mode tab once and selects the given mode. Tapping a tab sets currentFault to -1,
     * so the next report shows its fault panel again, and sends setSweepMode with the index. Mode
     * values are clamped to 0..2: 5 selects the third tab and -1 the first.
     */
    private fun setUpModeTab(
        mode: Int = IotBase.currentDevProperties.mode,
        isSweepClickable: Boolean = true,
        isSweepAndMopClickable: Boolean = true,
        isMopClickable: Boolean = true
    ) {
        // Replaced below by the clamped mode.
        var currentIndex = 0

        // Listener is attached only on first build.
        if (modeNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom()
            builder.addItem(modeItemList[0])
                .addItem(modeItemList[1])
                .addItem(modeItemList[2])
                .addItem(modeItemList[3])
            modeNavigationController = builder.build()
            modeNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
                // Resets the fault memory so a fault that comes back after this user action shows
                // again.
                currentFault = -1
                // The tab index is sent as the sweep mode.
                mViewModel.setSweepMode(index)
            }
        }
        // Clamps to the three real mode tabs; the placeholder at index 3 is never selected.
        currentIndex = when {
            mode > 2 -> 2
            mode < 0 -> 0
            else -> mode
        }
        // Moves the selection to the clamped index.
        modeNavigationController?.setSelect(currentIndex, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[currentIndex])

        // Applies the three clickable flags to the three real items in order; the placeholder is
        // not touched.
        for (index in 0..2) {
            when (index) {
                0 -> modeItemList[index].setItemClick(isSweepClickable)
                1 -> modeItemList[index].setItemClick(isSweepAndMopClickable)
                2 -> modeItemList[index].setItemClick(isMopClickable)
            }
        }
    }

    /**
     * Builds the power tab once and selects the device's wind level clamped to 0..3. Example: a
     * wind of 7 selects index 3 and a wind of -2 selects 0. All four items then get the given
     * clickability.
     */
    private fun setUpPowerTab(isClicable: Boolean = true) {
        var mode = IotBase.currentDevProperties.mode
        if (IotBase.projectName == "330LC1") {
            mode = 1
        }
        // Listener is attached only on first build.
        if (powerNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom()
            builder.addItem(powerItemList[0])
                .addItem(powerItemList[1])
                .addItem(powerItemList[2])
                .addItem(powerItemList[3])
            powerNavigationController = builder.build()
            // Stores the tapped index into mWindIndex for editNormalMode, unless the check below
            // ignores the tap.
            powerNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                Timber.e("setItemClick   ， " + IotBase.currentDevProperties.mode)
                // The mode is read from the current properties on each selection. For project
                // "330LC1" it counts as 1, so selections are never ignored there.
                if (IotBase.projectName != "330LC1" && IotBase.currentDevProperties.mode == 2) {
                    return@addSimpleTabItemSelectedListener
                }
                findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
                mWindIndex = index
            }
        }
        // The device's wind level picks the selected tab.
        val wind = IotBase.currentDevProperties.wind
        Timber.d("alexdebug ${wind}  ")
        var index = wind
        // Values above 3 select the last tab.
        if (wind > 3) {
            index = 3
        }
        // Negative values select the first tab.
        if (index < 0) index = 0
        // Kept in step with the shown selection so a save without a tap sends the device's value.
        mWindIndex = index
        powerNavigationController?.setSelect(index, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
        // All four power items are real, so all four get the flag.
        for (item in powerItemList) {
            item.setItemClick(isClicable)
        }
    }

    /**
     * Builds the water tab once and selects the device's level; the tapped index is stored in
     * mPowerIndex. Example: a water of 4 gives 3 and is clamped to 2, and a null water gives 0.
     */
    private fun setUpWaterTab(isClicable: Boolean = true) {

        // Listener is attached only on first build.
        if (waterLvNavigationController == null) {
            val builder = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom()
            builder.addItem(waterItemList[0])
                .addItem(waterItemList[1])
                .addItem(waterItemList[2])
                .addItem(waterItemList[3])
            waterLvNavigationController = builder.build()
            // Stores the tapped index for editNormalMode, which adds 1 when sending.
            waterLvNavigationController?.addSimpleTabItemSelectedListener { index, _ ->

                findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[index])
                mPowerIndex = index
            }
        }

        // 水量从 1 开始，转为从 0 开始的下标并限制在 0..2
        var local = (IotBase.currentDevProperties.water ?: 1) - 1
        // Clamps to the three real water tabs.
        if (local > 2) {
            local = 2
        }
        if (local < 0) {
            local = 0
        }
        // Kept in step with the shown selection so a save without a tap sends the device's level.
        mPowerIndex = local
        waterLvNavigationController?.setSelect(local, false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[local])
        // Only the three real items get the flag; the placeholder keeps the unclickable state from
        // newItem.
        for (index in 0..2) {
            waterItemList[index].setItemClick(isClicable)
        }
    }

    /**
     * Creates one tab item with its selected and unselected images; isClickable false is used for
     * the placeholder slots.
     */
    private fun newItem(checkedImage: Int, image: Int, isClickable: Boolean = true): JustChangeBgItemView {
        val normalItemView = JustChangeBgItemView(this)
        // Clickability is set before the images are loaded into the item.
        normalItemView.setItemClick(isClickable)
        normalItemView.initialize(checkedImage, image)
        return normalItemView
    }


    /**
     * Opens the per-room settings screen through a headless GhostFragment that receives the
     * result. type 0 is an edit from the list and 1 a room newly selected on the map;
     * CustomCleanSettingsResult receives the fragment manager and the fragment along with this
     * activity and the type.
     */
    private fun startActivityToCustomCleanSettings(customBean: CustomBean, type: Int = 0) {
        val fm = supportFragmentManager
        val fragment = GhostFragment()
        // Each launch increments the shared request code, so each pending result has its own code.
        fragment.init(++ActivityMessenger.sRequestCode, Intent(this, CustomCleanSettingsActivity::class.java).putExtras("CustomBean" to customBean), CustomCleanSettingsResult(fm, fragment, this, type))
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved.
        fm.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    /**
     * Chooses start or stop by the button label that getPropertyInitDataView set: the "charge"
     * label sends start_recharge, and any other label, including "charging" and "cancel charge",
     * sends stop_recharge.
     */
    private fun charge() {
        // Resets the fault memory so a fault after this command shows again.
        currentFault = -1
        // The label compare ties this method to the label strings set in getPropertyInitDataView;
        // both must use the same resources.
        if (findViewById<TextView>(R.id.home_charge_text).text == getString(R.string.control_home_charge)) {
            mViewModel.deviceClean("start_recharge")
        } else {
            mViewModel.deviceClean("stop_recharge")
        }
    }

    /**
     * With no saved map (current_map_id 0) and work mode 0, the user is asked about mapping first;
     * otherwise cleaning starts.
     */
    private fun starCleanOrCreateMap() {
        LogUtilsRobot.d("开始清扫  " + IotBase.cleanMode)
        // Both conditions must hold; a device in another work mode starts cleaning even without a
        // map id.
        if (IotBase.currentDevProperties.current_map_id == 0
            && IotBase.currentDevProperties.work_mode == 0
        ) {
            // No saved map yet: ask before starting a mapping run
            if (IotBase.currentDevProperties.charge_state != 1) {
                // Off the charger the user can continue without saving, and that dialog's positive
                // button calls startClean directly.
                showCreateMapNoSaveTipDialog()
            } else {
                // On the charger the create-map dialogs lead to an explore run.
                showCreateMapTipDialog()
            }
            return
        }
        // Map exists or the device is busy, so the clean command is sent directly.
        startClean()
    }

    /**
     * Sends the clean command that matches IotBase.cleanMode and the current label. Clean mode 1
     * is a room clean, 4 a spot clean and 6 an area clean, and any other mode uses setRoomClean.
     * Start or continue sends action 1 and any other label action 2.
     */
    private fun startClean() {
        // Resets the fault memory so a fault after starting shows again.
        currentFault = -1
        when (IotBase.cleanMode) {
            // Room clean with the tapped rooms, in tap order.
            1 -> {
                val roomList = ArrayList<Int>()
                for (room in selectRoomSet)
                    roomList.add(room.toInt())
                val currentText = findViewById<TextView>(R.id.home_clean_text).text
                // Start and continue both send action 1 with the room list; any other label sends
                // 2.
                if (currentText == getString(R.string.control_home_start)
                    || currentText == getString(R.string.control_home_status_continue)
                ) {
                    mViewModel.setRoomClean(1, 1, roomList)
                } else {
                    mViewModel.setRoomClean(1, 2, roomList)
                }
            }

            // Spot clean: outside a manual edit in work mode 14 it runs as a room clean instead.
            4 -> {
                if (!isManualUser && IotBase.currentDevProperties.work_mode == 14) {
                    setRoomClean()
                    return
                }
                val currentText = findViewById<TextView>(R.id.home_clean_text).text
                if (currentText == getString(R.string.control_home_start)) {
                    // Needs at least one placed pose; the first one in the list is used.
                    if (robotMapApi.userGetSettingNavigationPoseMult().size < 1) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    // Only the first pose is sent, as an x and y pair.
                    val point: PointBean = robotMapApi.userGetSettingNavigationPoseMult()[0]
                    // 1100 marks a spot that has not been placed yet
                    if (point.x == 1100f) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    // Leaves spot editing once a valid point is sent.
                    isEditAreaOrSpot = false
                    val pointList = ArrayList<Float>()
                    pointList.add(point.x)
                    pointList.add(point.y)
                    // Starts the spot clean with action 1 and the [x, y] point.
                    mViewModel.startPointClean(1, pointList)
                } else if (currentText == getString(R.string.control_home_status_continue)) {
                    // Continue sends action 1 for the running spot clean.
                    mViewModel.setPointClean(1)
                } else {
                    // Any other label sends action 2.
                    mViewModel.setPointClean(2)
                }
            }

            // Area clean: in work mode 35 with no areas drawn it runs as a room clean instead.
            6 -> {
                // getAreaNumber(false) returns the count of drawn areas.
                if (IotBase.currentDevProperties.work_mode == 35 && robotMapApi.getAreaNumber(false) == 0) {
                    setRoomClean()
                } else {
                    val currentText = findViewById<TextView>(R.id.home_clean_text).text
                    // Start and continue both check and send the drawn areas through
                    // saveAreaMapData; any other label sends action 2.
                    if (currentText == getString(R.string.control_home_start)
                        || currentText == getString(R.string.control_home_status_continue)
                    ) {
                        // All checks on the drawn areas happen in saveAreaMapData, which sends the
                        // points only if they all pass.
                        saveAreaMapData()
                    } else {
                        // Any other label sends action 2 for the running area clean.
                        mViewModel.setZoneClean(2)
                    }
                }
            }

            else -> setRoomClean()
        }
    }

    /**
     * Room clean for both modes: custom mode sends the checked rooms of customList and stops with
     * a toast when none is checked, and common mode sends the tapped rooms in tap order. Example:
     * the start label with rooms 3 and 5 sends setRoomClean(0, 1, [3, 5]).
     */
    private fun setRoomClean() {
        // 优选清扫
        val nameList = ArrayList<Int>()
        // Custom mode reads the checked rooms from customList, not from map taps.
        if (IotBase.currentDevProperties.custom_type == 1) {
            customList?.let {
                for (info in it) {
                    if (info.check == 1)
                        nameList.add(info.roomId)
                }
            }
            // With no room checked nothing is sent.
            if (nameList.size < 1) {
                ToastUtils.show(getString(R.string.control_home_custom_none))
                return
            }
        } else {
            // Common mode may send an empty list when no room was tapped.
            for (name in selectRoomSet)
                nameList.add(name.toInt())
        }
        // The label set by getPropertyInitDataView picks the action.
        val currentText = findViewById<TextView>(R.id.home_clean_text).text

        // Only start sends the room list.
        if (currentText == getString(R.string.control_home_start)) {
            mViewModel.setRoomClean(0, 1, nameList)
        } else if (currentText == getString(R.string.control_home_status_continue)) {
            // Continue sends action 1 with an empty list.
            mViewModel.setRoomClean(0, 1, arrayListOf())
        } else {
            // Any other label sends action 2 with an empty list.
            mViewModel.setRoomClean(0, 2, arrayListOf())
        }
    }
    /**
     * Toggles area editing. It does nothing without a map or when the plan has no rooms. A working
     * device asks to stop first, and a device going home shows an info dialog. When area mode is
     * already active the area is cleared and editing ends; otherwise the map is loaded for drawing
     * and the flags are set.
     */
    private fun setAreaClean() {
        Timber.d("划区清扫")
        // A map count of 0 shows the "complete a clean first" toast instead.
        if (IotBase.currentDevProperties.map_num != 0) {
            // An empty room list returns; an exception from the plan is only logged and the method
            // goes on.
            try {
                if (robotMapApi.getCleanPlanInfo().cleanRoomList.isEmpty())
                    return
            } catch (e: Exception) {
                LogUtilsRobot.d("setAreaClean err: $e")
            }

            //清扫时...
            if (IotBase.isWorking()) {
                // A working device needs confirmation; the dialog repeats the steps below after
                // the stop.
                showStopCleanToAreaTipDialog()
            } else if (IotBase.isGoHome()) {
                //回充时...
                showGoBackTipDialog()
            } else {
                // Leaves area mode when clean mode is the testing area outside work mode 35, or in
                // work mode 35 during a manual edit; any other state enters area editing.
                if (IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA
                    && IotBase.currentDevProperties.work_mode != 35
                    || IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot && isManualUser    //点击按钮退出划区 可以切换 其他情况直接设置划区为当前模式
                ) {
                    // Sweep type 0 returns the device to normal cleaning before the drawing is
                    // cleared.
                    mViewModel.setSweepType(0)
                    //划区清扫点击退出按钮处理
                    findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                    // Clears the drawn areas and the close listener, so the close button no longer
                    // calls rectAreaClose.
                    robotMapApi.clearAreaMap()
                    isEditAreaOrSpot = false
                    robotMapApi.setRectAreaPosListener(null)
                    findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.GONE
                    return

                }
                //划区点击处理

                if (IotBase.currentDevProperties.custom_type == 1)
                    // In custom mode the common preference is selected first, since area cleaning
                    // uses common settings.
                    mViewModel.setPreferenceType(0)
                // Clears tapped rooms so they do not show under the drawing.
                robotMapApi.resetSelectRoom(false)
                // Asks for the type 2 map with the flag true; onMemoryMap then shows the area hint
                // and adds an area.
                mViewModel.getMapByType(2, true)

                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                // The close listener turns area editing off again.
                setRectAreaPosListener()

                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
                // These flags make onMemoryMap take the area branch and getPropertyInitDataView
                // keep area mode.
                isEditAreaOrSpot = true
                isManualUser = true
                isSpot = false
                isArea = true
            }
        } else {
            // Without a map, area cleaning is not offered.
            ToastUtils.show(getString(R.string.control_home_complete_clean))
        }
    }


    /**
     * Checks the drawn areas and sends their corner points. It returns with no effect when no view
     * exists or the event mode is 1. A toast explains each other stop: no area, an area off the
     * map, or an area inside a restricted zone. Otherwise the points of all areas go to
     * setZonePoints in one flat list.
     */
    private fun saveAreaMapData(){
        // No global view means nothing has been drawn.
        if (robotMapApi.getGlobalView() == null) {
            return
        }
        // Event mode 1 returns without a toast.
        if (robotMapApi.getEventMode() == 1) {
            return
        }
        // At least one area must be drawn.
        if (robotMapApi.getAreaNumber(false) == 0) {
            ToastUtils.show(getString(R.string.control_home_area_at_least))
            return
        }

        //判断开始点是否在地图上
        if (robotMapApi.isRectAreaOutOfMap()){
            // A rectangle that reaches outside the map is refused with a toast.
            ToastUtils.show(getString(R.string.home_area_out_of_map))
            return
        }


        //判断是否在禁区
        if (robotMapApi.isAreaDataIsInWall()) {
            // An area lying in a restricted zone is refused with a toast.
            ToastUtils.show(getString(R.string.area_all_in_restricted_ares))
            return
        }

        // Each entry is one area: x, y, its point count, then that many x and y pairs from index
        // 3.
        val areaList = robotMapApi.getAreaData()
        if (areaList.size > 0) {

            var x = 0f
            var y = 0f
            val point = ArrayList<Float>()
            // Points of every area are appended to one list in order, so the device receives all
            // areas back to back.
            for(floats in areaList){
                x = floats[0];
                y = floats[1];
                // The third float is the number of corner points of this area.
                val pointCount = floats[2]

                val point1 = FloatArray(2)
                val point2 = FloatArray(2)
                val point3 = FloatArray(2)
                val point4 = FloatArray(2)
                // Pairs start at index 3 and end before pointCount * 2 + 3; example: 4 points read
                // indexes 3 to 10, giving 8 floats.
                var i = 3
                // Each pass reads up to four pairs, and each break stops exactly after the last
                // pair.
                while (i < pointCount * 2 + 3) {



                    point1[0] = floats[i++]
                    point1[1] = floats[i++]
                    point.add(point1[0])
                    point.add(point1[1])
                    // Stops once all pairs of this area are read, even in the middle of a pass of
                    // four.
                    if (i >= pointCount * 2 + 3)
                        break
                    point2[0] = floats[i++]
                    point2[1] = floats[i++]
                    point.add(point2[0])
                    point.add(point2[1])
                    if (i >= pointCount * 2 + 3)
                        break
                    point3[0] = floats[i++]
                    point3[1] = floats[i++]
                    point.add(point3[0])
                    point.add(point3[1])
                    if (i >= pointCount * 2 + 3)
                        break
                    point4[0] = floats[i++]
                    point4[1] = floats[i++]
                    point.add(point4[0])
                    point.add(point4[1])
                    if (i >= pointCount * 2 + 3)
                        break


                }
            }

            // The first eight floats, the corners of the first area, are wrapped as map points.
            val zoneCorners = ArrayList<MapPointInfos>()//矩形的四个点
            // dataFloat converts each coordinate before it is wrapped; this reads indexes 0 to 7
            // of the point list.
            val mapPointInfos0 = MapPointInfos(point[0].dataFloat, point[1].dataFloat)
            val mapPointInfos1 = MapPointInfos(point[2].dataFloat, point[3].dataFloat)
            val mapPointInfos2 = MapPointInfos(point[4].dataFloat, point[5].dataFloat)
            val mapPointInfos3 = MapPointInfos(point[6].dataFloat, point[7].dataFloat)


            zoneCorners.add(mapPointInfos0)
            zoneCorners.add(mapPointInfos1)
            zoneCorners.add(mapPointInfos2)
            zoneCorners.add(mapPointInfos3)

            // Wall data comes as rectangles of eight floats each.
            val furnitureDatas = robotMapApi.getWallData()
            Log.e("info", "isFunitureOverly1==" + furnitureDatas?.size)

            // Counts how many corners of the first area lie inside each wall rectangle.
            for (furData in furnitureDatas!!) {
                val wallCorners = ArrayList<MapPointInfos>()

                val mapPointInfos10 = MapPointInfos(furData[0].dataFloat, furData[1].dataFloat)
                val mapPointInfos11 = MapPointInfos(furData[2].dataFloat, furData[3].dataFloat)
                val mapPointInfos12 = MapPointInfos(furData[4].dataFloat, furData[5].dataFloat)
                val mapPointInfos13 = MapPointInfos(furData[6].dataFloat, furData[7].dataFloat)


                wallCorners.add(mapPointInfos10)
                wallCorners.add(mapPointInfos11)
                wallCorners.add(mapPointInfos12)
                wallCorners.add(mapPointInfos13)


                var cornersInWall = 0
                //判断闭合多边形是多被包含在多区域内
                for (mapPointInfo in zoneCorners) {
                    val isIn = MapUtils.IsPtInPoly(mapPointInfo, wallCorners)
                    if (isIn)
                        cornersInWall++
                }
                if (cornersInWall > 1) {
                    break
                }
            }
            // Sends every collected point, for all drawn areas.
            mViewModel.setZonePoints(point)
        }
    }

    /**
     * Toggles spot editing in the same way as setAreaClean, using work mode 14 and the go-point
     * clean mode. Entering clears any drawn area, loads the type 1 map and sets the spot listener.
     */
    private fun setSpotClean() {
        // Without a map, spot cleaning is not offered.
        if (IotBase.currentDevProperties.map_num != 0) {
            try {
                if (robotMapApi.getCleanPlanInfo().cleanRoomList.isEmpty())
                    return
            } catch (e: Exception) {
                LogUtilsRobot.d("切换定点清扫模式异常：$e")
            }

            //清扫时...
            if (IotBase.isWorking()) {
                // A working device needs confirmation first.
                showStopCleanToSpotTipDialog()
            } else if (IotBase.isGoHome()) {
                //回充时...
                showGoBackTipDialog()
            } else {
                // Leaves spot mode when clean mode is go-point outside work mode 14, or in work
                // mode 14 during a manual edit.
                if (IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT
                    && IotBase.currentDevProperties.work_mode != 14
                    || IotBase.currentDevProperties.work_mode == 14
                    && isEditAreaOrSpot
                    && isManualUser //点击按钮退出定点 可以切换 其他情况直接设置定点为当前模式
                ) {
                    // Sweep type 0 before clearing the pose.
                    mViewModel.setSweepType(0)
                    //定点清扫点击退出按钮处理
                    findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
                    // Removes the placed spot and the area close listener.
                    robotMapApi.clearNavigationPose()
                    isEditAreaOrSpot = false
                    robotMapApi.setRectAreaPosListener(null)
                    findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.GONE
                    return
                }
                //定点点击处理

                if (IotBase.currentDevProperties.custom_type == 1)
                    // Spot cleaning uses common settings, so custom mode switches to the common
                    // preference.
                    mViewModel.setPreferenceType(0)
                // Clears any area drawing so only the spot shows.
                robotMapApi.clearAreaMap()
                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                robotMapApi.resetSelectRoom(false)
                // Type 1 map with the flag true; onMemoryMap then shows the point hint and places
                // a pose.
                mViewModel.getMapByType(1,true)
                // Toasts for a spot on a wall or off the map; closing calls setSpotClean again,
                // which leaves spot mode.
                setSpotDetectListener()

                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                isEditAreaOrSpot = true
                isManualUser = true
                isSpot = true
                isArea = false
            }
        } else {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
        }
    }


    /**
     * Starts or stops dust collection by dust_action. For 0 or 3, a robot off the charger gets a
     * toast and a robot on it sends startStationAction(3, 1). For 1 or 2, the user is asked to end
     * the collection. Any other value does nothing.
     */
    private fun setDustClean(){
        // The station's dust state decides between starting and ending.
        val dustState = IotBase.currentDevProperties.dust_action
        when (dustState) {
            0, 3 -> {
                val chargeState = IotBase.currentDevProperties.charge_state
                // Collection needs the robot on the charger (charge_state 1).
                if (chargeState != 1) {
                    ToastUtils.show(getString(R.string.control_home_dust_base))
                } else {
                    // 3 is the station action and 1 starts it.
                    mViewModel.startStationAction(3, 1)
                }
            }

            1, 2 -> {
                // The dialog's OK sends startStationAction(3, 0), which ends it.
                showDustTipDialog()
            }
        }
    }

    /**
     * Asks before ending dust collection; cancelling does nothing.
     */
    private fun showDustTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_end_dust))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // 3 is the station action and 0 ends it.
                    mViewModel.startStationAction(3, 0)
                }

                override fun onCancel() {
                }

            })
            .show(supportFragmentManager, "showDustTipDialog")

    }



    /**
     * Renders one property report into the screen. Battery, status, button labels, mop icon and
     * the area and time values are updated every time. After a manual area or spot edit, the first
     * idle report stops there. Otherwise, outside sheet editing, the tabs, room selection and map
     * mode follow custom_type and the work mode, and the area and spot icons follow cleanMode.
     */
    private fun getPropertyInitDataView(data: DevProperties) {
        // Debug mode rebuilds the panel from scratch with network, state and mode values.
        if (IotBase.isDebug()) {
            debugSb?.clear()
            setDebugText("ip:${data.net_status?.ip}")
            setDebugText("信号值:${data.net_status?.rssi} ,ping值:${data.net_status?.ping}")
            setDebugText("工作状态:${data.status} ,异常码:${data.fault}")
            setDebugText("清扫方式:${data.sweep_type} ,扫拖路线:${data.mop_route}")
            setDebugText("工作模式:${data.work_mode} ,定制方案:${data.custom_type}")
            setDebugText("盒子:${data.tank_state} ,抹布:${data.cloth_state}")
        }
        // Battery percent is shown as given.
        tv_home_battery.text = data.quantity.toString()
        // Charge state 0 picks a level icon by percent; any other value, null included, shows the
        // charging icon.
        when (data.charge_state) {
            0 -> {
                // Example: 55 falls into 41..60 and shows the 6-bar icon; 95 falls to the last
                // branch.
                iv_battery_image.setImageResource(
                    when (data.quantity) {
                        in 0..20 -> R.mipmap.home_battery_2
                        in 21..40 -> R.mipmap.home_battery_4
                        in 41..60 -> R.mipmap.home_battery_6
                        in 61..80 -> R.mipmap.home_battery_8
                        else -> R.mipmap.home_battery_10
                    }
                )
            }
            else -> iv_battery_image.setImageResource(R.mipmap.home_battery_0)
        }

        //工作状态
        if (isStatusNoThisFault(data.fault)) {
            // Written only for faults outside the 21xx list, because handleFault writes the status
            // text for those.
            tv_dev_status.text = when (data.status) {
                0 -> getString(R.string.control_home_status_sleep) //休眠

                1 -> getString(R.string.control_home_status_stand_by) //待命

                6, 7 -> getString(R.string.control_home_status_working)

                // A paused status shows stand-by when the device reports idle, and pause
                // otherwise.
                2 -> if (IotBase.isIdle()) getString(R.string.control_home_status_stand_by) //待命

                else getString(R.string.control_home_status_pause) //暂停

                3 -> getString(R.string.control_home_status_go_charging) //回充中

                // Status 4 shows dust collection while dust_action is 2, and charging otherwise.
                4 -> if (IotBase.currentDevProperties.dust_action == 2) getString(R.string.control_home_status_dust_collection) else getString(
                    R.string.control_home_status_charging
                )

                5 -> {
                    getString(R.string.control_home_status_working)
                }

                8 -> getString(R.string.control_home_status_upgrading) //升级中

                else -> getString(R.string.control_clean_connecting) //连接中
            }
        }

        //异常
        showTitleException(data.fault ?: 0)

        //开始清扫按钮的状态

        home_clean_text.text = if (IotBase.isCleaning()) {
            // While cleaning, clean mode 5 gets "stop" and every other mode "pause"; when not
            // cleaning, a paused device gets "continue" and all else "start". charge, startClean
            // and setRoomClean read this label back to choose their command.
            if (IotBase.cleanMode == 5) {
                getString(R.string.control_home_status_stop)
            } else {
                getString(R.string.control_home_status_pause)
            }
        } else {
            // "Continue" only when paused; anything else shows "start".
            if (IotBase.isPause()) {
                getString(R.string.control_home_status_continue)
            } else {
                getString(R.string.control_home_start)
            }
        }

        // Going home shows "cancel charge"; otherwise charge_state 1 shows "charging" and any
        // other value "charge".
        home_charge_text.text = if (IotBase.isGoHome()) {
            getString(R.string.control_home_cancel_charge)
        } else {
            // Charging is shown only for charge_state 1.
            when (data.charge_state) {
                1 -> getString(R.string.control_home_status_charging)
                else -> {
                    getString(R.string.control_home_charge)
                }
            }
        }

        // Mode 0 disables the mop route icon at 20% opacity; other modes enable it and pick its
        // image by mop_route.
        if (IotBase.currentDevProperties.mode == 0) {
            iv_home_clean_action.alpha = 0.2f
            iv_home_clean_action.isEnabled = false
            iv_home_clean_action.setImageResource(R.mipmap.img_mop_dialog_s_black)
        } else {
            iv_home_clean_action.alpha = 1f
            iv_home_clean_action.isEnabled = true
            // Route 1 has its own image; other routes share the default one.
            iv_home_clean_action.setImageResource(
                when (IotBase.currentDevProperties.mop_route) {
                    1 -> R.mipmap.img_mop_dialog_y_black
                    else -> R.mipmap.img_mop_dialog_s_black
                }
            )
        }


        //面积
        val area = (IotBase.currentDevProperties.cleaning_area?.toFloat())?.div(100)

        // Set before each format.
        numFormat.roundingMode = RoundingMode.HALF_UP
        // Example: cleaning_area 1234 becomes 12.34 and shows "12.3".
        tv_home_area.text = numFormat.format(area)
        tv_home_time.text = IotBase.currentDevProperties.cleaning_time.toString()

        // Idle and working states use different title strings.
        tv_home_area_title.text = getString(
            if (IotBase.isIdle()) R.string.control_home_clean_area1 else R.string.control_home_clean_area
        )
        tv_home_time_title.text = getString(
            if (IotBase.isIdle()) R.string.control_home_clean_time1 else R.string.control_home_clean_time
        )

        if (isEditAreaOrSpot && isManualUser) {//已经手动设置
            // After a manual area or spot edit, the first idle report only updates the fields
            // above: it stamps the time and returns before the tab and map sync below.
            if (lastSystemIsManualUser == 0L && IotBase.isIdle()) {
                lastSystemIsManualUser = System.currentTimeMillis()
                println("Alex------拦截处理状态1：data.status=${data.status}, data.fault=${data.fault}, work_mode=${IotBase.currentDevProperties.work_mode}")
                return
            } else if (System.currentTimeMillis() - lastSystemIsManualUser <= 5 && IotBase.isIdle()) {
                println("Alex------拦截处理状态2：data.status=${data.status}, data.fault=${data.fault}, work_mode=${IotBase.currentDevProperties.work_mode}")
                return
            }
        }

        // Any report that gets here ends the hold.
        lastSystemIsManualUser = 0L
        Timber.d("getPropertyInitDataView custom_type ${IotBase.currentDevProperties.custom_type}")
        Timber.d("getPropertyInitDataView custom_type1 ${IotBase.isIdle()}")
        // Skipped while the sheet is being edited, so the user's tab choice stays.
        if (!isEditCleanData) {//编辑模式，不自动切换tab，保证当前tab的选中
            // tabPosition follows custom_type: 0 common, 1 custom.
            tabPosition = IotBase.currentDevProperties.custom_type
            if (IotBase.currentDevProperties.custom_type == 1) {
                rb_home_custom_clean.isChecked = true
            } else {
                rb_home_common_clean.isChecked = true
            }
            layout_clean_custom.visibility =
                if (IotBase.currentDevProperties.custom_type == 1) View.VISIBLE else View.GONE
            layout_clean_config.visibility =
                if (IotBase.currentDevProperties.custom_type == 1) View.GONE else View.VISIBLE

            // Area and spot buttons are enabled from the first report that reaches this point;
            // initView starts them disabled.
            setButtonEnabledAreaAndSpot(true)
            // Rooms can be tapped only while idle.
            robotMapApi.setRoomEnableEdit(IotBase.isIdle())
            // Custom mode drops manual area or spot state and shows the checked room count.
            if (IotBase.currentDevProperties.custom_type == 1) {
                // Custom mode ends any manual area or spot state.
                isManualUser = false
                isSpot = false
                isArea = false
                ll_status_room_select.visibility = View.VISIBLE
                // The map follows the device's clean mode, and is editable only while idle.
                robotMapApi.setCurrentCleanMode(
                    IotBase.cleanMode,
                    IotBase.isIdle()
                )
                // Reapplies the stored per-room preferences to the map.
                customList?.apply {
                    robotMapApi.setRoomCleanPreference(
                        this,
                        1
                    )
                }
                // mSelectRoomCount comes from the last preference result.
                tv_room_select.text =
                    if (mSelectRoomCount == 0) {
                        getString(R.string.control_home_custom_none)
                    } else {
                        getString(
                            R.string.control_home_have_select_rooms,
                            "$mSelectRoomCount"
                        )
                    }
                Timber.d("getPropertyInitDataView custom_type2 ${ll_status_room_select.visibility == View.VISIBLE}")
            } else {
                // Common mode clears the per-room preference display on the map.
                robotMapApi.resetRoomCleanPreferenceChoose()
                //选中房间数量
                if (selectRoomSet.size > 0) {
                    // The count shows only while idle.
                    ll_status_room_select.visibility =
                        if (IotBase.isIdle() && selectRoomSet.size > 0) View.VISIBLE else View.GONE
                    tv_room_select.text =
                        getString(R.string.control_home_have_select_rooms, "${selectRoomSet.size}")
                } else {
                    ll_status_room_select.visibility = View.GONE
                }

                // 选中的房间只在这些工作模式下保留
                if ((IotBase.currentDevProperties.work_mode == 0 ||
                            IotBase.currentDevProperties.work_mode == 29 ||
                            ((IotBase.currentDevProperties.work_mode == 35 ||
                                    IotBase.currentDevProperties.work_mode == 14) && !isEditAreaOrSpot)) &&
                    selectRoomSet.isNotEmpty()
                ) {
                    // Kept rooms are redrawn only while idle.
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect(selectRoomSet)
                    }
                } else {
                    // In any other work mode the tapped rooms are dropped; a running device also
                    // has its map selection reset.
                    selectRoomSet.clear()
                    // While idle the map's own selection is left for the next tap.
                    if (!IotBase.isIdle()) {
                        robotMapApi.resetSelectRoom(false)
                    }
                }

                // Area mode stays active when clean mode is the testing area outside work mode 35,
                // or in work mode 35 during a manual edit.
                if ((IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA && IotBase.currentDevProperties.work_mode != 35) ||
                    (IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot && isManualUser)
                ) {
                    // Shows the cancel icon on the area button.
                    iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    // A running device ends the edit, so the drawing is no longer editable.
                    if (!IotBase.isIdle()) {
                        isEditAreaOrSpot = false
                    }
                    // Map mode changes only when it differs, so an existing drawing is not reset;
                    // it is editable only in work mode 35.
                    if (robotMapApi.getCleanMode() != IotBase.WORK_MODE_TESTING_AREA) {
                        robotMapApi.setCurrentCleanMode(
                            IotBase.cleanMode,
                            IotBase.currentDevProperties.work_mode == 35
                        )
                    }
                } else if ((IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT && IotBase.currentDevProperties.work_mode != 14) ||
                    (IotBase.currentDevProperties.work_mode == 14 && isEditAreaOrSpot && isManualUser)
                ) {
                    // Spot mode stays active under the same rules, using work mode 14.
                    iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    if (!IotBase.isIdle()) {
                        isEditAreaOrSpot = false
                    }
                    // Editable only in work mode 14.
                    robotMapApi.setCurrentCleanMode(
                        IotBase.cleanMode,
                        IotBase.currentDevProperties.work_mode == 14
                    )
                    tv_point_tip.text = getString(R.string.control_home_set_point)
                    ll_status_room_select.gone()
                } else {
                    // Neither area nor spot: a running device has its map selection reset.
                    if (!IotBase.isIdle()) {
                        robotMapApi.resetSelectRoom(false)
                    }
                    // Work mode 0 always ends any area or spot edit.
                    if (IotBase.currentDevProperties.work_mode == 0) {
                        isEditAreaOrSpot = false
                    }
                    Timber.d("当前模式 ${data.work_mode} ,isEditAreaOrSpot : $isEditAreaOrSpot")
                    // Outside an edit, or in the automatic 35 or 14 modes without a manual edit,
                    // the map is set to clean mode 15.
                    if (!isEditAreaOrSpot || (!isManualUser && (IotBase.currentDevProperties.work_mode == 35 ||
                                IotBase.currentDevProperties.work_mode == 14))
                    ) {
                        // Clean mode 15 is set with map edits allowed only while idle.
                        robotMapApi.setCurrentCleanMode(15, IotBase.isIdle())
                    }
                }
            }
        } else {
            // While the sheet is open, spot and area flags reset unless the clean mode is area or
            // go-point.
            if (IotBase.cleanMode != IotBase.WORK_MODE_TESTING_AREA && IotBase.cleanMode != IotBase.WORK_MODE_GO_POINT) {
                isSpot = false
                isArea = false
            }
        }

        // Icons and the hint follow cleanMode: 6 is the area branch of startClean and 4 the spot
        // branch; any other mode shows both plain icons, hides the hint and resets the flags.
        when (IotBase.cleanMode) {
            // Area: in work mode 35 during an edit, a manual edit shows the cancel icon and the
            // area hint.
            6 -> {
                // Example: work mode 35 with a manual edit open shows the cancel icon and the "set
                // area" hint.
                if (IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot) {
                    if (isManualUser) {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    } else {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                    }
                    if (isManualUser) {
                        ll_status_point.visibility = View.VISIBLE
                        tv_point_tip.text = getString(R.string.control_home_set_area)
                    }
                } else {
                    // Testing-area clean mode outside work mode 35 shows the cancel icon.
                    if (IotBase.currentDevProperties.work_mode != 35 && IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA) {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    } else {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                    }
                    // In work mode 35 the hint follows the edit flag.
                    if (IotBase.currentDevProperties.work_mode == 35) {
                        ll_status_point.visibility =
                            if (isEditAreaOrSpot) View.VISIBLE else View.GONE
                    }
                }
                // Any work hides the hint.
                if (IotBase.isWorkingAll()) {
                    ll_status_point.visibility = View.GONE
                }
                iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
            }
            // Spot: the same rules, with work mode 14 and the go-point clean mode.
            4 -> {
                // Example: work mode 14 with a manual edit open shows the cancel icon and the "set
                // point" hint.
                if (IotBase.currentDevProperties.work_mode == 14 && isEditAreaOrSpot) {
                    if (isManualUser) {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    } else {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                    }
                    if (isManualUser) {
                        ll_status_point.visibility = View.VISIBLE
                        tv_point_tip.text = getString(R.string.control_home_set_point)
                    }
                } else {
                    // Go-point clean mode outside work mode 14 shows the cancel icon.
                    if (IotBase.currentDevProperties.work_mode != 14 && IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT) {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    } else {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                    }
                    if (IotBase.currentDevProperties.work_mode == 14) {
                        ll_status_point.visibility =
                            if (isEditAreaOrSpot) View.VISIBLE else View.GONE
                    }
                }
                // The area icon is reset in spot mode.
                iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                if (IotBase.isWorkingAll()) {
                    ll_status_point.visibility = View.GONE
                }
            }
            else -> {
                // Any other mode clears both icons, the hint and the flags.
                iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                ll_status_point.visibility = View.GONE
                isSpot = false
                isArea = false
            }
        }
        // Custom room rows can be edited only while idle.
        if (IotBase.currentDevProperties.custom_type == 1) {
            customRoomAdapter.setEnable(IotBase.isIdle())
            customRoomAdapter.notifyDataSetChanged()
        }
        // A running area or go-point clean locks the map and the room list.
        if ((IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA || IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT) && IotBase.isWorkingAll()) {
            robotMapApi.setEdit(false)
            robotMapApi.setIsEdit(false)
            customRoomAdapter.setEnable(false)
            customRoomAdapter.notifyDataSetChanged()
        }

        if (isNeedGetGlobalMapData() && (System.currentTimeMillis().toInt().minus(
                mapReceiveTime
            ) > 5000) && IotBase.currentDevProperties.privacy?.map_uploads == 0
        ) {
            mapReceiveTime = System.currentTimeMillis().toInt()
        }
        LogUtilsRobot.d("清扫模式 数据有变化时 $currentMode ,${IotBase.currentDevProperties?.mode}")
        // Stored before the tabs are re-synced from the report.
        currentMode = data.mode
        currentMode.apply {
            // Tabs follow the device only outside sheet editing, so a user's unsaved choice stays
            // selected.
            if (!isEditCleanData) {//编辑模式，不自动切换tab，保证当前tab的选中
                setUpModeTab(currentMode)
                setUpPowerTab()
                setUpWaterTab()
                if (IotBase.projectName == "330LC1") {
                    setUpRepeatTab()
                }
            }
        }
    }


    /**
     * Overrides the status text with the generic exception text for the listed fault codes; other
     * codes leave the status as it is. getPropertyInitDataView and handleFault both call it after
     * writing the status.
     */
    private fun showTitleException(fault: Int) {
        // Any code not listed changes nothing.
        when (fault) {
            500,
            501,
            509, 510, 511, 512, 513, 514, 560, 568, 570 -> {
                tv_dev_status.text = getString(R.string.fault_exception)
            }
        }
    }

    private fun startCleanGif(assetName: String) {
        if (TextUtils.equals(preAssetName, assetName)) return
        preAssetName = assetName

        if (lav_gif_view.isAnimating) {
            lav_gif_view.cancelAnimation()
        }

        lav_gif_view.imageAssetsFolder = "images/"
        lav_gif_view.setAnimation("${assetName}.json")
        lav_gif_view.loop(true)
        lav_gif_view.repeatCount// 循环次数
        lav_gif_view.playAnimation()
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

    /**
     * Both buttons share one state; initView starts them disabled and getPropertyInitDataView
     * enables them.
     */
    private fun setButtonEnabledAreaAndSpot(enable: Boolean) {
        setButtonEnabledSpot(enable)
        setButtonEnabledArea(enable)
    }

    /**
     * Disabled shows the button at 20% opacity and ignores taps.
     */
    private fun setButtonEnabledSpot(enable: Boolean) {
        if (enable) {
            iv_home_spot.alpha = 1.0f
            iv_home_spot.isEnabled = true
        } else {
            iv_home_spot.alpha = 0.2f
            iv_home_spot.isEnabled = false
        }
    }

    /**
     * Same as the spot button, for the area button.
     */
    private fun setButtonEnabledArea(enable: Boolean) {
        if (enable) {
            iv_home_area.alpha = 1.0f
            iv_home_area.isEnabled = true
        } else {
            iv_home_area.alpha = 0.2f
            iv_home_area.isEnabled = false
        }
    }

    /**
     * Used only by the map-time check in getPropertyInitDataView; true for work modes 1, 7, 20,
     * 25, 30 and 36 and false for every other mode.
     */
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

    /**
     * Shows the fault title and description for the given fault code; 21xx codes update the device status text instead.
     */
    fun handleFault(fault: Int?) {
        // The same code as last time changes nothing, so a panel closed with toErrorWarnClose
        // stays closed until the code changes. User commands set currentFault to -1 so the next
        // report shows the panel again. Example: 503 twice leaves the panel as it is, then a
        // charge tap and another 503 show it again.
        if (currentFault == fault) {
            return
        }
        // Shown for any non-zero code first; the final check hides it again when no text was
        // written.
        findViewById<ConstraintLayout>(R.id.cl_fault_layout).visibility = if (fault == 0) View.GONE else View.VISIBLE
        // Remembered before the texts are written, so the next call compares against this code.
        currentFault = fault
        // Both texts are cleared so an earlier fault's text does not remain.
        findViewById<TextView>(R.id.tv_error_title).text = ""
        findViewById<TextView>(R.id.tv_error_content).text = ""
        // Any report counts as online; the -1 branch sets it back to offline.
        MqttManager.isDeviceOffline = false
        when (fault) {
            -1 -> {
                // -1 marks the device offline and shows the offline texts.
                MqttManager.isDeviceOffline = true
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.control_clean_device_offline)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.control_clean_device_offline_describe)
            }
            // Code 0 writes no text, so the final check hides the panel.
            0 -> {}//Err 0 Normal
            2 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_quiet)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.falut_title_quiet_turn_off)
            }
            500 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_500)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_500)
            }
            501 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_501)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_501)
            }
            502 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_502_518)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_502_518)
            }
            503 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_503)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_503)
            }
            504 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_504)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_504)
            }
            505 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_505)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_505)
            }
            506 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_506)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_506)
            }
            507 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_507)
            }
            508 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_508)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_508)
            }
            509 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_509)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_509)
            }
            510 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_510)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_510)
            }
            // Two codes share one title and summary.
            511, 512 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_511_512)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_511_512)
            }
            513 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_513)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_513)
            }
            514 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_514)
            }
            515 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_515)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_515)
            }
            // Code 516 writes no text, so the final check hides the panel.
            516 -> {
            }
            517 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_517)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_517)
            }
            518 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_518)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_518)
            }
            519 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_519)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_519)
            }
            520 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_520)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_520)
            }
            521 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_521)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_521)
            }
            522 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_522)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_detailed_522)
            }
            523 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_523)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_523)
            }
            525 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_525)
            }
            526 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_526)
            }
            // Code 527 reuses the 514 texts.
            527 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_514)
            }
            529 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_529)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_529)
            }
            531 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_531)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_531)

            }
            533 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_533)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_533)

            }
            534 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_534)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_534)
            }
            550 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_550)

            }
            551 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_551)
            }
            559 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_559)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_559)

            }
            560 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_560)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_560)
            }
            561 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_561)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_561)
            }
            562 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_562)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_562)
            }
            563 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_563)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_563)
            }
            564 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_564)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_564)
            }
            565 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_565)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_565)
            }
            566 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_566)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_566)
            }
            567 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_567)
            }
            568 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_568)
            }
            569 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_569)
            }
            570 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_570)
            }
            572 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_572)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_572)
            }
            573 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_573)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_573)
            }
            574 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_574)
            }
            581 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_581)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_581)
            }
            582 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_582)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_582)
            }
            583 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_583)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_583)
            }
            584 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_584)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_584)
            }
            585 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_585)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_585)
            }
            586 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_586)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_586)
            }
            587 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_587)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_587)
            }
            588 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_588)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_588)
            }
            589 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_589)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_589)
            }
            590 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_590)
            }
            591 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_591)
            }
            592 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_592)
            }
            593 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_593)
            }
            594 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_594)
            }
            601 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_601)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_601)
            }
            602 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_602)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_602)
            }
            603 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_603)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_603)
            }
            604 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_604)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_604)
            }
            605 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_605)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_605)
            }
            611 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_611)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_611)
            }
            612 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_612)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_612)
            }
            2000 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2000)
            }
            2003 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2003)
            }
            2007 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2007)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2007)
            }
            2012 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2012)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2012)
            }
            2013 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2013)
            }
            2014 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2014)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2014)
            }
            2015 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2015)
            }
            2017 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2017)
                findViewById<TextView>(R.id.tv_error_content).text = getString(R.string.fault_summery_2017)
            }
            // The 21xx codes write the device status line instead and hide the panel;
            // getPropertyInitDataView leaves the status for them, via isStatusNoThisFault.
            2100 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.fault_title_2100)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2101 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.fault_title_2101)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2102 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2103 -> {
                findViewById<TextView>(R.id.tv_dev_status).text = getString(R.string.control_home_status_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
                // Shows dust collection instead when dust_action is 2.
                showDustingTitle()
            }
            2104 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2105 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2105)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
                showDustingTitle()
            }
            2106 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2106)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2107 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2107)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2108 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2108)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2109 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2109)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2110 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2110)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2111 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2111)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2112 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2112)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            // 2114 goes to the panel like the 5xx codes, not to the status line.
            2114 -> {
                findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.fault_title_2114)
            }
        }
        // Runs after the status line is written, so the listed codes show the generic exception
        // text; a null code is passed as 0.
        showTitleException(fault ?: 0)
        // Codes with no text, including 0, 516 and any unknown code, end with the panel hidden.
        if (findViewById<TextView>(R.id.tv_error_title).text.isEmpty() && findViewById<TextView>(
                R.id.tv_error_content).text.isEmpty()){
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }
    }

    /**
     * True for a null fault or any code outside this list.
     */
    private fun isStatusNoThisFault(fault: Int?): Boolean =
        fault == null || fault !in listOf(
            2100,
            2101,
            2102,
            2103,
            2104,
            2105,
            2106,
            2107,
            2108,
            2109,
            2110,
            2111,
            2112
        )

    /**
     * Appends a line to the debug buffer and shows the whole buffer; getPropertyInitDataView
     * clears it first on each report.
     */
    private fun setDebugText(text: String) {
            debugSb?.append(text)
            debugSb?.append("\n")
            findViewById<TextView>(R.id.tv_debug).text = debugSb
    }

    /**
     * 处理组装定制数据
     * @param resp
     */
    private fun dealGetPreferenceResp(resp: GetPreferenceResp) {
        LogUtilsRobot.d("定制数据 组装11111 ${resp}")
        LogUtilsRobot.d("定制数据 组装11112 ${isEditCleanData}")
        LogUtilsRobot.d("定制数据 组装11113 ${IotBase.currentDevProperties.custom_type}")
        // Outside sheet editing the result sets the layout, the tab, the custom list, the map
        // selection and the map mode. While editing, only the list is refreshed, and only when the
        // device is in common mode and the custom tab is showing.
        if (!isEditCleanData) {
            //记住定制按钮开关状态
            findViewById<View>(R.id.layout_clean_custom).visibility =
                if (resp.preferOn == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility =
                if (resp.preferOn == 1) View.GONE else View.VISIBLE

            //记住是在常规还是定制
            if (resp.preferOn == 1) {
                // preferOn picks the checked tab: 1 custom, anything else common.
                findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked =
                    true
            } else {
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked =
                    true
            }
            //安装保存在本地独立的定制数据
            customList = mViewModel.installCustomData(resp.room, robotMapApi)

            //有定制数据且有地图时显示房间列表，否则显示无定制数据
            mSelectRoomCount = 0
            // An empty list or no map (map_num null or 0) shows the empty view.
            if (customList!!.isEmpty() || (IotBase.currentDevProperties.map_num ?: 0) <= 0) {
                findViewById<LinearLayout>(R.id.ll_custom_clean_none).visible() // 显示无定制数据
                findViewById<RecyclerView>(R.id.rv_custom_list_view).gone()
            } else {
                findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                // Collects the checked room ids and counts them for the label.
                var selectRoomIdAll :MutableList<Int> =mutableListOf()
                customList!!.let {
                    for (bean in it) {
                        if (bean.check == 1) {
                            mSelectRoomCount++
                            selectRoomIdAll.add(bean.roomId)
                        }
                    }
                }
                // The map selection is cleared first so only the checked rooms stay selected.
                robotMapApi.resetSelectRoom(false)
                // Checked rooms are selected on the map with updateRoomSelect2, by room id.
                robotMapApi.updateRoomSelect2(selectRoomIdAll)
                // Applies the per-room preferences to the map.
                robotMapApi.setRoomCleanPreference(customList, 1)
                ////刷新定制房间新的选中状态!!! 显示当前选中的房间
                robotMapApi.setCurrentCleanMode( WORK_MODE_AUTO,IotBase.isIdle())
                // The adapter gets the same list the map shows.
                customRoomAdapter.setList(customList!!)
                customRoomAdapter.notifyDataSetChanged()
            }

            // Custom mode shows the checked room count, or "none" with 0.
            if (IotBase.currentDevProperties.custom_type == 1) { // 定制数据
                findViewById<TextView>(R.id.tv_room_select).text =
                    if (mSelectRoomCount == 0) {
                        getString(R.string.control_home_custom_none)
                    } else {
                        getString(R.string.control_home_have_select_rooms,mSelectRoomCount.toString())
                    }
                findViewById<LinearLayout>(R.id.ll_status_room_select).visibility = View.VISIBLE
            }

            if (IotBase.currentDevProperties.custom_type == 0) { // 常规数据
                // 常规清扫时需要清空选中的数据
                robotMapApi.resetSelectRoom(false)
                // Work modes 35 and 14 count as an open edit, so the map keeps the device's clean
                // mode.
                isEditAreaOrSpot =
                    IotBase.currentDevProperties.work_mode == 35 || IotBase.currentDevProperties.work_mode == 14
                // In work modes 35 and 14 the map follows the device's clean mode; in other work
                // modes it does as well.
                if (IotBase.currentDevProperties.work_mode == 35 || IotBase.currentDevProperties.work_mode == 14) {
                    if (isEditAreaOrSpot || isManualUser) {
                        robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle())
                    } else {
                        robotMapApi.setCurrentCleanMode(15, IotBase.isIdle())
                    }
                } else {
                    robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle())
                }
            }
        } else {
            // While editing, the list is refreshed only in common mode with the custom tab
            // showing.
            if (IotBase.currentDevProperties.custom_type == 0) {
                if (tabPosition == 1) {
                    // Rebuilt from the result so the sheet's custom tab has rows to edit.
                    customList = mViewModel.installCustomData(resp.room, robotMapApi)
                    customRoomAdapter.setList(customList!!)
                    customRoomAdapter.notifyDataSetChanged()
                }
            }
        }
    }



    /**
     * 将debug信息追加到日志前端
     */
    private fun setDebugScrollText(text: String) {
        // Without debug mode nothing is shown.
        if (IotBase.isDebug) {
            // Inserted at the front with a leading newline, so the newest line comes first.
            debugScrollSb?.insert(0, "\n$text")
            findViewById<TextView>(R.id.tv_debug_scroll).text = debugScrollSb
        }
    }

    /**
     * 设置绘制区域的监听
     */
    private fun setRectAreaPosListener() {
        // Closing the drawn area ends area editing without a command to start cleaning.
        robotMapApi.setRectAreaPosListener(object : GlobalView.RectAreaPosListener {
            override fun rectAreaClose() {
                // Sweep type 0 is sent with the flag true.
                mViewModel.setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                robotMapApi.clearAreaMap()
                // Ends area editing; isManualUser is left as it is.
                isEditAreaOrSpot = false
            }

            override fun rectAreaOutOfMap(isOut: Boolean) {
            }
        })
    }

    /**
     * 设置定点清扫的监听
     */
    private fun setSpotDetectListener() {
        // Toasts for a spot on a wall or outside the map; closing the spot toggles spot mode off
        // through setSpotClean.
        robotMapApi.setSpotDetectListener(object : GlobalView.SpotDetectListener {
            override fun spotDetect() {
                // Posted with runOnUiThread so the toast runs on the main thread whichever thread
                // calls back.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        ToastUtils.show(getString(R.string.home_wall_cover_spot))
                    }
                })
            }

            override fun spotOutOfMap() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        ToastUtils.show(getString(R.string.home_spot_out_of_map))
                    }
                })
            }

            override fun spotClose() {
                // setSpotClean sees spot mode active and leaves it.
                setSpotClean()
            }
        })
    }

    /**
     * 显示拖地路线设定弹框
     */
    private fun showMoppingSetDialog() {
        // Shows the mop route choice; the dialog passes the chosen index.
        MoppingSetTipDialog.newInstance()
            .setOnClickListener(object : MoppingSetTipDialog.OnButtonClickListener {
                override fun onConfirm(index: Int?) {
                    // Resets the fault memory so a fault after this command shows again.
                    currentFault = -1
                    // A null index sends route 0.
                    mViewModel.setMoppingRoute(index ?: 0)
                }
            })
            .show(supportFragmentManager, "moppingSetDialog")
    }

    /**
     * 停止清扫并切换清扫模式
     */
    private fun showStopCleanToChangeCleanModeTipDialog(tab: Int) {
        // Asks before stopping a running clean to switch between common and custom settings; tab
        // is 0 for common and 1 for custom.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // The block runs in the view model's scope; the empty second lambda is passed
                    // for the other result.
                    mViewModel.launch(
                        { stopCleanToChangeCleanModeBlock(context = this@ControlMainActivity, tab = tab) },
                        {}
                    )
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    /**
     * Runs in the view model's launch after the stop-clean dialog is confirmed: sweep type back
     * to 0, then the preference of the chosen tab (0 common, 1 custom).
     */
    private suspend fun stopCleanToChangeCleanModeBlock(context: ControlMainActivity, tab: Int) {
        context.switchSweepModeThenSelectPreference(tab)
    }

    /**
     * Asks before stopping a clean to draw an area. If area mode is already active, OK leaves it:
     * the drawing is cleared, sweep type 0 is sent and the type 0 map is loaded. Otherwise OK
     * enters area editing like setAreaClean.
     */
    private fun showStopCleanToAreaTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_area_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Already in area mode, so OK leaves it.
                    if (IotBase.cleanMode == IotBase.WORK_MODE_TESTING_AREA) {
                        robotMapApi.clearAreaMap()
                        mViewModel.setSweepType(0)
                        mViewModel.getMapByType(0, false)
                        return
                    }
                    /**根据是否是定制处理切到面板时 */
                    if (IotBase.currentDevProperties.custom_type == 1) {
                        // 如果是定制模式切换清扫模式，要切到常规
                        mViewModel.setPreferenceType(0)
                    }
                    // Room taps are turned off while an area is drawn.
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    // Type 2 map with the flag true, as in setAreaClean.
                    mViewModel.getMapByType(2, true)
                    setRectAreaPosListener()
                    findViewById<ImageView>(R.id.iv_home_area)
                        .setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    // Same flags as setAreaClean, so onMemoryMap takes the area branch.
                    isEditAreaOrSpot = true
                    isManualUser = true
                    isSpot = false
                    isArea =true
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    private fun showGoBackTipDialog() {
        // Only informs that the robot cannot work while returning home; both buttons just close
        // the dialog.
        WarningCenterTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setCancelIsGone(true)
            .setContent(getString(R.string.settings_map_recharging_not_work))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    /**
     * Same as the area dialog, for spot mode: OK leaves go-point mode, or enters spot editing with
     * the type 1 map.
     */
    private fun showStopCleanToSpotTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_point_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Already in go-point mode, so OK leaves it and loads the type 0 map.
                    if (IotBase.cleanMode == IotBase.WORK_MODE_GO_POINT) {
                        mViewModel.setSweepType(0)
                        mViewModel.getMapByType(0, false)
                        return
                    }
                    /**根据是否是定制处理切到面板时 */
                    if (IotBase.currentDevProperties.custom_type == 1) {
                        // 如果是定制模式切换清扫模式，要切到常规
                        mViewModel.setPreferenceType(0)
                    }
                    // Room taps are turned off while a spot is placed.
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    // Type 1 map with the flag true, as in setSpotClean.
                    mViewModel.getMapByType(1, true)
                    robotMapApi.clearAreaMap() // 清除地图上的区域
                    setSpotDetectListener()
                    findViewById<ImageView>(R.id.iv_home_spot)
                        .setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    // Same flags as setSpotClean, so onMemoryMap takes the spot branch.
                    isEditAreaOrSpot = true
                    isManualUser = true
                    isSpot = true
                    isArea = false
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopSpotCleanTipDialog")
    }

    /**
     * First of two dialogs before a mapping run; OK opens the second.
     */
    private fun showCreateMapTipDialog() {
        CreateMapTipDialog.newInstance()
            .setContent(getString(R.string.settings_create_map_tip_home))
            .setOnClickListener(object : CreateMapTipDialog.OnButtonClickListener {
                override fun onOK() {
                    showCreateMapTipRoomDialog()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showCreateMapTipDialog")
    }


    /**
     * Second dialog; in the 330LC1 project OK starts an explore run.
     */
    private fun showCreateMapTipRoomDialog() {
        WarningCenterTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.home_create_map_note))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // The project name decides which command OK sends.
                    if (IotBase.projectName == "330LC1") {
                        mViewModel.startExplore()
                    } else {
                        mViewModel.launch({ }, { })
                    }
                }

                override fun onCancel() {}
            })
            .show(supportFragmentManager, "showCreateMapTipRoomDialog")
    }

    /**
     * Off the charger with no saved map, the user may continue anyway; continue calls startClean,
     * skipping the map check in starCleanOrCreateMap.
     */
    private fun showCreateMapNoSaveTipDialog() {
        // The negative button closes the dialog without a command.
        RobotDialogBottom(this)
            .builder()
            .setMessage(getString(R.string.home_create_map_no_save))
            .setPositiveButton(getString(R.string.home_create_map_no_save_continue)) { startClean() }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    /**
     * Sends the OTA query once per armed flag; onDevProperty arms it when the first polling loop
     * ends. The firmware code comes from the properties, or from the robot info's versionCode when
     * that is null.
     */
    fun checkFirmwareUpgrade() {
        // The flag is cleared first so repeated reports send only one query.
        if (isFirstGetProp) {
            isFirstGetProp = false
            // The request carries the version, the type "host_fw", and the product id, model type
            // and serial of the current robot.
            val fwOtaReq = FirmwareOtaReq(
                IotBase.currentDevProperties.firmware_code
                    ?: IotBase.currentRobotInfo.versionCode.toString(),
                "host_fw",
                IotBase.currentRobotInfo?.productId,
                IotBase.currentRobotInfo.modeType,
                IotBase.currentRobotInfo.deviceSn
            )
            // FirmwareInfoCallback receives the result.
            mViewModel.getFirmwareOtaInfo(fwOtaReq)
        }
    }

    /**
     * Offers the firmware upgrade. OK opens the upgrade screen with the OTA info, and cancel sets
     * hasCheckDeviceUpgrade so loopCheckUpdateState stops asking. The dialog is kept in a field so
     * onDestroy can dismiss it.
     */
    private fun showFirmwareUpgradeDialog(firmwareOtaInfo: FirmwareOtaInfo?) {
        try {
            // A new dialog replaces the field on each call.
            this.firmwareUpgradeDialog = RobotDialogBottom(this)
            firmwareUpgradeDialog!!
                .builder()
                .setTitle(getString(R.string.note))
                .setMessage(getString(R.string.settings_device_upgrade_tip))
                .setPositiveButton(getString(R.string.ok_sc)) {
                    //跳转至固件升级页面
                    startActivity(
                        Intent(this, RobotUpgradeActivity::class.java).putExtras(
                            Pair("FirmwareOtaInfo", firmwareOtaInfo!!)
                        )
                    )
                }
                .setNegativeButton(getString(R.string.cancel)) {
                    // Cancel marks the upgrade as checked, so loopCheckUpdateState returns at once
                    // from then on.
                    IotBase.hasCheckDeviceUpgrade = true
                }

            // Shown only when not already showing.
            firmwareUpgradeDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }

        } catch (e: Exception) {

        }
    }

    private fun showToPrivacySecurityToOpenMapDialog() {
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                startActivity(
                    Intent(this, SettingsMainActivity::class.java).putExtras(
                        Pair("hasNewDeviceVersion", hasNewDeviceVersion)
                    )
                )
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    /**
     * Builds the path poses from a flat float list. It needs at least 6 floats and a length where
     * minus 2 divides by 4; anything else is ignored. Example: 6 floats give one pose with id
     * data[0], x data[1], y data[2], phi data[3] and update data[4].
     */
    private fun updateCurrentPath(data22: List<Float>) {
        Timber.d("路径推送 cur_path updateCurrentPath %s", data22)
        // Any exception while building the poses is logged and the path is not drawn.
        try {
            // Lengths that break the four-floats-per-pose layout are rejected before any index is
            // read.
            if (data22.isEmpty() ||
                data22.size < 6 ||
                (data22.size - 2) % 4 != 0
            ) {
                return
            }

            // Poses are added in order with consecutive ids.
            val curPath = ArrayList<RobotPoseInfo>()
            // Ids count up from the first float, one per pose.
            var startIndex = data22[0].toInt()
            var updateIndex = data22[data22.size - 1]
            // The first and last floats are not poses; example: 10 floats give 2 poses.
            val total = (data22.size - 2) / 4
            // Pose index * 4 + 1 is its x, since index 0 holds the first id.
            for (index in 0 until total) {
                val robotPoseInfo = RobotPoseInfo()
                robotPoseInfo.setmPoseId(startIndex++)
                robotPoseInfo.setmPoseX(data22[index * 4 + 1])
                robotPoseInfo.setmPoseY(data22[index * 4 + 2])
                robotPoseInfo.setmPosePhi(data22[index * 4 + 3])
                robotPoseInfo.setmUpdate(data22[index * 4 + 4].toInt())
                curPath.add(robotPoseInfo)
            }
            // The charging flag is true only for a non-null charge_state of 1.
            robotMapApi.parseMapPathData(
                curPath, IotBase.isIdle(),
                IotBase.currentDevProperties.charge_state != null && IotBase.currentDevProperties.charge_state == 1
            )
            LogUtilsRobot.d("路径推送 cur_path 组装后 $curPath")
        } catch (e: Exception) {
            LogUtilsRobot.d("路径推送 cur_path   数据异常了 ！！！！！！！")
        }
    }

    /**
     * Grid-map polling stops while the screen is paused; onResume starts it again after the first
     * map.
     */
    override fun onPause() {
        super.onPause()
        // Stops grid-map polling; onResume restarts it once the first map has been parsed.
        mViewModel.exitGridMap()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The current robot info is reset before leaving, so later screens do not see this device.
     */
    override fun onBackPressed() {
        Log.i("info", "mFromPagemFromPage11==$mFromPage")
        // A fresh DeviceInfo replaces the global.
        IotBase.currentRobotInfo = DeviceInfo()
        super.onBackPressed()
    }

    /**
     * Removes the forever observers, clears the MQTT device page state and the subscribed topics,
     * dismisses the upgrade dialog, detaches the map listeners and resets the global properties
     * and URLs. After this the global state holds no data of this device.
     */
    override fun onDestroy() {
        // observeForever registrations outlive the lifecycle, so they must be removed here.
        if (mUpdateMapObser != null) {
            eventViewModel.updateMapViewEvent.removeObserver(mUpdateMapObser!!)
        }
        // Marks that no device page is open and clears the serial and topic state.
        MqttManager.isDevicePage = false
        MqttManager.mCurrentDevSn = ""
        MqttManager.mTopics = null
        MqttManager.mQos = null
        // Unsubscribes the device topics except the property get_reply and property post ones. The
        // loop runs from the second-to-last index down, so each removal does not shift entries not
        // yet visited. Example: [get_reply, B, property post, D] leaves [B, D].
        if (mTopicList != null) {
            // The last topic in the list is not checked
            for (i in mTopicList!!.size - 2 downTo 0) {
                // Topics containing either marker stay subscribed.
                if (mTopicList!![i].contains("service/property/get_reply")) {
                    mTopicList!!.removeAt(i)
                } else if (mTopicList!![i].contains("event/property/post")) {
                    mTopicList!!.removeAt(i)
                }
            }
            // Only the remaining topics are unsubscribed.
            MqttManager.unsubscribe(mTopicList!!.toTypedArray())
            val mInstance = MqttTopicUtil.getInstance()
            // Clears the product id and serial pair registered in initView.
            mInstance?.setDevProductIdAndSnNull()
        }
        // Dismissed only when showing; the field is cleared either way.
        if (firmwareUpgradeDialog != null) {
            if (firmwareUpgradeDialog!!.isShowing) {
                firmwareUpgradeDialog!!.dismiss()
            }
            firmwareUpgradeDialog = null
        }
        // Detaches every map listener so the map no longer calls back into this activity.
        robotMapApi.setRectAreaPosListener(null)
        robotMapApi.setSpotDetectListener(null)
        robotMapApi.setRoomListener(null)
        robotMapApi.setOnParseMapListener(null)
        // Fresh properties and cleared access URLs, so a new control page starts without this
        // device's data.
        IotBase.currentDevProperties = DevProperties()
        IotBase.getPlanAccessUrl = null
        IotBase.getTempMapAccessUrl = null
        IotBase.getMapAccessUrl = null
        // Removes the second forever observer under the same null check used when it was added.
        if (mSubDevUpdate != null) {
            eventViewModel.devUpdateSuccessEvent.removeObserver(mSubDevUpdate!!)
        }
        super.onDestroy()
    }

    /**
     * Hides the sheet and the mask; the sheet's hidden state then ends editing.
     */
    private fun closeAdjust() {
        // Without a behavior only the mask is hidden.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Hiding the mask as well covers the case where the sheet was already hidden and no state
        // change fires.
        findViewById<RelativeLayout>(R.id.rl_mask_layout).gone()
    }

    /*
        * @Description:  设置用户ID缓存
        */
    private fun saveUserIdCache() {
        // A missing cached user is created so the user id can be stored.
        var user = CacheUtil.user

        if (user == null) {
            user = UserInfo()
        }
        // The cached user id then matches the account this screen was opened for.
        user?.userId = IotBase.userId
        // Writing the user back to the cache stores the changed id.
        CacheUtil.user = user
    }

    /**
     * Applies the target URLs: the CDN API URL when present, with the HTTP prefix added and any
     * "net:" port dropped, becomes Retrofit's global domain. The MQTT_ga URL, preferred over MQTT,
     * with the MQTT prefix added, becomes the MQTT server URL.
     */
    fun resetAllBaseUrl(urls: TargetUrls) {

        // Starts from the API URL, or an empty string when it is null.
        var httpsUrl: String = urls.APP_open_api ?: ""
        // A non-empty CDN URL replaces the plain API URL.
        if (urls.APP_open_api_CDN != null && urls.APP_open_api_CDN.isNotEmpty()) {
            httpsUrl = urls.APP_open_api_CDN
        }
        // The prefix is added before the port check, so the check sees the full URL.
        httpsUrl = Constant.HTTP_HEAD_PIN + httpsUrl
        // A port after a host ending in "net" is dropped: "x.net:8443" becomes "x.net".
        if (httpsUrl.contains("net:")) {
            httpsUrl = httpsUrl.substringBefore("net:") + "net"
        }
        // All Retrofit calls use this domain from now on.
        RetrofitUrlManager.getInstance().setGlobalDomain(httpsUrl)

        // Uses MQTT_ga when non-empty, and MQTT otherwise.
        var mqttUrl = urls.MQTT
        // A non-empty MQTT_ga replaces the plain MQTT URL.
        if (urls.MQTT_ga != null && urls.MQTT_ga.isNotEmpty()) {
            mqttUrl = urls.MQTT_ga
        }

        // MqttManager uses this URL for the next connection.
        Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + mqttUrl

        LogUtilsRobot.d("请求TargetUrls成功05555 httpsUrl=" + httpsUrl + " \n" + "  MQTT_SERVER_URL= " + Constant.MQTT_SERVER_URL)
    }

    /**
     * Used for codes 2103 and 2105: when dust_action is 2 the status shows dust collection instead
     * of the text handleFault wrote.
     */
    private fun showDustingTitle() {
        val currentDevProperties = IotBase.currentDevProperties
        // Any other dust_action, or null, leaves the text as it is.
        if (currentDevProperties.dust_action != null && currentDevProperties.dust_action == 2) {
            val tv_dev_status = findViewById<TextView>(R.id.tv_dev_status)
            tv_dev_status.text = getString(R.string.control_home_status_dust_collection)
        }
    }

    /**
     * 所有控制界面的点击事件在此类
     */
    inner class ProxyClick {
        /**
         * 返回
         */
        fun toControlBack() {
            // Same path as the system back button, so the robot info is reset as well.
            this@ControlMainActivity.onBackPressed()
        }

        /**
         * 前往机器人设置界面
         */
        fun toSettings() {
            // Logs the tap before the double-click check.
            this@ControlMainActivity.writeClickBtnLog("用户点击设置")
            // Continues only when CheckUtils.isDoubleClick() returns true; otherwise the tap is
            // dropped.
            if (!CheckUtils.isDoubleClick()) return
            // The settings screen gets the new-version flag.
            ActivityMessenger.startActivity<SettingsMainActivity>(
                this@ControlMainActivity,
                "hasNewDeviceVersion" to hasNewDeviceVersion
            )
        }

        /**
         * 关闭界面上机器人故障窗口
         */
        fun toErrorWarnClose() {
            // Hides the panel; it stays hidden until handleFault receives a different code or a
            // user command resets currentFault.
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }

        /**
         * 回充
         */
        fun toCharge() {
            // Sends start or stop recharge by the current label.
            charge()
        }

        /**
         * 开始清扫或创建地图
         */
        fun toStartClean() {
            // May show the mapping dialogs first when no map exists.
            starCleanOrCreateMap()
        }

        /**
         * 设置划区清扫模式
         */
        fun toSetAreaClean() {
            // Logs, then toggles area editing.
            this@ControlMainActivity.writeClickBtnLog("用户点击 划区清扫")
            setAreaClean()
        }

        /**
         * 设置指哪扫哪模式
         */
        fun toSetSpotClean() {
            // Logs, then toggles spot editing.
            this@ControlMainActivity.writeClickBtnLog("用户点击指哪扫哪")
            setSpotClean()
        }

        /**
         * 集尘
         */
        fun toDustCollection() {
            this@ControlMainActivity.writeClickBtnLog("用户点击集尘")
            // Resets the fault memory so a fault after this command shows again.
            this@ControlMainActivity.currentFault = -1
            // Starts or ends dust collection based on dust_action.
            setDustClean()
        }

        /**
         * 显示拖地模式设置弹窗
         */
        fun toSetMopType() {
            // Opens the mop route dialog.
            showMoppingSetDialog()
        }

        /**
         * 调节 bottomSheetBehavior 的状态
         */
        fun toAdjust() {
            // Logs the sheet state before toggling.
            Log.i("info", "用户点击调节==${bottomSheetBehavior?.state}")
            this@ControlMainActivity.writeClickBtnLog("用户点击调节${bottomSheetBehavior?.state}")
            // Hidden opens the sheet for editing; any other state hides it.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                // Set first so property reports arriving during the open do not change the tabs.
                isEditCleanData = true
                // The mop action icon is hidden while the sheet is open.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                findViewById<ImageView>(R.id.iv_home_clean_action).gone()
                findViewById<RelativeLayout>(R.id.rl_mask_layout).visible()
                try {
                    // The tab follows custom_type when the sheet opens, and tabPosition follows it
                    // too.
                    if (IotBase.getCurrentDevProperties().custom_type == 1) {
                        tabPosition = 1
                        findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
                    } else {
                        tabPosition = 0
                        findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                    }
                    // The sort row shows only on the custom tab and only while idle.
                    findViewById<LinearLayout>(R.id.llSort).visibility =
                        if (findViewById<RadioGroup>(R.id.rb_home_group).checkedRadioButtonId == R.id.rb_home_custom_clean) View.VISIBLE else View.GONE
                    if (IotBase.isWorkingAll()) {
                        findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
                    }
                    // A null map count skips the list rebuild.
                    val mapNum = IotBase.getCurrentDevProperties().map_num
                    if (mapNum != null) {
                        if (mapNum > 0 && IotBase.getCurrentDevProperties().custom_type == 1) {
                            // Only an empty list is rebuilt, and only in custom mode with a map.
                            if (customRoomAdapter.data.isEmpty()) {
                                // 地图已加载时，用房间数据填充自定义清扫列表
                                if (robotMapApi.globalView.globleRender.gridMapView.getmSizeX() > 0) {
                                    // The map's planned rooms are the source of the new list.
                                    val cleanRoomList: List<CleanPlanInfo.CleanRoom> = robotMapApi.getCleanPlanInfo().cleanRoomList
                                    if (cleanRoomList.isNotEmpty()) {
                                        // Built from the map with no stored preferences, the same
                                        // as in onTabRadioButtonChecked.
                                        customList =
                                            mViewModel.installCustomData(arrayListOf(), robotMapApi)
                                        if (customList!!.isNotEmpty()) {
                                            findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                                            findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                                            customRoomAdapter.setList(customList!!)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtilsRobot.d("点击调节异常 $e")
                }
            } else {
                // Any other state closes the sheet and the mask; the sheet callback ends editing.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                findViewById<RelativeLayout>(R.id.rl_mask_layout).gone()
            }
        }

        /**
         * 前往排序房间界面
         */
        fun toSortRoom() {
            // An empty list has nothing to sort; a null list still opens the screen with an empty
            // list.
            if (customList != null && customList!!.isEmpty()) {
                return
            }
            // The sort screen gets the current list and returns the sorted one under the same key.
            ActivityMessenger.startActivityForResult<CustomSortRoomActivity>(
                this@ControlMainActivity,
                "CustomList" to (customList ?: arrayListOf())
            ) { result ->
                // 用排序后的房间列表刷新自定义清扫列表
                @Suppress("UNCHECKED_CAST")
                val sortedList = result?.getSerializableExtra("CustomList") as? List<CustomBean>
                // A missing or wrongly typed result keeps the current order; otherwise both
                // customList and the adapter take the sorted list.
                if (sortedList != null) {
                    this@ControlMainActivity.customList = sortedList
                    this@ControlMainActivity.customRoomAdapter.setList(sortedList)
                }
            }
        }
    }


}
