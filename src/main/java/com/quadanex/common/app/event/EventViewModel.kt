/*
 * Holds app-wide event streams, one field for each kind of notification, such as login and binding
 * results, device state and properties, parsed map data, relayed MQTT messages and log or network
 * updates. Producers assign values to these fields and screens observe them. The two post methods
 * move the assignment onto the main thread before setting the value, so callers on other threads
 * can use them.
 */
package com.quadanex.common.app.event

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.quadanex.common.bean.BinaryMapData
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.SelectDevice
import com.quadanex.common.bean.SetEditInfoBeforeHand
import com.quadanex.common.bean.SweeperInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 共享ViewModel 全局
 */
class EventViewModel : BaseViewModel() {

    /**
     * 用户登录结果
     */
    val userLoginEvent = EventLiveData<ResultState<com.quadanex.common.bean.UserInfo>>()

    val deviceSnEvent = EventLiveData<DeviceInfo>()

    /**
     * 设备信息
     */
    val sweeperInfoEvent = EventLiveData<ResultState<ArrayList<SweeperInfo>>>()

    /**
     * 设备状态
     */
    val devStateEvent = EventLiveData<MqttDevProUpload>()

    /**
     * 更新地图界面
     */
    val updateMapViewEvent = EventLiveData<Boolean>()

    /**
     * 更新设备完成
     */
    val devUpdateSuccessEvent = EventLiveData<Boolean>()

    /**
     * 清扫足迹
     */
    val devPathEvent = EventLiveData<JsonArray>()

    /**
     * 设备属性信息
     */
    val devPropertyEvent = EventLiveData<DevProperties>()

    /**
     * 订阅状态
     */
    val subscribeStateEvent = EventLiveData<Int>()

    /**
     * 绑定锁设备结果
     */
    val bindLockDeviceEvent = EventLiveData<ResultState<ArrayList<Any>>>()


    /**
     * 通知保存地图
     */
    val noticeSaveMapEvent = EventLiveData<Boolean>()

    /**
     * 绑定/解绑设备结果
     */
    val bindDeviceEvent = EventLiveData<ResultState<ArrayList<Any>>>()
    /**
     * Unbinding posts a plain result, while bindDeviceEvent carries a list.
     */
    val unbindDeviceEvent = EventLiveData<ResultState<Any>>()

    /**
     * 地图解析信息
     */
    val mapDataEvent = EventLiveData<BinaryMapData>()

    /**
     * 接收到消息后放到共享ViewModel
     */
    val onTransmitMessageEvent = EventLiveData<MqttResp>()

    /**
     * 扫描新地图
     */
    val scanNewMapEvent = EventLiveData<SetEditInfoBeforeHand>()

    /**
     * 远程登录被踢下线
     */
    val kickOutFromServerEvent = EventLiveData<String>()

    val showSelectDeviceViewEvent = EventLiveData<SelectDevice>()

    /**
     * 刷新首页界面
     */
    val refreshHomeDeviceViewEvent = EventLiveData<Boolean>()

    /**
     * 上传crash_memory
     */
    val uploadCrashLog = EventLiveData<String>()

    /**
     * 网络状态同步
     */
    val updateNetWorkState = EventLiveData<String>()

    /**
     * 上传日志
     */
    val upLoadAppLog = EventLiveData<Int>()

    /**
     * 配网配置房间号
     */
    val configDeviceNetworkAddRoomEvent = EventLiveData<Int>()


    /**
     * 更新家庭列表或者设备列表
     */
    val updateFamilyListOrDeviceEvent = EventLiveData<Int>()

    val startSubscribeTopic = EventLiveData<Boolean>()

    val logEvent = EventLiveData<String>()


    /**
     * Returns at once. The message reaches onTransmitMessageEvent only after the main-thread
     * dispatch runs, even when the caller is already on the main thread. Nothing is delivered if
     * this view model's scope has been cancelled by then.
     */
    fun postData(mqttResp: MqttResp){
        viewModelScope.launch(Dispatchers.Main) {
            onTransmitMessageEvent.value = mqttResp
        }
    }

    /**
     * 解析完地图后通知地图更新
     */
    fun postMapData(mapData: BinaryMapData?) {
        viewModelScope.launch {
            // withContext makes the assignment run on the main thread, so a parser running on a
            // background thread can call this directly.
            withContext(Dispatchers.Main) {
               // A null mapData throws NullPointerException inside the coroutine after postMapData
               // has returned, and observers receive no value.
               mapDataEvent.value = mapData!!
            }
        }
    }
}
