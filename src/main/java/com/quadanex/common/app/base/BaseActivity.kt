/*
 * Base for data-bound MVVM activities that adds shared status bar, network, logging and event
 * wiring. onCreate sets dark status bar text and logs entry. It then registers a ConnectReceiver
 * and this activity on EventBus; onDestroy undoes both registrations. createObserver links the
 * application-wide EventViewModel to this screen. Forwarded messages go to mViewModel, network
 * state adds or removes a floating offline banner, and ViewModel LiveData shows toasts. onResume
 * may reconnect MQTT, and an EventBus message whose code is 3 finishes the activity.
 */
package com.quadanex.common.app.base

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.MessageEvent
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.util.ButtonUtil
import com.quadanex.common.network.receiver.ConnectReceiver
import com.quadanex.common.utils.AppStateUtils
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.ext.util.dp2px
import org.eclipse.paho.client.mqttv3.MqttException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseVmDbActivity<VM, DB>() {
    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private lateinit var connectReceiver:ConnectReceiver

    /**
     * The offline banner; non-null only while showNetWorkExceptionView has added it and
     * removeNetworkView has not yet cleared it, which lets the observer avoid adding a second
     * banner.
     */
    private var disConectView: View? = null

    //最外层父布局android:layout_height="wrap_content"的Toolbar,设置为最外层父布局的高度就能保证顶上去而不遮挡了
    var statusBarHeight = IntObservableField(R.dimen.header_main_padding_horizontal)

    /**
     * 创建 app viewmodel
     */
    val appViewModel: AppViewModel by lazy {
        (application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")).appViewModelProvider[
            AppViewModel::class.java]
    }

    /**
     * 创建 event viewmodel
     */
    val eventViewModel: EventViewModel by lazy {
        (application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")).appViewModelProvider[
            EventViewModel::class.java]
    }

    /**
     * 初始化activity
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarTextColor(true)
        // The field starts out holding a dimension resource ID, not pixels; it is replaced by a
        // new field with the measured height in pixels, so anything holding the earlier field
        // object keeps the old value.
        statusBarHeight = IntObservableField(ImmersionBar.getStatusBarHeight(this))
        FileLogUtils.writeAppRunLog("App进入-->"+javaClass.simpleName)
        LogUtilsRobot.d("App进入-->"+javaClass.simpleName)
        //网络监听
        val intentFilter = IntentFilter()
        // Listens for the connectivity-change broadcast action; ConnectReceiver handles the
        // intent.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        connectReceiver = ConnectReceiver()
        registerReceiver(connectReceiver, intentFilter)
        // Needed for onEvent to receive MessageEvent; onDestroy unregisters only if still
        // registered.
        EventBus.getDefault().register(this)
    }

    /**
     * 设置沉浸状态栏状态文字颜色
     * @param isDark 为 true 时状态栏文字为深色
     */
    protected open  fun setStatusBarTextColor(isDark: Boolean) {
        val decorView = window.decorView ?: return
        // Adds the LIGHT_STATUS_BAR flag with OR for dark text, or clears it by AND with its
        // inverse, leaving all other visibility flags as they were.
        var vis = decorView.systemUiVisibility
        if (isDark) {
            vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = vis
    }

    /**
     * 设置沉浸状态栏状态栏颜色
     * @param activity Activity
     * @param colorId color
     */
    open fun setStatusBarColor(activity: Activity, @ColorRes colorId: Int) {
        val window = activity.window
        window.statusBarColor = activity.resources.getColor(colorId)
    }

    /**
     * 监听
     *
     */
    override fun createObserver() {
        // Both event view models come from the application-wide provider, so events posted by any
        // screen reach this activity; observing with this activity as owner stops delivery once it
        // is destroyed.
        eventViewModel.onTransmitMessageEvent.observe(this) {
            mViewModel.onTransmitMessage(it)
        }
        eventViewModel.updateNetWorkState.observe(this){
            // NETWORK_DISCOUNT shows the banner only if none exists; NETWORK_NORMAL removes it and
            // then calls the connectNectWork hook; any other value is ignored.
            if(it.equals(Constant.NETWORK_DISCOUNT)){
                //展示没网view
                if(disConectView==null){
                    showNetWorkExceptionView()
                }
            }else if(it.equals(Constant.NETWORK_NORMAL)){
                //删除没网view
                removeNetworkView()
                //网络恢复回调
                connectNectWork()
            }
        }
        eventViewModel.kickOutFromServerEvent.observe(this) {
            val isNoticeSaveMap = ButtonUtil.instance?.isFastOneSecondUpLoad((taskId))!!
            if(!isNoticeSaveMap) {
                LogUtilsRobot.d("isNoticeSaveMapkickOutFromServerEvent: $1" + taskId)
                if(javaClass.simpleName != "RegistrationActivity" && javaClass.simpleName != "SetPasswordActivity") {
                }
            }
        }

        // Any emission shows the same check-network toast; the emitted value is not read.
        mViewModel.netWorkExceptionLiveData.observe(this) {
            ToastUtils.show(getString(R.string.please_check_net))
        }

         mViewModel.setSuccessLiveData.observe(this) {
            ToastUtils.show(appContext.getString(R.string.set_success))
        }
    }

    /**
     * Detaches the banner from its parent and clears the reference; does nothing when no banner is
     * shown.
     */
    fun removeNetworkView() {
        if (disConectView != null) {
            val parent = disConectView!!.parent
            if (parent == null) {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")
            } else {
                (parent as ViewGroup).removeView(disConectView)
                disConectView = null
            }
        }
    }

    fun showNetWorkExceptionView() {
        var lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.TOP
        // Margins are converted from dp to pixels, for example 75 dp becomes 150 px on a screen
        // with density 2.0.
        lp.topMargin = dp2px(this, 75)
        lp.leftMargin = dp2px(this, 20)
        lp.rightMargin = dp2px(this, 20)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        disConectView =
            LayoutInflater.from(this).inflate(R.layout.dialog_network_discount, null)
        disConectView!!.setBackgroundResource(R.drawable.btn_sharp_white_conner_for_fifteen)
        // addContentView lays the banner over the existing content instead of replacing it.
        addContentView(disConectView, lp)
        disConectView!!.setOnClickListener {
            val mIntent = Intent(Settings.ACTION_SETTINGS)
            // Clicking the banner opens the system Settings screen in a new task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mIntent)
        }
    }


    /**
     * Empty by default; subclasses override it to react when the network comes back.
     */
    open fun connectNectWork() {
    }

    /**
     * 显示loaded
     */
    override fun showLoading() {
        showLoadingExt()
    }

    /**
     * 关闭loaded
     */
    override fun dismissLoading() {
        dismissLoadingExt()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup order: hide any loading dialog, leave EventBus if registered, unregister the
        // receiver, then log the exit.
        dismissLoadingExt()
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        unregisterReceiver(connectReceiver)
        FileLogUtils.writeAppRunLog("App退出-->"+javaClass.simpleName)
    }

    //按键日志
    public fun writeClickBtnLog(str : String) {
        FileLogUtils.writeAppRunLog(javaClass.simpleName+"<->"+str)
    }

    override fun onResume() {
        super.onResume()
        // Reconnects only when MqttManager says the app is not foreground while AppStateUtils says
        // it is, and only on a device page; an MqttException is printed and not rethrown.
        if (!MqttManager.isAppForeground && AppStateUtils.isForeground()) {
            if(MqttManager.isDevicePage) {
                try {
                    MqttManager.connect()
                } catch (e: MqttException) {
                    e.printStackTrace()
                }
            }
        }

    }
    abstract override fun layoutId(): Int

    /**
     * 初始化view & data
     * @param savedInstanceState Bundle?
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * MAIN thread mode delivers events on the UI thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        val message = messageEvent.getMessage()
        Log.i("info", "Event message : " + message)
        try {
            val jsonObject = JSONObject(message)
            // optInt gives 0 when code is missing or not a number, so only a payload like
            // {"code":3} finishes the page; malformed JSON is caught and printed.
            val type = jsonObject.optInt("code")
            when (type) {
                //code 为 3 时退出当前页面
                3 -> finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
