/*
 * Turns incoming WebSocket frames into app events. A text frame is parsed with Gson into a base
 * envelope: a tag marks a server-initiated request handled by doServiceRequest, a service name
 * marks a reply handled by doServiceResponse, and a frame with both goes through both. Each reply
 * is decoded again with a TypeToken for its result type, wrapped in an ApiResponse and handed to
 * the matching event on a shared EventViewModel. Binary frames have a fixed header that is read in
 * order; only the tag and the pack type are logged.
 */
package com.quadanex.common.network.websockt

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.BaseWebSocketResponse
import com.quadanex.common.bean.BinaryMapData
import com.quadanex.common.bean.RequestFromServer
import com.quadanex.common.bean.ResponseFromServer
import com.quadanex.common.bean.SweeperInfo
import com.quadanex.common.bean.TransmitResp
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.device.robot.RobotMapDataType
import com.quadanex.common.utils.LogUtilsRobot
import java.lang.reflect.Type
import me.hgj.jetpackmvvm.state.paresResult
import okio.ByteString

object MessageParser {

    private var currentBinaryMapData: BinaryMapData? = null

    /**
     * Fetched on first use from the application-wide ViewModel provider, so observers registered
     * on that same EventViewModel receive the events posted here.
     */
    private val eventViewModel: EventViewModel by lazy {
        IotApp.instance.getAppViewModelProvider().get(EventViewModel::class.java)
    }
    fun parseMessage(topic: String, text: String) {
        if (topic.contains("")) {
        }

        // Gson returns null for empty input, which the safe call skips; malformed JSON throws
        // JsonSyntaxException out of this method.
        val baseWebSocketResponse: BaseWebSocketResponse? = Gson().fromJson(text, BaseWebSocketResponse::class.java)
        baseWebSocketResponse?.apply {
            if (tag != null) {
                doServiceRequest(text, tag)
            }
            if (service != null) {
                doServiceResponse(text, this)
            }
        }
    }

    /**
     * Synchronized on the MessageParser object, so binary frames are read one at a time and never
     * interleave with parseMessageByteArray.
     */
    @Synchronized
    fun parseMessage(bytes: ByteString) {
        //保证同时只有一个任务执行
        val byteBuffer = bytes.asByteBuffer()
        // The first byte is a flag: any value other than 1 drops the frame without reading
        // further.
        val isBinary = byteBuffer.get().toInt() == 1
        if (!isBinary){
            return
        }
        // The header is read field by field in this order, so any change to the layout must keep
        // these reads in sync. With a 3-byte tag the header is 1+2+3+1+1+2+4+4 = 18 bytes and the
        // data starts at offset 18. A frame shorter than its header throws
        // BufferUnderflowException.
        val tagLen = byteBuffer.short
        val tagBytes = ByteArray(tagLen.toInt())
        byteBuffer.get(tagBytes)
        LogUtilsRobot.d("收到主动发送过来的地图消息 tag:${String(tagBytes)}")
        val httpRequestContentType = byteBuffer.get()//HTTP中内容数据类型
        val httpRequestContentEncoding = byteBuffer.get()//HTTP中内容数据编码类型
        val reserve = byteBuffer.short//保留
        val bodyLength = byteBuffer.int
        val sequence = byteBuffer.int
        // Everything after the header is taken as the payload, sized from the remaining bytes
        // rather than from bodyLength.
        val dataSource = ByteArray(byteBuffer.remaining())
        LogUtilsRobot.d("数据包类型是：${getMapType(httpRequestContentType.toInt())}")
        byteBuffer.get(dataSource)
    }

    @Synchronized
    fun parseMessageByteArray(byteBuffer: ByteArray) {
    }

