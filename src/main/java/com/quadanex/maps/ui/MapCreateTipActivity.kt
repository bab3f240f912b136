/*
 * Prompts the user to create a new map, and moves to ControlMainActivity once the robot confirms.
 * A click bound through ProxyClick checks IotBase's charge state and asks for confirmation in a
 * WarningCenterTipDialog. It then tells MapsVM either to start exploring or to build a map.
 * Replies arrive as MqttResp events on eventViewModel, and a success reply on the matching topic
 * opens the control screen and finishes this one.
 */
package com.quadanex.maps.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityMapCreateTipBinding
import com.quadanex.control.ui.ControlMainActivity
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.ext.initClose
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.putExtras

class MapCreateTipActivity  : BaseActivity<MapsVM, ActivityMapCreateTipBinding>() {
    private var mapBean: MapBean? = null

    var modifyNameDialog: RobotDialogBottom? = null   //修改弹窗

    override fun layoutId(): Int {
        return R.layout.activity_map_create_tip
    }

    /**
     * ProxyClick is handed to the data binding, so the layout's click calls toNewMap; the
     * toolbar's left arrow behaves like the back key.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            initClose(this@MapCreateTipActivity.title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so events are only handled while the
     * screen is active.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this) {
            handleTransmitResp(it)
        }
        eventViewModel.devStateEvent.observe(this) {
            handleDevState(it)
        }

    }

    /**
     * The build_map and start_explore replies are handled the same way, because either action from
     * toNewMap ends on the control screen.
     */
    private fun handleTransmitResp(it: MqttResp) {
        LogUtilsRobot.d("主界面收到回复 --->>> type " + " " + " topic=" + it.topic)

        when (it.topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> {
                // Only code 0 navigates: a reply with code 2, for example, is ignored and the user
                // stays on this screen.
                if (it.code == 0) {
                    val intent = Intent(this, ControlMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent.putExtras())
                    finish()
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_explore") -> {
                if (it.code == 0) {
                    val intent = Intent(this, ControlMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent.putExtras())
                    finish()
                }
            }
        }
    }

    /**
     * Device-state events are only logged here: params are round-tripped through JSON into
     * DevProperties for the log line, and events with null params are skipped.
     */
    private fun handleDevState(it: MqttDevProUpload) {
        if (it.params != null) {
            LogUtilsRobot.d("设备心跳 "+Gson().fromJson(it.params?.toJson(), DevProperties::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ProxyClick {
        fun toNewMap() {
            // Any charge_state other than 1 shows a toast and returns before the dialog, so
            // nothing is sent to the robot.
            if (IotBase.currentDevProperties.charge_state != 1) {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
                return
            }
            WarningCenterTipDialog.newInstance()
                .setTitle(getString(R.string.settings_record_quickly_map))
                .setContent(getString(R.string.settings_create_map_tip))
                .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                    override fun onOK() {
                        // For project 330LC1, the map is made by exploring, and the reply comes
                        // back on the start_explore topic.
                        if(IotBase.projectName == "330LC1"){
                            mViewModel.startExplore()
                            return
                        }
                        // Inside one coroutine, buildMap runs first and setRoomClean(0, 1, empty
                        // list) follows 500 ms later. The empty second lambda means no error
                        // handling is done here.
                        mViewModel.launch({
                            mViewModel.buildMap()
                            delay(500)
                            mViewModel.setRoomClean(0,1, arrayListOf())
                        }, {})
                    }
                    override fun onCancel() {
                    }
                })
                .show(supportFragmentManager, "createMapRobotDialog")
        }
    }
}
