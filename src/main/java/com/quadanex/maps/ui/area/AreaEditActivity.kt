/*
 * Lets the user merge, split and rename rooms on the robot's current map, drawing the map through
 * RobotMapApi and sending edit requests through AreaVM. Taps on rooms go to setRoomSelect, which
 * keeps roomSelectList in step with the rooms' cleanState. The size of that list decides which
 * bottom buttons are lit and which ProxyClick actions pass their mIs*Click gate. A split needs one
 * selected room and a line drawn on an overlay bitmap; a contour routine snaps that line, and the
 * result is stored in map units in mapStartX to mapEndY. Device replies arrive as MQTT events: a
 * success sets isUpdtaMap, reloads the map after a fixed delay and records the reply timestamp,
 * and the download observer re-fetches until the parsed map is at least that new.
 */
package com.quadanex.maps.ui.area

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityAreaSettingBinding
import com.quadanex.maps.dialog.RenameSetDialog
import com.quadanex.maps.vm.AreaVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.initClose
import com.mivevo.bean.CleanPlanInfo
import com.mivevo.bean.CleanRoomChain
import com.mivevo.common.RobotMapApi
import com.mivevo.main.glview.GlobalView

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import kotlin.math.sqrt

import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import timber.log.Timber

/**
 * @Description        :  分区编辑页面
 */
class AreaEditActivity : BaseActivity<AreaVM, ActivityAreaSettingBinding>() {

    /**
     * Owns the map view, the parsed room list (cleanPlanInfo), the room links and the
     * screen-to-map coordinate conversions; every method here reads room data through it.
     */
    private val robotMapApi = RobotMapApi()
    /**
     * Ids of the selected rooms, without duplicates and in tap order until mergeRoom sorts them.
     * Its size drives the button states. While it is non-empty the download observer does not
     * parse new maps. Index 0 is the room used for split and rename.
     */
    private val roomSelectList: MutableList<Int> = ArrayList()

    /**
     * Becomes true after any successful merge, split or rename reply; onBackPressed reads it to
     * tell the main page to reload its map.
     */
    private var isUpdtaMap = false
    //首次加载地图是否定位
    private var firstLoad = true

    override fun layoutId(): Int {
        return R.layout.activity_area_setting
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()

        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        //初始化底部按钮状态
        resetButton()

        // Requests the current map at start; the download observer in createObserver parses the
        // bytes once they arrive.
        mViewModel.getMapById(IotBase.currentDevProperties.current_map_id, true)

        // The map id is set before initMapView, so the view is bound to the same map the view
        // model fetches.
        robotMapApi.setCurrtentMapId(IotBase.currentDevProperties.current_map_id)
        robotMapApi.initMapView(
            this,
            findViewById<FrameLayout>(R.id.fl_area_setting_map)
        )

        // Mode 22 is one of the two modes in which setRoomSelect records taps into roomSelectList;
        // in any other mode a tap only changes the room's cleanState.
        robotMapApi.setCurrentCleanMode(22, true)
        robotMapApi.setShowArea(true)

        // Each room tap first updates the selection, then resets all three buttons, then
        // re-enables only those that fit the new count. Example: tapping room 4 and then room 7
        // gives [4, 7], size 2, so only merge is enabled.
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                LogUtilsRobot.d("点击 房间" + roomId + "  , select  " + select)
                setRoomSelect(roomId.toInt(), select)
                resetButton()

                if (roomSelectList.size == 2) {
                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                    findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                    setButtonEnable(
                        findViewById(R.id.tv_area_merge),
                        findViewById(R.id.iv_area_merge),
                        findViewById(R.id.ll_area_merge), true
                    )
                    mIsMergeClick = true
                } else if (roomSelectList.size == 1) {
                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                    findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                    setButtonEnable(
                        findViewById(R.id.tv_area_split),
                        findViewById(R.id.iv_area_split),
                        findViewById(R.id.ll_area_split), true
                    )
                    setButtonEnable(
                        findViewById(R.id.tv_area_rename),
                        findViewById(R.id.iv_area_rename),
                        findViewById(R.id.ll_area_rename), true
                    )

                    mIsSplitClick = true
                    mIsRenameClick = true
                } else {
                    // With zero or three or more rooms selected, the edit bar stays visible and
                    // all buttons stay dimmed with their gates closed.
                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                }
            }