    /**
     * Maps the content-type byte to a pack type; for example 1 gives PACK_TYPE_MAP_DATA, while any
     * value outside 0..3, such as 7 or a negative byte like -128, gives OTHER.
     */
    private fun getMapType(packType: Int): RobotMapDataType {
        return when (packType) {
            0 -> RobotMapDataType.PACK_TYPE_ROBOT_LOCATION_DATA//机身位置数据
            1 -> RobotMapDataType.PACK_TYPE_MAP_DATA//地图数据
            2 -> RobotMapDataType.PACK_TYPE_MAP_DATA_PLAN_EDIT//编辑下发修改后的地图
            3 -> RobotMapDataType.PACK_TYPE_MAP_DATA_PLAN_ALL//全量规划
            else -> {
                RobotMapDataType.OTHER
            }
        }
    }

    private fun doServiceResponse(message: String, response: BaseWebSocketResponse) {
        // Each branch decodes the whole message again to get the typed result, and the ApiResponse
        // carries the envelope's code with a missing msg replaced by an empty string. A service
        // name that matches no branch is ignored.
        when (response.service ?: "") {
            //登录响应
            "sweeper-app-user/auth/login_token" -> {
                val type: Type = object : TypeToken<ResponseFromServer<UserInfo>?>() {}.type
                val fromServer: ResponseFromServer<UserInfo> = Gson().fromJson(message, type)
                val apiRes = ApiResponse<UserInfo>(response.code, response.msg ?: "", fromServer.result)
                eventViewModel.userLoginEvent.paresResult(apiRes)
            }
            //请求绑定设备响应
            "sweeper-robot-center/app/bind" -> {
                val type: Type = object : TypeToken<ResponseFromServer<ArrayList<Any>>?>() {}.type
                val fromServer: ResponseFromServer<ArrayList<Any>> = Gson().fromJson(message, type)
                val apiRes = ApiResponse<ArrayList<Any>>(response.code, response.msg ?: "", fromServer.result)
                eventViewModel.bindDeviceEvent.paresResult(apiRes)
            }
            //访问门锁的响应
            "sweeper-transmit/transmit/lock" -> {
                val type: Type = object : TypeToken<ResponseFromServer<ArrayList<Any>>?>() {}.type
                val fromServer: ResponseFromServer<ArrayList<Any>> = Gson().fromJson(message, type)
                val apiRes = ApiResponse<ArrayList<Any>>(response.code, response.msg ?: "", fromServer.result)
                eventViewModel.bindLockDeviceEvent.paresResult(apiRes)
            }
            //获取扫地机的详细设备信息
            "sweeper-robot-center/app/get_robot_info" -> {
                val type: Type = object : TypeToken<ResponseFromServer<ArrayList<SweeperInfo>>?>() {}.type
                val fromServer: ResponseFromServer<ArrayList<SweeperInfo>> = Gson().fromJson(message, type)
                val apiRes = ApiResponse<ArrayList<SweeperInfo>>(response.code, response.msg ?: "", fromServer.result)
                eventViewModel.sweeperInfoEvent.paresResult(apiRes)
            }
            //解绑扫地机
            "sweeper-robot-center/app/unbind" -> {
                // Unbind has no typed result, so no second decode is done and only the envelope's
                // code and msg are passed on.
                val apiRes = ApiResponse<Any>(response.code, response.msg ?: "", "")
                eventViewModel.unbindDeviceEvent.paresResult(apiRes)
            }
        }
    }

    private fun doServiceRequest(message: String, tag: String) {
        // The whole message is decoded as a RequestFromServer before the tag is checked, so a tag
        // matching no branch is decoded and then ignored.
        val request = Gson().fromJson(message, RequestFromServer::class.java)
        when (tag) {
            //被挤下线
            "kick_out" -> {
                // postValue is used because this runs on the socket's callback thread rather than
                // the main thread.
                eventViewModel.kickOutFromServerEvent.postValue(request.content)
            }
            "sweeper-transmit/to_bind" -> {
                val resp = Gson().fromJson(request.content, TransmitResp::class.java)

            }
        }
    }

}
