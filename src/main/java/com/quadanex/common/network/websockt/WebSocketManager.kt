/*
 * Keeps a single OkHttp WebSocket connection alive and reports its state in status, which the
 * callbacks move through Connecting, Open, Closing, Closed and Canceled. init must run first: it
 * stores the URL, opens the socket and registers one network-change listener suited to the API
 * level. On open, heartbeats start and a one-time token login may be sent, and incoming text and
 * binary frames go straight to MessageParser. Reconnection runs through reConnect, triggered by
 * network recovery or a failure, only while the app is in the foreground with auto-connect on, and
 * a kick-out code set beforehand suppresses the next failure's reconnect.
 */
package com.quadanex.common.network.websockt

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.WebSocketRequest
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import me.hgj.jetpackmvvm.ext.lifecycle.KtxAppLifeObserver
import me.hgj.jetpackmvvm.ext.util.getConnectivityManager
import me.hgj.jetpackmvvm.network.manager.NetState
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

object WebSocketManager : WebSocketListener() {

    /**
     * Replaced on every init; send and reConnect assume init has already run, otherwise this
     * lateinit access or the wsUrl!! throws.
     */
    private lateinit var webSocket: WebSocket
    var status: WSConnStatus = WSConnStatus.Closed
        private set
    private var wsUrl: String? = null

    private var mNetworkStateReceive: NetworkStateReceive? = null
    private var mNetworkStateListener: NetworkStateListener? = null

    private var networkAvailable = false
    /**
     * -1 means no kick-out is pending; any other value makes the next onFailure skip its reconnect
     * and reset this to -1.
     */
    private var kickOutCode = -1
    private var isAutoConnect = true
    /**
     * One-shot: set by init and cleared in onOpen after the token login is attempted, so a later
     * reopen logs in again only if its init asks for it.
     */
    private var isAutoLogin = false

    fun setAutoConnect(isAutoConnect: Boolean) {
        this.isAutoConnect = isAutoConnect
    }