            override fun clickRoomRect(rect: IntArray, roomId: Byte, direction: Int) {
            }
        })

        //地图解析回调
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun updateMapFinish() {
            }

            // firstLoad lets reLocation run once, on the first parse after start or after each
            // onResume, and not on the reloads that follow every edit.
            override fun onParseFinish() {
                if (firstLoad) {
                    firstLoad = false
                    robotMapApi.reLocation()
                }
            }
        })
    }

    override fun onBackPressed() {
        //界面消失 修改了地图 通知主页面更新地图
        if (isUpdtaMap) {
            // Only a successful edit notifies the main page; backing out without changes posts
            // nothing.
            eventViewModel.updateMapViewEvent.postValue(true)
        }
        super.onBackPressed()
    }

    override fun createObserver() {
        super.createObserver()
        //监听下位机推送
        eventViewModel.onTransmitMessageEvent.observe(this) {
            val resp: MqttResp = it
            // Replies are matched by topic. Each branch first calls exitMqttJob to end the pending
            // request wait, then handles the outcome.
            if (resp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("arrange_room")) {
                mViewModel.exitMqttJob()
                if (resp.code == 0) {
                    // The 4000 ms delay runs before the map is fetched. Inside it, the reply's
                    // timestamp is saved, so the download observer keeps re-fetching until the
                    // parsed map is at least that new. The selection is cleared in the same block,
                    // so the observer does not skip the parse.
                    isUpdtaMap = true
                    //房间合并需要等一会才能下载的
                    findViewById<LinearLayout>(R.id.ll_area_merge).postDelayed({
                        mViewModel.getMapById(IotBase.currentDevProperties.current_map_id, false)
                        val mapInfoResp =
                            Gson().fromJson(resp.data.toJson(), MapInfoResp::class.java)
                        mViewModel.timeStamp = mapInfoResp.timestamp

                        resetRoomSelect()
                        ToastUtils.show(getString(R.string.set_success))
                    }, 4000)
                } else {
                    mViewModel.loadingChange.dismissDialog.postValue(true)
                    ToastUtils.show(getString(R.string.set_failed))
                }
            } else if (resp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("split_room")) {
                // Split replies are judged by the result field inside data rather than by
                // resp.code. The timestamp is stored before branching, so it is updated on failure
                // too.
                mViewModel.exitMqttJob()
                val mapInfoResp =
                    Gson().fromJson(resp.data.toJson(), MapInfoResp::class.java)
                mViewModel.timeStamp = mapInfoResp.timestamp
                when (mapInfoResp.result) {
                    0 -> {
                        // After 5000 ms the split tips are hidden, the line and selection are
                        // cleared through clearDrawLineView, and the map is reloaded.
                        isUpdtaMap = true
                        findViewById<LinearLayout>(R.id.ll_area_merge).postDelayed(
                            {
                                findViewById<LinearLayout>(R.id.split_tip_layout).gone()
                                findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                                findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                                clearDrawLineView()
                                mViewModel.getMapById(
                                    IotBase.currentDevProperties.current_map_id,
                                    false
                                )
                                ToastUtils.show(getString(R.string.set_success))
                            },
                            5000
                        )
                    }
                    -1 -> { // 房间太小
                        // Codes -1 and 111101 both dismiss the loading dialog and show the same
                        // too-small message.
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.setting_split_room_small))
                    }
                    111101 -> {
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.setting_split_room_small))
                    }
                    111102 -> { // 分割房间失败
                        // Only 111102 reloads the map as well as reporting failure; any other
                        // unknown code just dismisses the dialog and reports failure.
                        ToastUtils.show(getString(R.string.set_failed))
                        mViewModel.getMapById(
                            IotBase.currentDevProperties.current_map_id,
                            false
                        )
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                    }
                    else -> {
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.set_failed))
                    }
                }
            } else if (resp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("rename_room")) {
                mViewModel.exitMqttJob()
                if (resp.code == 0) {
                    // A successful rename waits 3000 ms, then stores the timestamp, clears the
                    // selection, reloads the map and dismisses the loading dialog.
                    isUpdtaMap = true
                    findViewById<LinearLayout>(R.id.ll_area_merge).postDelayed({
                        val mapInfoResp =
                            Gson().fromJson(resp.data.toJson(), MapInfoResp::class.java)
                        mViewModel.timeStamp = mapInfoResp.timestamp
                        resetRoomSelect()
                        mViewModel.getMapById(IotBase.currentDevProperties.current_map_id, false)
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(getString(R.string.set_success))
                    }, 3000)
                } else {
                    mViewModel.loadingChange.dismissDialog.postValue(true)
                    ToastUtils.show(getString(R.string.set_failed))
                }
            }
        }

        //云端地图数据，下载成功后解析
        mViewModel.downloadForByteArrayLiveData.observe(this){// ByteArray
            // A null payload is ignored without ending the MQTT wait.
            val data: ByteArray = it ?: return@observe
            Timber.d("地图下载   " + data.size + " ")
            mViewModel.exitMqttJob()
            // While any room is selected, the new map is not parsed, so a reload cannot replace
            // the rooms the user has picked. Each post-edit reload clears the list in the same
            // delayed block.
            if (roomSelectList.size > 0) {
                return@observe
            }
            //地图解析
            robotMapApi.parseMapData(RobotMapApi.MAP_PUSH_GLOBAL_INFO, data, 1)
            robotMapApi.setBackground(null)

            //地图时间戳早于上传时间戳则两秒后重新下载
            if (robotMapApi.mapTimeStamp < mViewModel.timeStamp) {
                mViewModel.launch({
                    delay(2000)
                    mViewModel.downloadFromCloudStore(2)
                }, {})
            }
            Timber.e(
                "地图时间\u8e49 地图时间  " + robotMapApi.mapTimeStamp + ",,,," + "上传时间 " + mViewModel.timeStamp
            )
        }
    }

    //自定义房间名称
    private fun showCustomRoomNameDialog() {
        // The positive action sends renameRoom for roomSelectList[0] only when the name is
        // non-empty; an empty name shows a toast and sends nothing. It must be opened with at
        // least one room selected.
        val bottomDialog = RobotDialogBottom(this).builder()
        bottomDialog
            ?.setTitle(getString(R.string.settings_map_custom))
            ?.setEditTextHint(getString(R.string.settings_room_name_hint))
            ?.setPositiveButton(getString(R.string.ok_sc)) { view ->
                val roomName = bottomDialog?.editText.toString()

                writeClickBtnLog("自发定义房间名称  ${IotBase.currentRobotInfo?.nikeName}<-->${bottomDialog?.editText}")
                if (!TextUtils.isEmpty(roomName)) {//新昵称
                    mViewModel.renameRoom(mViewModel.mMapId, roomSelectList[0], roomName)
                } else {
                    ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                }
            }
            ?.setNegativeButton(
                getString(R.string.cancel), null
            )?.show()
    }

    /**
     * 过滤特殊字符
     */
    @Throws(PatternSyntaxException::class)
    fun stringFilter(str: String): String {
        // Removes every character outside the bracketed class, then trims characters with a code
        // at or below space from both ends. The pattern is compiled again on each call.
        val regEx = "[^a-zA-Z0-9`~!@#\$%^&*()+-=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]"
        val p: Pattern = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        return m.replaceAll("").trim { it <= ' ' }
    }

    /**
     * 设置房间名称
     */
    private fun setRoomName(roomName: String, roomId: Byte) {
        // Changes only the local room list held by robotMapApi: every room whose id equals roomId
        // gets the new name. Nothing happens when no plan is loaded or the list is empty.
        val cleanPlanInfo: CleanPlanInfo = robotMapApi.cleanPlanInfo
            ?: return
        val cleanRooms: MutableList<CleanPlanInfo.CleanRoom> = cleanPlanInfo.cleanRoomList
        if (cleanRooms != null && !cleanRooms.isEmpty()) {
            for (cleanRoom in cleanRooms) {
                if (cleanRoom.roomId == roomId) { // 房间ID相等设置房间名称
                    cleanRoom.cleanName = roomName
                }
            }
        }
    }

    // 显示地图编辑提示弹框
    private fun showAreaEditWarnDialog(type: Int) {
        // type picks the action: 1 merges, 2 splits with the stored line, 3 opens the rename
        // dialog. Cancel undoes the pending selection for 1, leaves split mode for 2 and does
        // nothing for 3.
        RobotDialogBottom(this)
                .builder()
                .setMessage(getString(R.string.settings_area_edit_warn))
                .setNegativeButton(getString(R.string.cancel)) {
                            when (type) {
                                1 -> {
                                    resetRoomSelect()
                                }
                                2 -> {
                                    clearDrawLineView()
                                    findViewById<LinearLayout>(R.id.split_tip_layout).gone()
                                    findViewById<LinearLayout>(R.id.area_edit_layout).visible()
                                    findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
                                }
                                3 -> {
                                }
                            }
                        }
                .setPositiveButton(getString(R.string.ok_sc)) {
                            when (type) {
                                1 -> { // 合并房间
                                    mergeRoom()
                                }
                                2 -> { // 分割房间
                                    // A split sends the four map-unit values from drawSplitLine in
                                    // start-x, start-y, end-x, end-y order; after resetRoomSelect
                                    // they are all zero.
                                    if (roomSelectList.size == 1) {
                                        val params = ArrayList<Float>()
                                        params.add(mapStartX);
                                        params.add(mapStartY);
                                        params.add(mapEndX);
                                        params.add(mapEndY);
                                        mViewModel.splitRoom(mViewModel.mMapId, roomSelectList[0], params)
                                    } else {
                                        Timber.d("选择的房间数超过1个 ，不能进行分隔  $roomSelectList")
                                    }

                                }
                                3 -> { // 重命名房间
                                    Timber.d("房间名修改  " + mViewModel.mMapId)
                                    showRoomNameDialog()
                                }
                            }
                        }
                .show()
    }

    /**
     * Choosing type 6 opens free-text entry instead. The positive callback renames the first
     * selected room locally through setRoomName, then sends the request with the same name.
     */
    private fun showRoomNameDialog() {
        val dialog = RenameSetDialog(this)
        dialog.show()
        dialog.setOnMapSelectListener { type ->
            if (type == 6) {  // 自定义房间名称
                dialog.dismiss()
                showCustomRoomNameDialog()
            }
        }

        dialog.setOnNegativeListener { dialog.dismiss() }
        dialog.setOnPositiveListener { came, nickname ->
            dialog.dismiss()
            setRoomName(nickname, roomSelectList.get(0).toByte())
            mViewModel.renameRoom(mViewModel.mMapId, roomSelectList[0], nickname)
        }
    }

    /**
     * Dims all three buttons and closes their gates. Room taps call this before re-enabling the
     * buttons the new selection allows.
     */
    private fun resetButton() {
        setButtonEnable(findViewById<TextView>(R.id.tv_area_merge), findViewById<ImageView>(R.id.iv_area_merge), findViewById(R.id.ll_area_merge), false)
        setButtonEnable(findViewById<TextView>(R.id.tv_area_split), findViewById<ImageView>(R.id.iv_area_split), findViewById(R.id.ll_area_split), false)
        setButtonEnable(findViewById<TextView>(R.id.tv_area_rename), findViewById<ImageView>(R.id.iv_area_rename), findViewById(R.id.ll_area_rename), false)
        mIsMergeClick = false
        mIsSplitClick = false
        mIsRenameClick = false
    }

    /**
     * The enabled look comes only from alpha: 1 for on, 0.3 for off. Whether a tap acts is decided
     * by the mIs*Click flags checked in ProxyClick.
     */
    private fun setButtonEnable(text: TextView, img: ImageView, view: View, isEnable: Boolean) {
        LogUtilsRobot.d("底部按钮 是否可点：$isEnable")
        text.setAlpha(if (isEnable) 1f else 0.3f)
        img.setAlpha(if (isEnable) 1f else 0.3f)
        view.isEnabled = true
    }

    /**
     * Sets cleanState to 1 or 0 on the matching room, and records the id in roomSelectList only in
     * mode 22 or 23. Selecting twice adds the id once; deselecting an id not in the list changes
     * nothing. Any exception is logged and swallowed, keeping whatever changes were made before
     * it.
     */
    private fun setRoomSelect(roomId: Int, select: Boolean) {
        try {
            LogUtilsRobot.i("setRoomSelect roomId : $roomId, select : $select")
            val cleanPlanInfo: CleanPlanInfo = robotMapApi.cleanPlanInfo
                    ?: return
            val cleanRooms: MutableList<CleanPlanInfo.CleanRoom> = cleanPlanInfo.cleanRoomList
            if (cleanRooms.isEmpty()) {
                return
            }

            for (cleanRoom in cleanRooms) {
                if (cleanRoom.roomId.toInt() == roomId) {
                    cleanRoom.cleanState = (if (select) 1 else 0).toByte()
                    if (robotMapApi.cleanMode == 22 || robotMapApi.cleanMode == 23) {
                        if (select) {
                            if (!roomSelectList.contains(roomId)) {
                                roomSelectList.add(roomId)
                            }
                        } else {
                            val index = roomSelectList.indexOf(roomId)
                            if (index in 0 until roomSelectList.size) {
                                roomSelectList.removeAt(index)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtilsRobot.e("异常 " + e + " , " + e.message)
        }
    }

    private fun linkSelect(status: Int, roomId: Int, cleanRooms: List<CleanPlanInfo.CleanRoom>) {
    }

    /**
     * A merge passes only if each selected room, taken in ascending order, is linked in
     * roomLinkMap to another selected room; rooms already paired earlier are skipped. Example: [5,
     * 3] sorts to [3, 5]. If room 3 links to 5, both go into alreadyContainList, 5 is skipped, and
     * arrangeRoom is sent. With [3, 5, 9] and 9 linked to neither, the check for 9 fails and the
     * tip shows. A single room never passes, since it has no partner.
     */
    private fun mergeRoom() {
        if (roomSelectList != null && roomSelectList.size > 0) {
            roomSelectList.sort()
        }

        val alreadyContainList = ArrayList<Int>()
        var isCanMerge = false

        val roomLinkMap = robotMapApi.roomLinkMap
        Timber.d("mergeRoom roomSelectList %s", roomSelectList)
        Timber.d("mergeRoom -----------roomLinkMap  %s", robotMapApi.roomLinkMap)
        for (fRoomId in roomSelectList) {
            if (alreadyContainList.isNotEmpty() && alreadyContainList.contains(fRoomId)) {
                continue
            }
            // A selected room with no entry in roomLinkMap shows the merge tip; the list of linked
            // ids is compared as bytes, so ids above 127 become negative.
            val linkRoomIds = roomLinkMap[fRoomId.toByte()] as List<Byte>? ?: run {
                ToastUtils.show(getString(R.string.settings_map_tip_merge))
                return
            }
            // Holds the current room plus every other selected room it links to; a size above 1
            // means at least one link was found.
            val realLinkRoomList: MutableList<Byte> = ArrayList() //实际上有的门
            for (sRoomId in roomSelectList) {
                if (fRoomId == sRoomId) {
                    continue  //已经是自身了没必要后面判断
                }
                if (linkRoomIds.contains(sRoomId.toByte())) { //有门
                    realLinkRoomList.add(sRoomId.toByte())
                    if (!realLinkRoomList.contains(fRoomId.toByte())) {
                        realLinkRoomList.add(fRoomId.toByte())
                    }
                    alreadyContainList.add(fRoomId)
                    alreadyContainList.add(sRoomId)
                }
            }
            if (realLinkRoomList.size > 1) { //与其他所选房间相邻才可合并
                isCanMerge = true
            } else {
                isCanMerge = false
                break
            }
        }

        if (!isCanMerge) {
            ToastUtils.show(getString(R.string.settings_map_tip_merge))
            return
        }

        // The sorted list is sent as is, so the device receives ids in ascending order.
        mViewModel.arrangeRoom(mViewModel.mMapId, roomSelectList)
    }

    /**
     * The overlay canvas, paints and bitmap are created by drawSplitLine; before that they are
     * null, so clearDrawLine only clears the image.
     */
    private var mCanvas: Canvas? = null
    private var mPaint: Paint? = null
    private var mPaintCircle: Paint? = null
    private var mBaseBitmap: Bitmap? = null
    /**
     * These three gates are set true by the room listener and false by resetButton; ProxyClick
     * refuses an action while its gate is false.
     */
    private var mIsSplitClick = false
    private var mIsMergeClick = false
    private var mIsRenameClick = false

    //分割线起始坐标点 绘制引导坐标点
    private var mapStartX = 0f
    /**
     * Together with mapStartX, these are the accepted split endpoints in map units. They are
     * written only when the split routine succeeds, zeroed by resetRoomSelect, and sent by toSave.
     */
    private var mapStartY = 0f
    private var mapEndX = 0f
    private var mapEndY = 0f

    /**
     * Builds a dashed paint for the line and a filled paint for the end dots, plus an overlay
     * bitmap the size of the map frame. It then shows the overlay, whose touch listener handles
     * drawing. The frame must already be laid out, since its width and height size the bitmap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun drawSplitLine(roomId: Int) {
        mPaintCircle = Paint()
        mPaintCircle?.strokeWidth = 4f
        mPaintCircle?.color = resources.getColor(R.color.color_split_line)
        mPaintCircle?.style = Paint.Style.FILL

        mPaint = Paint()
        mPaint?.strokeWidth = 4f
        mPaint?.color = resources.getColor(R.color.color_split_line)
        mPaint?.style = Paint.Style.STROKE
        mPaint?.pathEffect = DashPathEffect(floatArrayOf(15f, 15f, 15f, 15f), 0f)

        mBaseBitmap = Bitmap.createBitmap(findViewById<FrameLayout>(R.id.fl_area_setting_map).width, findViewById<FrameLayout>(R.id.fl_area_setting_map).height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBaseBitmap!!)
        mCanvas?.drawColor(resources.getColor(R.color.color_transparent))

        findViewById<ImageView>(R.id.iv_split_draw).visibility = View.VISIBLE
        // Every event returns true, so the overlay takes all touches and the map beneath does not
        // receive them while split mode is open.
        findViewById<ImageView>(R.id.iv_split_draw).setOnTouchListener(object : View.OnTouchListener {

            var startX = 0f
            var startY = 0f
            // 起始坐标
            var splitStartX = 0f
            var splitStartY = 0f
            // 结束坐标
            var splitEndX = 0f
            var splitEndY = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        clearDrawLine()
                        Log.i("info", "clearDrawLine==" + event.y)

                        startX = event.x
                        splitStartX = startX
                        startY = event.y
                        splitStartY = startY
                        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y

                        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // A stroke less than 20 px from its start is not drawn. Example: start at
                        // (100, 100) and finger at (110, 112) is about 15.6 px, so the canvas
                        // stays clear.
                        if (sqrt(((moveX - splitStartX) * (moveX - splitStartX) + (moveY - splitStartY) * (moveY - splitStartY)).toDouble()).toFloat() < 20) {
                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            return true
                        }
                        Log.i("info", "clearDrawLine1==" + event.y)
                        mCanvas?.drawLine(startX, startY, moveX, moveY, mPaint!!)

                        // 绘制辅助坐标点
                        mCanvas?.drawCircle(startX, startY, 10f, mPaintCircle!!)
                        mCanvas?.drawCircle(moveX, moveY, 10f, mPaintCircle!!)
                        findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)
                    }
                    MotionEvent.ACTION_UP -> {
                        splitEndX = event.x
                        splitEndY = event.y

                        // The same 20 px rule applies on release: a short stroke clears the canvas
                        // and leaves the stored map line unchanged.
                        if (sqrt(((splitEndX - splitStartX) * (splitEndX - splitStartX) + (splitEndY - splitStartY) * (splitEndY - splitStartY)).toDouble()).toFloat() < 20) {
                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            return true
                        }

                        //所需数组地图坐标(左下角为原点)转换屏幕绘图输入坐标 得到水平线 分隔线 SplitLine  分割线
                        val touchSplitStartMapPoint = robotMapApi.coverDrawPoint(splitStartX, splitStartY)
                        val touchSplitEndMapPoint = robotMapApi.coverDrawPoint(splitEndX, splitEndY)

                        if (robotMapApi == null) {
                            return true
                        }
                        val mapInfo = robotMapApi.getMapInfo()

                        val splitXs = ((touchSplitStartMapPoint[0] - mapInfo.minX) / mapInfo.resolution).toInt()
                        val splitYs = ((touchSplitStartMapPoint[1] - mapInfo.minY) / mapInfo.resolution).toInt()
                        val splitXe = ((touchSplitEndMapPoint[0] - mapInfo.minX) / mapInfo.resolution).toInt()
                        val splitYe = ((touchSplitEndMapPoint[1] - mapInfo.minY) / mapInfo.resolution).toInt()

                        //所需数组地图坐标(左下角为原点)转换屏幕绘图输入坐标 得到房间中心点坐标
                        var touchRoomMapPoint = floatArrayOf(0f, 0f)
                        for (cleanRoom in robotMapApi.cleanPlanInfo.cleanRoomList) {
                            if (roomId == cleanRoom.roomId.toInt()) {
                                touchRoomMapPoint = floatArrayOf(cleanRoom.x, cleanRoom.y)
                            }
                        }
                        // If no room in the plan matches roomId, the centre stays at map point (0,
                        // 0) before this conversion.
                        val centralX = ((touchRoomMapPoint[0] - mapInfo.minX) / mapInfo.resolution).toInt()
                        val centralY = ((touchRoomMapPoint[1] - mapInfo.minY) / mapInfo.resolution).toInt()

                        //房间内所有点信息
                        val pointLise = ArrayList<NewSplitUtil.TPoint>()
                        var chainList: List<CleanRoomChain.ChainPoint>? = null

                        //所有房间点集合
                        val cleanRoomChainData = robotMapApi.cleanRoomChain.getmChainList()

                        //收集针对获取区域的点坐标 根据编号比对来获取区域
                        for (cleanRoomChain in cleanRoomChainData) {
                            // Only the first chain whose roomId matches is used; if none matches,
                            // the point list passed on stays empty.
                            if (roomId == cleanRoomChain.roomId.toInt()) {
                                chainList = cleanRoomChain.pointListData
                                break
                            }
                        }

                        chainList?.let {
                            //循环获取点坐标添加至点集合中
                            for (chain in it) {
                                // A null value becomes 0, and values above 50 or below 0 become
                                // 88, before the point goes to the split routine.
                                var value = chain?.value ?: 0
                                if (value > 50) {
                                    value = 88
                                }
                                if (value < 0) {
                                    value = 88
                                }
                                pointLise.add(NewSplitUtil.TPoint(chain.x, chain.y, value))
                            }
                        }

                        //分割算法
                        val newSplitResult = NewSplitUtil().findContourLineT(mapInfo.sizeX, mapInfo.sizeY, splitXs, splitYs, splitXe, splitYe, 1, pointLise, centralX, centralY)
                        val left_x = newSplitResult.left_x
                        val left_y = newSplitResult.left_y
                        val right_x = newSplitResult.right_x
                        val right_y = newSplitResult.right_y
                        // The split routine takes the map size, the drawn line in grid cells, the
                        // room's cells and its centre cell. On success it returns endpoints in
                        // grid cells, which are turned back into map units by the inverse formula.
                        // Example: cell 120 gives 120 * 0.05 + -5 = 1.0.
                        if (newSplitResult.isFlag()) { //是否成功
                            //所需数组地图坐标(左下角为原点)转换屏幕绘图输入坐标
                            mapStartX = left_x * mapInfo.resolution + mapInfo.minX
                            mapStartY = left_y * mapInfo.resolution + mapInfo.minY
                            mapEndX = right_x * mapInfo.resolution + mapInfo.minX
                            mapEndY = right_y * mapInfo.resolution + mapInfo.minY

                            //所需数组地图坐标(左下角为原点)转换屏幕绘图输入坐标
                            val touchStartDrawPoint = robotMapApi.coverDrawViewPoint(mapStartX, mapStartY)
                            val touchEndDrawPoint = robotMapApi.coverDrawViewPoint(mapEndX, mapEndY)
                            //根据新的坐标重新绘制分隔线
                            mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            mCanvas?.drawLine(touchStartDrawPoint[0], touchStartDrawPoint[1], touchEndDrawPoint[0], touchEndDrawPoint[1], mPaint!!)

                            mCanvas?.drawCircle(touchStartDrawPoint[0], touchStartDrawPoint[1], 10f, mPaintCircle!!)
                            mCanvas?.drawCircle(touchEndDrawPoint[0], touchEndDrawPoint[1], 10f, mPaintCircle!!)

                            findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)

                        } else {
                            // On failure the stored map line is left as it was, and only the
                            // drawing is cleared.
                            clearDrawLine()
                            ToastUtils.show(getString(R.string.edit_map_save_split_close_wall_tip))
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Leaves split mode: clears the overlay, clears the selection and buttons, sets map mode 23
     * with false, and hides the overlay view.
     */
    private fun clearDrawLineView() {
        clearDrawLine()
        resetRoomSelect()
        robotMapApi.setCurrentCleanMode(23, false)
        findViewById<ImageView>(R.id.iv_split_draw).visibility = View.GONE
    }

    /**
     * Clears the overlay pixels but keeps the bitmap for the next stroke.
     */
    private fun clearDrawLine() {
        mCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        findViewById<ImageView>(R.id.iv_split_draw).setImageBitmap(mBaseBitmap)
    }

    /**
     * Clears every room's cleanState, the map's selection, roomSelectList, the stored split line
     * and the buttons. Every successful edit calls it, so the next download is parsed.
     */
    private fun resetRoomSelect() {
        val cleanRooms = robotMapApi.cleanPlanInfo.cleanRoomList
        val size = cleanRooms.size
        for (i in 0 until size) {
            cleanRooms[i].cleanState = 0
        }

        robotMapApi.resetSelectRoom(false)
        roomSelectList.clear()
        mapStartX = 0f
        mapStartY = 0f
        mapEndX = 0f
        mapEndY = 0f
        resetButton()
    }

    override fun onResume() {
        super.onResume()
        // Re-arming firstLoad makes the next parsed map re-centre through reLocation after
        // returning to this screen.
        firstLoad = true
    }

    override fun onDestroy() {
        // The pending map fetch and the MQTT wait are cancelled before super.onDestroy, so their
        // results do not reach this screen after it is gone.
        if (mViewModel.getMapByIdJob != null) {
            mViewModel.getMapByIdJob?.cancel()
            mViewModel.getMapByIdJob = null
        }
        mViewModel.exitMqttJob()

        super.onDestroy()
    }

    /**
     * Click handlers bound through mDatabind.click. Merge, split and rename each check their gate
     * first and show a hint toast when it is closed.
     */
    inner class ProxyClick {
        fun toMerge() {
            if (!mIsMergeClick) {
                ToastUtils.show(getString(R.string.settings_map_tip_merge))
                return
            }
            mergeRoom()
        }

        fun toSplit() {
            if (!mIsSplitClick) {
                ToastUtils.show(getString(R.string.edit_map_split_room_tips))
                return
            }
            // The edit bar is swapped for the split tips, but drawing only starts when exactly one
            // room is selected.
            findViewById<LinearLayout>(R.id.area_edit_layout).gone()
            findViewById<LinearLayout>(R.id.split_tip_layout).visible()
            if (roomSelectList.size == 1) {
                drawSplitLine(roomSelectList[0])
            }
        }

        /**
         * Restores the edit bar and leaves split mode, clearing the line and the selection.
         */
        fun toClose() {
            findViewById<LinearLayout>(R.id.select_room_tip_layout).gone()
            findViewById<LinearLayout>(R.id.area_edit_layout).visible()
            findViewById<LinearLayout>(R.id.split_tip_layout).gone()

            clearDrawLineView()
        }

        fun toSave() {
            // Sends the four stored values; they are zero if no line has been snapped since the
            // last reset.
            if (roomSelectList.size == 1) {
                val params = ArrayList<Float>()
                params.add(mapStartX);
                params.add(mapStartY);
                params.add(mapEndX);
                params.add(mapEndY);
                mViewModel.splitRoom(mViewModel.mMapId, roomSelectList[0], params)
            } else {
                Timber.d("选择的房间数超过1个 ，不能进行分隔  $roomSelectList")
            }
        }

        fun toRenameRoom() {
            if (!mIsRenameClick) {
                ToastUtils.show(getString(R.string.edit_map_rename_room_tips))
                return
            }
            showRoomNameDialog()
        }
    }


}
