package com.quadanex.control.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.bean.CurrentPos
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.mivevo.bean.RobotPoseInfo
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>()
{
    val robotMapApi = RobotMapApi()

    private var selectRoomSet = mutableSetOf<Byte>()

    private var mTopicList: ArrayList<String>? = null
    private var isArea: Boolean = false
    private var isSpot: Boolean = false
    private var isManualUser: Boolean = false
    private var hasNewDeviceVersion: Boolean = false

    private var mapReceiveTime = 0

    private var isEditAreaOrSpot: Boolean = false

    private var isEditCleanData = false

    private fun createObserverLambda5(owner: ControlMainActivity, it: ResultState<Any?>) {
        owner.parseState(it, {
            // The view is redrawn from the cached properties before fresh ones are requested.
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

    private fun createObserverLambda9(owner: ControlMainActivity, integer: Int?) {
        if (integer == null) {
            return
        }
        // 1 means subscribe succeeded and starts the first property poll; 2 means unsubscribe
        // succeeded; other values are ignored.
        when (integer) {
            1 -> {
                owner.setDebugScrollText("订阅成功 开始请求设备属性")
                LogUtilsRobot.d("订阅成功 开始请求设备属性 ...... ")
                //开始轮询设备属性
                owner.mViewModel.loopGetPropertyFirst()
            }
            2 -> {
                owner.setDebugScrollText("取消订阅成功")
                LogUtilsRobot.d(" 取消订阅成功 ")
            }
        }
    }

    private fun createObserverLambda10(owner: ControlMainActivity, it: MqttResp) {
        owner.setDebugScrollText("UI开始解析Mqtt数据 --->")

    }

    private fun createObserverLambda12(owner: ControlMainActivity, it: GetPreferenceResp) {
        owner.dealGetPreferenceResp(it)
    }

    private fun createObserverLambda13(owner: ControlMainActivity, it: DevProperties) {
        //设备属性变化回调
        LogUtilsRobot.d("主界面收到 设备属性-->>->    %s", it)

        //保证第一次返回后正常轮询
        if (owner.mViewModel.getPropertyMqttJobFirst != null) {
            // The first-poll job is replaced by the regular loop only once a reply reports a
            // non-zero status; while status is 0 the first poll keeps running.
            if (IotBase.getCurrentDevProperties().status != 0) {
                owner.mViewModel.getPropertyMqttJobFirst?.cancel()
                owner.mViewModel.getPropertyMqttJobFirst = null
                owner.mViewModel.loopGetProperty()
                owner.mViewModel.getPreference()
                // Preferences and the firmware check run once, at this switch; the firmware check
                // also needs robot info to be present.
                owner.isFirstGetProp = true
                if (IotBase.getCurrentRobotInfo() != null) {
                    owner.checkFirmwareUpgrade()
                }
            }
        }

        // Every property reply resets the counter, whatever the status.
        owner.mViewModel.getPropertyCount = 0
        //设备属性
        owner.getPropertyInitDataView(it)
        owner.handleFault(it.fault)
        //收到设备属性回调后，就可以请求地图了；
        if (owner.firstGetProperties) {
            owner.mViewModel.setMapLanguage()
            owner.mViewModel.getMapByType(0)
            owner.mViewModel.loopGetGridMapJob()
            owner.firstGetProperties = false
        }
    }
    private var isFirstGetProp: Boolean = false

    private fun createObserverLambda14(owner: ControlMainActivity, it: JsonArray?) {
        if (it == null) {
            return
        }
        val data = ArrayList<Float>()
        it.forEach {
            // Each element must be numeric, or asFloat throws.
            data.add(it.asFloat)
        }
        owner.updateCurrentPath(data)
    }

    private fun createObserverLambda15(owner: ControlMainActivity, s: String) {
        owner.setDebugScrollText(s)
    }

    private fun createObserverLambda16(owner: ControlMainActivity, it: MqttDevProUpload) {
        //mqtt 推送的清扫路径
        if (it.method == "event.cur_path.post" && it.params != null) {
            val devices =
                Gson().fromJson<CurrentPos>(it.params.toJson(), CurrentPos::class.java)
            val coordinate = devices.curPath
            LogUtilsRobot.d("路径推送 cur_path createObserver $coordinate")
            val poseInfoList = ArrayList<RobotPoseInfo>()
            // The path array holds the first pose id, then groups of four values (x, y, phi,
            // update flag), then one trailing value. For example, 10 values give (10 - 2) / 4 = 2
            // poses, read from indices 1–4 and 5–8.
            val size: Int = (coordinate.size - 2) / 4
            val firstPoseId = coordinate[0].toInt()
            val lastPoseId = coordinate[coordinate.size - 1].toInt()
            for (i in 0 until size) {
                val poseInfo = RobotPoseInfo()
                // Pose ids count up from the first element, so poses in one push are numbered
                // consecutively.
                poseInfo.mPoseId = firstPoseId + i
                poseInfo.mPoseX = coordinate[i * 4 + 1]
                poseInfo.mPoseY = coordinate[i * 4 + 2]
                poseInfo.mPosePhi = coordinate[i * 4 + 3]
                poseInfo.mUpdate = coordinate[i * 4 + 4].toInt()
                poseInfoList.add(poseInfo)
            }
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

    private fun createObserverLambda18(owner: ControlMainActivity, it: ByteArray) {
        LogUtilsRobot.d("地图下载尺寸==   ${it.size} ${owner.isEditAreaOrSpot}")
        // The receive time is recorded even when the map below is not drawn.
        owner.mapReceiveTime = System.currentTimeMillis().toInt()
        // The downloaded map is not drawn while rooms are selected with custom_type 0, or while an
        // area or spot is being edited.
        if (IotBase.getCurrentDevProperties().custom_type == 0 && owner.selectRoomSet.size > 0) return
        if(owner.isEditAreaOrSpot) return
        owner.robotMapApi.setIsCharge(IotBase.getCurrentDevProperties().charge_state == 1)
        owner.robotMapApi.parseMapData(
            4016,
            it,
            1
        )
        owner.robotMapApi.setBackground(null)
    }

    private fun createObserverLambda19(owner: ControlMainActivity, it: Boolean) {
        owner.isEditCleanData = false
        // The edit flag and room selection are cleared on both results; closeAdjust runs only on
        // true.
        if (it) {
            owner.closeAdjust()
        }
        owner.selectRoomSet.clear()
    }

    private fun createObserverLambda20(owner: ControlMainActivity, it: Boolean) {
        // Only one of spot or area may be set to show the tip; with both or neither, only the
        // properties are refreshed.
        if (owner.isSpot && !owner.isArea) {
            owner.findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.VISIBLE
            owner.findViewById<TextView>(R.id.tv_point_tip)
                .text = owner.getString(R.string.control_home_set_point)
            if (owner.isManualUser && owner.isEditAreaOrSpot) {
                owner.robotMapApi.setCurrentCleanMode(4, true)
                owner.robotMapApi.initNewNavigationPose()
            }
        } else if (!owner.isSpot && owner.isArea) {
            owner.findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.VISIBLE
            owner.findViewById<TextView>(R.id.tv_point_tip)
                .text = owner.getString(R.string.control_home_set_area)
            if (owner.isManualUser && owner.isEditAreaOrSpot) {
                owner.robotMapApi.setCurrentCleanMode(6, true)
                // A toast is shown when the value returned after adding an area reaches 10.
                if (owner.robotMapApi.addCleanArea(false) >= 10) {
                    ToastUtils.show(owner.getString(R.string.control_home_area_num_limit))
                }
            }
        }
        owner.getPropertyInitDataView(IotBase.getCurrentDevProperties())
        owner.mViewModel.getDevProperty()
    }

    private fun createObserverLambda21(owner: ControlMainActivity, it: Boolean?) {
        owner.setMqttTopic()
    }


    private fun createObserverLambda23(owner: ControlMainActivity, it: ResultState<Any?>) {
        LogUtilsRobot.d("地图下载 url地址  $it ")
        // On success the result is only shown as debug text; on error the map is refreshed.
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
        if(IotBase.getHasCheckDeviceUpgrade()) return
        if (IotBase.getCurrentDevProperties().firmware_code != null) {
            //主控版本对比
            if ((otaInfo.versionCode
                    ?: 0) > (IotBase.getCurrentDevProperties()?.firmware_code ?: "0").toInt()
            ) {
                hasNewDeviceVersion = true
                showFirmwareUpgradeDialog(otaInfo)
            }
        } else {
            // Retries every 2 seconds until firmware_code arrives. The check at the top ends the
            // retries once the upgrade check is done.
            findViewById<TextView>(R.id.tv_dev_name).postDelayed({ loopCheckUpdateState(otaInfo) }, 2000)
        }
    }

    private var firstGetProperties = true

    private fun saveUid(mUserId: String) {
        // Other cached user fields are kept; a new UserInfo is used only when none is cached.
        val userInfo = CacheUtil.getUser() ?: UserInfo()
        userInfo.userId = mUserId
        CacheUtil.setUser(userInfo)
    }

    fun setMqttTopic() {
        // Every topic is subscribed with QoS 0. mTopicList must be set before this is called.
        val qosArray = IntArray(mTopicList!!.size) { 0 }
        MqttManager.subscribe(mTopicList!!.toTypedArray(), qosArray)
    }

}
