/*
 * Turns incoming MQTT messages into posts on a shared EventViewModel and keeps the device property
 * state current. parseMessage routes each topic by substring. Five upload-style topics are parsed
 * as MqttDevProUpload: property posts become either a path event or a property merge, and the
 * other four go to devStateEvent. Every other topic is parsed as MqttResp and goes to postData,
 * except property get replies, which are merged. updateGetDevProperties copies each present,
 * non-null JSON field into currentDevProperties and then posts it, so fields missing from a
 * message keep their earlier values. subscribeState and subscribeTopic only forward signals to the
 * view model.
 */
package com.quadanex.common.network.mqtt.client

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase.currentDevProperties
import com.quadanex.common.utils.LogUtilsRobot
import timber.log.Timber

/**
 * MQTT 协议
 * MqttMessageParser mqtt主题 消息解析
 * 1. 消息解析
 * 2. 订阅状态接受处理
 * */
object MqttMessageParser {

    /**
     * Resolved on first access through IotApp.instance, so that instance must exist before any
     * method here runs; later calls reuse the same view model.
     */
    val eventViewModel: EventViewModel by lazy {
        IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java]
    }

    /**
     * 订阅回调通知界面成功与否
     * */
    fun subscribeState(state: Int) {
        // The state code is passed through unchanged; its meaning is set by the caller and by
        // whoever observes subscribeStateEvent.
        eventViewModel.subscribeStateEvent.postValue(state)
    }

    /**
     * 解析mqtt主题消息
     */
    fun parseMessage(topic: String, text: String) {
        // Every raw payload is posted to logEvent before any parsing, so it is logged even when
        // parsing later throws.
        eventViewModel.logEvent.postValue(text)
        // Topics are routed by substring, and the first match wins. This outer check is
        // case-sensitive, while the inner checks ignore case, so only topics that hold one of
        // these five exact substrings are parsed as MqttDevProUpload.
        if (topic.contains("event/property/post")||topic.contains("upgrade/post")||topic.contains("thing/event/cur_path/post")||topic.contains("/ota/device/progress")||topic.contains("/ota/device/inform")) {
            //设备属性上报
            val deviceInformPush: MqttDevProUpload = Gson().fromJson(text, MqttDevProUpload::class.java)
            // The Gson parse just above sits outside any try, so malformed JSON on these topics
            // throws out of parseMessage to its caller. Once parsed, the topic is stored on the
            // object, so devStateEvent receivers get it with the payload.
            deviceInformPush.topic=topic
            // Only params is logged here; the full text already went to logEvent.
            LogUtilsRobot.d("设备推送 ----- 解析 "+deviceInformPush.params)
            // Property posts take one of two paths. The whole branch is in a try, so any failure
            // inside it, including one from updateGetDevProperties, is only logged.
            if (topic.contains("event/property/post", ignoreCase = true)) {
                try {
                    // If params is missing, get returns null and the call on it throws. If params
                    // is not an object, getAsJsonObject throws. Both are caught below.
                    var jsonObject: JsonObject = JsonParser().parse(text).getAsJsonObject().get("params").getAsJsonObject()

                    // A non-null cur_path takes the whole message, and nothing else in it is
                    // merged. For example, params {"cur_path":[1,2],"status":3} posts [1,2] to
                    // devPathEvent, and status is not stored.
                    if (jsonObject.has("cur_path")&&jsonObject.get("cur_path")!=null&&!jsonObject.get("cur_path").isJsonNull){
                        Timber.i("路径推送/// 进入")
                      var arrDat=  ArrayList<Int>()
                        // The array is posted as a raw JsonArray, not converted to Ints as in
                        // updateGetDevProperties. A cur_path that is not an array throws and lands
                        // in the catch.
                        val jsonarr=jsonObject.get("cur_path").asJsonArray
                        eventViewModel.devPathEvent.postValue(jsonarr)
                    }else{
                        // Passing true makes updateGetDevProperties read the fields from "params".
                        updateGetDevProperties(text, true)
                    }
                }catch (e:Exception){
                    // Fields are written one at a time, so a failure partway leaves
                    // currentDevProperties partly updated. In that case devPropertyEvent is not
                    // posted for this message.
                    LogUtilsRobot.d("设备推送 ----- 解析  数据异常 ！！！！！！！")
                }
            } else if (topic.contains("upgrade/post", ignoreCase = true)) {
                // This branch and the three after it all post the same parsed object to
                // devStateEvent; receivers tell the kinds apart by its topic field.
                eventViewModel.devStateEvent.postValue(deviceInformPush)
            }else if(topic.contains("/ota/device/progress",ignoreCase = true)){ // 发起升级
                eventViewModel.devStateEvent.postValue(deviceInformPush)
            }else if(topic.contains("/ota/device/inform",ignoreCase = true)){ // 同步固件版本号
                eventViewModel.devStateEvent.postValue(deviceInformPush)
            }else if (topic.contains("thing/event/cur_path/post",ignoreCase = true)){
                eventViewModel.devStateEvent.postValue(deviceInformPush)
            }
        } else {
            // Every topic outside the five upload kinds is parsed as MqttResp. Only
            // service/property/get_reply is merged into properties; all other replies go to
            // postData unchanged.
            val messageResponse: MqttResp = Gson().fromJson(text, MqttResp::class.java)
            messageResponse.topic=topic
            // Logged under MqttManager's tag, so these lines group with the connection logs.
            Log.i(MqttManager.TAG, "messageArrived parseMessage设备服务通信回复--->>> topic=$topic")
            // The set, service-invoke, upgrade-set and fallback branches all make the same
            // postData call; only get_reply is handled differently.
            if (topic.contains("property/set_reply", ignoreCase = true)) { //设置命令返回解析
                eventViewModel.postData(messageResponse)
            } else if (topic.contains("service/property/get_reply", ignoreCase = true)) { //获取命令返回
                // Passing false makes updateGetDevProperties read "data". This call is not in a
                // try, so a reply without a data object throws out of parseMessage.
                // messageResponse is not posted on this branch.
                updateGetDevProperties(text, false)
            } else if (topic.contains("thing/service_invoke_reply", ignoreCase = true)) { //服务调用返回
                eventViewModel.postData(messageResponse)
            } else if (topic.contains("upgrade/set_reply", ignoreCase = true)) { //FOTA升级 返回
                eventViewModel.postData(messageResponse)
            } else {
                eventViewModel.postData(messageResponse)
            }
        }
    }

    /**
     * Merges one message's fields into the shared currentDevProperties and posts it at the end.
     * The isPush flag picks whether fields come from "params" (pushes) or "data" (get replies).
     */
    private fun updateGetDevProperties(data: String, isPush: Boolean) {
        var jsonObject: JsonObject
        if (isPush) {
            jsonObject = JsonParser().parse(data).getAsJsonObject().get("params").getAsJsonObject()
        } else {
            jsonObject = JsonParser().parse(data).getAsJsonObject().get("data").getAsJsonObject()
        }
        // Every top-level key below follows the same rule: it is written only when present and not
        // JSON null, and otherwise the old value stays. For example, {"status":2} sets status to 2
        // and leaves firmware as it was. asInt on a non-numeric string throws and stops the rest
        // of the merge.
        if (jsonObject.has("firmware") && !jsonObject.get("firmware").isJsonNull) {//主控软件版本
            // Read with asString, so a numeric firmware value is stored as its text.
            currentDevProperties.firmware = jsonObject.get("firmware").asString
        }
        if (jsonObject.has("firmware_code") && !jsonObject.get("firmware_code").isJsonNull) {//主控版本号
            currentDevProperties.firmware_code = jsonObject.get("firmware_code").asString
        }

        if (jsonObject.has("status") && !jsonObject.get("status").isJsonNull) {//运行状态
            currentDevProperties.status = jsonObject.get("status").asInt
        }
        if (jsonObject.has("fault") && !jsonObject.get("fault").isJsonNull) {//用于描述设备故障信息
            currentDevProperties.fault = jsonObject.get("fault").asInt
        }
        if (jsonObject.has("wind") && !jsonObject.get("wind").isJsonNull) {//吸力
            currentDevProperties.wind = jsonObject.get("wind").asInt
        }
        if (jsonObject.has("water") && !jsonObject.get("water").isJsonNull) {//水量
            currentDevProperties.water = jsonObject.get("water").asInt
        }
        if (jsonObject.has("mode") && !jsonObject.get("mode").isJsonNull) {//模式
            currentDevProperties.mode = jsonObject.get("mode").asInt
        }

        if (jsonObject.has("quantity") && !jsonObject.get("quantity").isJsonNull) {//用于描述设备清洁范围
            currentDevProperties.quantity = jsonObject.get("quantity").asInt
        }

        if (jsonObject.has("voice_type") && !jsonObject.get("voice_type").isJsonNull) {
            currentDevProperties.voice_type = jsonObject.get("voice_type").asInt
        }

        if (jsonObject.has("alarm") && !jsonObject.get("alarm").isJsonNull) {//预约
            currentDevProperties.alarm = jsonObject.get("alarm").asInt
        }

        if (jsonObject.has("volume") && !jsonObject.get("volume").isJsonNull) {//音量
            currentDevProperties.volume = jsonObject.get("volume").asInt
        }

        // 耗材部分Start
        if (jsonObject.has("hypa") && !jsonObject.get("hypa").isJsonNull) {//滤网使用时间
            // The four consumable counters (hypa, main_brush, side_brush, mop_life) are stored as
            // sent, with no conversion or range check.
            currentDevProperties.hypa = jsonObject.get("hypa").asInt
        }

        if (jsonObject.has("main_brush") && !jsonObject.get("main_brush").isJsonNull) {//主刷使用时间
            currentDevProperties.main_brush = jsonObject.get("main_brush").asInt
        }
        if (jsonObject.has("side_brush") && !jsonObject.get("side_brush").isJsonNull) {//边刷使用时间
            currentDevProperties.side_brush = jsonObject.get("side_brush").asInt
        }
        if (jsonObject.has("mop_life") && !jsonObject.get("mop_life").isJsonNull) {//拖布剩余寿命
            currentDevProperties.mop_life = jsonObject.get("mop_life").asInt
        }
        // 耗材部分End

        if (jsonObject.has("repeat_state") && !jsonObject.get("repeat_state").isJsonNull) {//是否重拖
            currentDevProperties.repeat_state = jsonObject.get("repeat_state").asInt
        }
        if (jsonObject.has("tank_state") && !jsonObject.get("tank_state").isJsonNull) {//是否安装拖布
            currentDevProperties.tank_state = jsonObject.get("tank_state").asInt
        }
        if (jsonObject.has("cloth_state") && !jsonObject.get("cloth_state").isJsonNull) {//拖布是否脏
            currentDevProperties.cloth_state = jsonObject.get("cloth_state").asInt
        }

        if (jsonObject.has("sweep_type") && !jsonObject.get("sweep_type").isJsonNull) {//所处楼层
            currentDevProperties.sweep_type = jsonObject.get("sweep_type").asInt
        }

        if (jsonObject.has("mop_route") && !jsonObject.get("mop_route").isJsonNull) {//拖地路线
            currentDevProperties.mop_route = jsonObject.get("mop_route").asInt
        }

        if (jsonObject.has("time_zone") && !jsonObject.get("time_zone").isJsonNull) {//区域选择
            currentDevProperties.time_zone = jsonObject.get("time_zone").asInt
        }

        if (jsonObject.has("language") && !jsonObject.get("language").isJsonNull) {//语言
            currentDevProperties.language = jsonObject.get("language").asInt
        }

        if (jsonObject.has("cleaning_time") && !jsonObject.get("cleaning_time").isJsonNull) {//工作时间
            currentDevProperties.cleaning_time = jsonObject.get("cleaning_time").asInt
        }

        if (jsonObject.has("cleaning_area") && !jsonObject.get("cleaning_area").isJsonNull) {//工作面积
            currentDevProperties.cleaning_area = jsonObject.get("cleaning_area").asInt
        }

        if (jsonObject.has("custom_type") && !jsonObject.get("custom_type").isJsonNull) {//定制类型
            currentDevProperties.custom_type = jsonObject.get("custom_type").asInt
        }

        if (jsonObject.has("sound") && !jsonObject.get("sound").isJsonNull) {//tts音色选择
            currentDevProperties.sound = jsonObject.get("sound").asInt
        }

        if (jsonObject.has("work_mode") && !jsonObject.get("work_mode").isJsonNull) {//主模式
            currentDevProperties.work_mode = jsonObject.get("work_mode").asInt
        }

        if (jsonObject.has("tank_shake") && !jsonObject.get("tank_shake").isJsonNull) {//开启拖布抖动
            currentDevProperties.tank_shake = jsonObject.get("tank_shake").asInt
        }

        if (jsonObject.has("shake_shift") && !jsonObject.get("shake_shift").isJsonNull) {//拖布抖动幅度
            currentDevProperties.shake_shift = jsonObject.get("shake_shift").asInt
        }

        if (jsonObject.has("electrolysis") && !jsonObject.get("electrolysis").isJsonNull) {//开启电解
            currentDevProperties.electrolysis = jsonObject.get("electrolysis").asInt
        }

        if (jsonObject.has("station_act") && !jsonObject.get("station_act").isJsonNull) {//基站当前动作类型
            currentDevProperties.station_act = jsonObject.get("station_act").asInt
        }

        if (jsonObject.has("charge_state") && !jsonObject.get("charge_state").isJsonNull) {//扫地机底座充电状态
            currentDevProperties.charge_state = jsonObject.get("charge_state").asInt
        }

        if (jsonObject.has("back_to_wash") && !jsonObject.get("back_to_wash").isJsonNull) {//返回基站任务
            currentDevProperties.back_to_wash = jsonObject.get("back_to_wash").asInt
        }

        if (jsonObject.has("break_charging") && !jsonObject.get("break_charging").isJsonNull) {//断点续充
            currentDevProperties.break_charging = jsonObject.get("break_charging").asInt
        }

        if (jsonObject.has("current_map_id") && !jsonObject.get("current_map_id").isJsonNull) {//当前正在使用地图id
            currentDevProperties.current_map_id = jsonObject.get("current_map_id").asInt
        }

        if (jsonObject.has("map_num") && !jsonObject.get("map_num").isJsonNull) {//保存地图的数量
            currentDevProperties.map_num = jsonObject.get("map_num").asInt
        }

        if (jsonObject.has("build_map") && !jsonObject.get("build_map").isJsonNull) {//建图
            currentDevProperties.build_map = jsonObject.get("build_map").asInt
        }

        if (jsonObject.has("quiet_is_open") && !jsonObject.get("quiet_is_open").isJsonNull) {//是否开启勿扰
            currentDevProperties.quiet_is_open = jsonObject.get("quiet_is_open").asInt
        }

        if (jsonObject.has("quiet_begin_time") && !jsonObject.get("quiet_begin_time").isJsonNull) {//勿扰时间段开始时间
            currentDevProperties.quiet_begin_time = jsonObject.get("quiet_begin_time").asInt
        }
        if (jsonObject.has("quiet_end_time") && !jsonObject.get("quiet_end_time").isJsonNull) {//勿扰时间段结束时间
            currentDevProperties.quiet_end_time = jsonObject.get("quiet_end_time").asInt
        }
        if (jsonObject.has("broken_clean") && !jsonObject.get("broken_clean").isJsonNull) {//断点清扫设置
            currentDevProperties.broken_clean = jsonObject.get("broken_clean").asInt
        }

        // Nested objects are updated field by field inside the existing sub-objects. asJsonObject
        // throws if the value is not an object. Inner keys are checked only with has, so an inner
        // value of JSON null reaches asInt and throws.
        if (jsonObject.has("order_total") && jsonObject.get("order_total") != null && !jsonObject.get(
                "order_total"
            ).isJsonNull
        ) {//总累计工作时间
            val order_total = jsonObject.get("order_total").asJsonObject
            if (order_total.has("total")) {
                // total and enable are independent; a message carrying only enable leaves total
                // unchanged.
                currentDevProperties.order_total.total =
                    order_total.get("total").asInt
            }
            if (order_total.has("enable")) {
                currentDevProperties.order_total.enable =
                    order_total.get("enable").asInt
            }
        }


        // Each of the nine privacy flags is copied only if its key is present; flags the message
        // omits keep their previous values.
        if (jsonObject.has("privacy") && jsonObject.get("privacy") != null && !jsonObject.get(
                "privacy"
            ).isJsonNull
        ) {
            val privacy = jsonObject.get("privacy").asJsonObject
            if (privacy.has("ai_recognize")) {
                currentDevProperties.privacy.ai_recognize =
                    privacy.get("ai_recognize").asInt
            }
            if (privacy.has("dirt_recognize")) {
                currentDevProperties.privacy.dirt_recognize =
                   privacy.get("dirt_recognize").asInt
            }
            if (privacy.has("pet_recognize")) {
                currentDevProperties.privacy.pet_recognize =
                    privacy.get("pet_recognize").asInt
            }
            if (privacy.has("carpet_turbo")) {
                currentDevProperties.privacy.carpet_turbo =
                    privacy.get("carpet_turbo").asInt
            }
            if (privacy.has("carpet_avoid")) {
                currentDevProperties.privacy.carpet_avoid =
                    privacy.get("carpet_avoid").asInt
            }
            if (privacy.has("carpet_show")) {
                currentDevProperties.privacy.carpet_show =
                    privacy.get("carpet_show").asInt
            }
            if (privacy.has("auto_upgrade")) {
                currentDevProperties.privacy.auto_upgrade =
                    privacy.get("auto_upgrade").asInt
            }
            if (privacy.has("map_uploads")) {
                currentDevProperties.privacy.map_uploads =
                    privacy.get("map_uploads").asInt
            }
            if (privacy.has("record_uploads")) {
                currentDevProperties.privacy.record_uploads =
                    privacy.get("record_uploads").asInt
            }
        }

        // 网络状态
        if (jsonObject.has("net_status") && jsonObject.get("net_status") != null && !jsonObject.get(
                "net_status"
            ).isJsonNull
        ) {
            // rssi, ip and mac are read as strings, while loss and ping are read as ints, so a
            // non-numeric loss or ping throws.
            val net_status = jsonObject.get("net_status").asJsonObject
            if (net_status.has("rssi")) {
                currentDevProperties.net_status.rssi =
                    net_status.get("rssi").asString
            }
            if (net_status.has("loss")) {
                currentDevProperties.net_status.loss =
                    net_status.get("loss").asInt
            }
            if (net_status.has("ping")) {
                currentDevProperties.net_status.ping =
                    net_status.get("ping").asInt
            }
            if (net_status.has("ip")) {
                currentDevProperties.net_status.ip =
                    net_status.get("ip").asString
            }
            if (net_status.has("mac")) {
                currentDevProperties.net_status.mac =
                    net_status.get("mac").asString
            }
        }
        // The path conversion has its own try, so a bad path is only logged and dust_action plus
        // the final post still run. For pushes, parseMessage already sends any non-null cur_path
        // to devPathEvent, so in practice this block fills cur_path only from get replies.
        try {
            Timber.d("updateGetDevProperties sssssssssss ")
            if (jsonObject.has("cur_path") && jsonObject.get(
                    "cur_path"
                ) != null && !jsonObject.get("cur_path").isJsonNull) {
                var arrDat=  ArrayList<Int>()
                val jsonarr=jsonObject.get("cur_path").asJsonArray
                if (jsonarr!=null){
                    jsonarr.forEach {
                        // A non-numeric element throws here. Because the assignment below comes
                        // after the loop, cur_path then keeps its old list.
                        arrDat.add(it.asInt)
                    }
                }
                // The whole list is replaced, not appended to. For example, [3,5,7] yields a new
                // three-element list.
                currentDevProperties.cur_path=arrDat
            }
        }catch (ex:Exception){
          Timber.e("updateGetDevProperties sssssssssss ex  "+ex)
        }


        // dust_action is checked the same way as the top-level keys above.
        if (jsonObject.has("dust_action") && jsonObject.get("dust_action") != null&& !jsonObject.get("dust_action").isJsonNull
        ) {
            currentDevProperties.dust_action=jsonObject.get("dust_action").asInt
        }
        // Reached only when no read outside the cur_path try has thrown. Observers receive
        // currentDevProperties with this message's fields merged over the earlier values.
        eventViewModel.devPropertyEvent.postValue(currentDevProperties)
    }

    /**
     * 订阅成功, 通知开始订阅主题
     * */
    fun subscribeTopic() {
        // Only posts true to startSubscribeTopic; the actual subscribing is left to whoever
        // observes that event.
        eventViewModel.startSubscribeTopic.postValue(true)
    }

}