    /**
     * Sets status to Connecting before returning, which reConnect relies on to ignore a second
     * trigger while this attempt is in flight. The network listener is registered only when none
     * is held, so repeated calls from reConnect do not stack callbacks.
     */
    fun init(webSocketUrl: String, isAutoLogin:Boolean = false) {
        this.wsUrl = webSocketUrl
        webSocket = WebSocketClient.INSTANCE.getWebSocketClient(wsUrl!!, this)
        status = WSConnStatus.Connecting
        this.isAutoLogin = isAutoLogin

        //注册网络变化监听
        when {
            // API 24 and above gets a default-network callback; older versions fall back to the
            // connectivity broadcast.
            Build.VERSION.SDK_INT >= 24 -> {
                if (mNetworkStateListener == null) {
                    mNetworkStateListener = NetworkStateListener()
                    getConnectivityManager(IotApp.appContext)?.registerDefaultNetworkCallback(
                        mNetworkStateListener!!
                    )
                }
            }
            else -> {
                if (mNetworkStateReceive == null) {
                    mNetworkStateReceive = NetworkStateReceive()
                    IotApp.appContext.registerReceiver(
                        mNetworkStateReceive,
                        IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION
                        )
                    )
                }
            }
        }
    }

    /**
     * 网络变化
     */
    fun netWorkChange(netState: NetState) {
        networkAvailable = netState.isSuccess
        //尝试重连
        if (netState.isSuccess && status != WSConnStatus.Open && status != WSConnStatus.Connecting && KtxAppLifeObserver.isForeground().value) {
            reConnect(true)
        }
    }


    fun cancel() {
        if (::webSocket.isInitialized) {
            webSocket.cancel()
        } else {
            LogUtilsRobot.e("webSocket 没有初始化，请先执行init")
        }
    }

    fun close() {
        LogUtilsRobot.d("关闭WebSocket")
        if (::webSocket.isInitialized || status == WSConnStatus.Open) {
            // Close code 1000 is the WebSocket normal-closure code; status changes later through
            // onClosing and onClosed, not here.
            webSocket.close(1000, "")
            HeartBeatManager.stopHeartBeat()
            HeartBeatManager.stopDeviceHeartBeat()
            unRegisterCallBack()
        } else {
            LogUtilsRobot.e("webSocket 没有初始化，请先执行init")
        }
    }

    private fun unRegisterCallBack() {
        // Any Throwable is swallowed, including the one thrown when the listener is null or was
        // never registered, so close can be called more than once.
        try {
            when {
                Build.VERSION.SDK_INT >= 24 -> {
                    getConnectivityManager(IotApp.appContext)?.unregisterNetworkCallback(
                        mNetworkStateListener!!
                    )
                    mNetworkStateListener = null
                }
                else -> {
                    IotApp.appContext.unregisterReceiver(mNetworkStateReceive)
                    mNetworkStateReceive = null
                }
            }
        } catch (e: Throwable) {
            // 注销失败时忽略
        }

    }

    /**
     * Synchronized so that a network callback and onFailure firing together cannot both call init:
     * the first sets status to Connecting and the second then skips. It also does nothing in the
     * background or after setAutoConnect(false).
     */
    @Synchronized
    fun reConnect(isAutoLogin: Boolean) {
        LogUtilsRobot.d("尝试重连, 应用是否在前台：${KtxAppLifeObserver.isForeground().value}, 是否有网络：$networkAvailable")
        if (KtxAppLifeObserver.isForeground().value && status != WSConnStatus.Connecting && isAutoConnect) {
            init(wsUrl!!, isAutoLogin)
        }
    }

    @Synchronized
    fun send(text: WebSocketRequest<*>) :Unit {
        Gson().toJson(text).run {
            // OkHttp's send only enqueues; the logged boolean is false when the socket is closing,
            // closed or its queue is full, and the message is not retried.
            LogUtilsRobot.d("webSocket 发送消息, 结果：${webSocket.send(this)}")
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        LogUtilsRobot.d("webSocket 收到消息：$bytes")
        MessageParser.parseMessage(bytes)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtilsRobot.d("webSocket 收到消息：$text")
        // The whole text serves as both the topic and the body.
        MessageParser.parseMessage(text,text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtilsRobot.d("webSocket Open")
        status = WSConnStatus.Open
        HeartBeatManager.startHeartBeat()
        HeartBeatManager.startDeviceHeartBeat()
        // Login runs after the heartbeats start and only once per init that requested it; the
        // reply comes back under the login_token service, which MessageParser routes to
        // userLoginEvent.
        if(isAutoLogin){
            tryLoginByToken()
            isAutoLogin = false
        }
    }

    //通过token登陆
    private fun tryLoginByToken() {
        CacheUtil.getUser()?.apply {
            // Nothing is sent without a cached user holding a non-empty token; the LoginReq is
            // serialized to a JSON string and carried as the body field of the request envelope.
            auth?.takeIf { it.length > 0 }?.let {
                val request = WebSocketRequest<Any>(method = "POST", service = "sweeper-app-user/auth/login_token", body = Gson().toJson(LoginReq(token = auth, userId = userId)))
                send(request)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // 0 is logged when the failure came without an HTTP response, for example a connect error.
        LogUtilsRobot.e(t, "${response?.code ?: 0}, ${t.message}")
        LogUtilsRobot.d("应用是否在前台：${KtxAppLifeObserver.isForeground().value}, 是否有网络：$networkAvailable")
        this.status = WSConnStatus.Canceled
        // A pending kick-out consumes this failure: the code is reset and no reconnect happens, so
        // a kicked-out session is not reopened automatically.
        if (kickOutCode != -1) {
            kickOutCode = -1
        } else {
            if (networkAvailable && KtxAppLifeObserver.isForeground().value) {
                reConnect(true)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        LogUtilsRobot.d("webSocket onClosing")
        this.status = WSConnStatus.Closing
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtilsRobot.d("webSocket onClosed")
        // Neither closing callback reconnects; only onFailure and network recovery do.
        this.status = WSConnStatus.Closed
    }

    fun kickOutFromServer(reason: Int) {
        // Must be called before the server drops the connection for the suppression in onFailure
        // to apply; the value itself is only compared against -1.
        kickOutCode = reason
    }

}
