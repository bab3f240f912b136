/*
 * Lets the user build or edit the room selection and cleaning settings of one scheduled clean,
 * shown over a robot map drawn by RobotMapApi, and returns the result as an "OrderData" extra. The
 * incoming OrderData seeds tabPosition, selectRoomList and customList. The view model then
 * downloads the current map, and the map's parse and room-select callbacks fill in or reconcile
 * those lists. The common tab applies one shared mode, power, water and repeat setting, held in
 * customBean and staged through a bottom sheet, to the selected rooms, while the custom tab keeps
 * a separate CustomBean per room. toSaveData turns the active tab into nine-field roomPreference
 * rows and finishes with RESULT_OK.
 */
package com.quadanex.settings.ui.plan

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlanAddCleanPlanBinding
import com.quadanex.control.ui.CustomCleanSettingsActivity
import com.quadanex.control.ui.CustomSortRoomActivity
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.settings.adapter.CustomRoomAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.vm.PlanVM
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.main.glview.GlobalView

import java.util.ArrayList
import java.util.HashSet


import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.getDataInt
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

import timber.log.Timber

class PlanAddCleanPlanActivity : BaseActivity<PlanVM, ActivityPlanAddCleanPlanBinding>() {
    // views of the layout, formerly reached through kotlinx.android.synthetic
    private val cv_clean_sort get() = mDatabind.cvCleanSort
    private val fl_bottom_layout get() = mDatabind.flBottomLayout
    private val fl_map_layout get() = mDatabind.flMapLayout
    /**
     * layout_clean_config and layout_clean_custom are the root views of the common and custom
     * panels; the radio-group listener shows exactly one of them at a time.
     */
    private val layout_clean_config get() = mDatabind.layoutCleanConfig.root
    private val layout_clean_custom get() = mDatabind.layoutCleanCustom.root
    private val rb_home_common_clean get() = mDatabind.rbHomeCommonClean
    private val rb_home_custom_clean get() = mDatabind.rbHomeCustomClean
    private val rb_home_group get() = mDatabind.rbHomeGroup
    private val rl_mask_layout get() = mDatabind.rlMaskLayout
    private val cancel_custom get() = mDatabind.layoutCleanCustom.cancelCustom
    private val cancel_normal get() = mDatabind.layoutCleanConfig.cancelNormal
    private val confirm_custom get() = mDatabind.layoutCleanCustom.confirmCustom
    private val confirm_normal get() = mDatabind.layoutCleanConfig.confirmNormal
    private val control_pnv_repeat_tab get() = mDatabind.layoutCleanConfig.controlPnvRepeatTab
    private val control_txt_repeat_name get() = mDatabind.layoutCleanConfig.controlTxtRepeatName
    private val ll_clean_mode get() = mDatabind.layoutCleanConfig.llCleanMode
    private val ll_custom_clean_none get() = mDatabind.layoutCleanCustom.llCustomCleanNone
    private val pnv_mode_tab get() = mDatabind.layoutCleanConfig.pnvModeTab
    private val pnv_power_lv_tab get() = mDatabind.layoutCleanConfig.pnvPowerLvTab
    private val pnv_water_tab get() = mDatabind.layoutCleanConfig.pnvWaterTab
    private val rv_custom_list_view get() = mDatabind.layoutCleanCustom.rvCustomListView
    private val txt_mode_name get() = mDatabind.layoutCleanConfig.txtModeName
    private val txt_power_lv_name get() = mDatabind.layoutCleanConfig.txtPowerLvName
    private val txt_water_name get() = mDatabind.layoutCleanConfig.txtWaterName


    /**
     * Hosts the map inside fl_map_layout and holds the parsed cleanPlanInfo, whose cleanRoomList
     * supplies the room ids and names used by both tabs and by toSaveData.
     */
    val robotMapApi = RobotMapApi()

    /**
     * Shows customList on the custom tab; callers hand it a list with setList and then call
     * notifyDataSetChanged.
     */
    var customRoomAdapter = CustomRoomAdapter(ArrayList())

    /**
     * String resource tables indexed by tab position: mode 0 to 2, power 0 to 3 and water 0 to 2.
     * They are filled in initTabView, which runs before any setUp*Tab call reads them.
     */
    private lateinit var modeNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>

    /**
     * 0 shows the common panel and 1 the custom panel; it starts from OrderData.preferType,
     * follows the radio group, and is written back to preferType on save.
     */
    private var tabPosition = 0

    /**
     * Set by a non-nullable cast of the "OrderData" extra in initView; toSaveData fills its
     * roomPreference, roomCount and isGlobal before handing it back.
     */
    private var currentOrderData: OrderData? = null //当前设置的清扫信息

    /**
     * 调整主面板
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Holds the shared settings of the common tab. Mode is written here as soon as a mode tab is
     * picked, while wind, water and repeat only arrive when confirm_normal commits them.
     */
    private val customBean = CustomBean()

    /**
     * Committed power, water and repeat values; toAdjust rebuilds the tabs from them each time the
     * sheet opens, so values picked before a cancel are not kept.
     */
    private var originalWind = 1
    private var originalWater = 1
    private var originalRepeat = 0

    /**
     * Pending values picked in the open sheet. Each setUp*Tab call resets its value to the one the
     * tab was built with, and confirm_normal copies them into customBean and the original fields.
     */
    private var newWind = 0
    private var newWater = 0
    private var newRepeat = 0

    /**
     * Per-room settings for the custom tab. It is reassigned to new list instances in
     * initDataView, onParseFinish, the sort result and the child-click handler, so a reference
     * kept elsewhere can go stale.
     */
    var customList: MutableList<CustomBean> = arrayListOf()

    /**
     * Copy of customList, with each bean copied, taken when the sheet opens; cancel_custom
     * rebuilds customList from it.
     */
    private var customNoChangeList: MutableList<CustomBean> = arrayListOf()

    /**
     * Used only to route ActivityMessenger callbacks through the matching branch of
     * onActivityResult.
     */
    private val requestCodeToRoomSort = 101
    private val requestCodeToCustomRoom = 102

    override fun layoutId(): Int = R.layout.activity_plan_add_clean_plan

    /**
     * Room ids chosen on the common tab. When editing, it can hold 0, the id of the whole-house
     * row written when no room was picked, until onParseFinish expands it.
     */
    private val selectRoomList = mutableListOf<Int>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this@PlanAddCleanPlanActivity)
        // ProxyClick supplies the handlers the layout binds for save, adjust and sort.
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        // The cast is non-nullable, so this screen needs the "OrderData" extra in order to start.
        currentOrderData = intent.getSerializableExtra("OrderData") as OrderData
        val isEdit = intent.getBooleanExtra("isEdit", false)
        tabPosition = currentOrderData?.preferType?: 0

        // The loading view stays up until onParseFinish or the first updateMapFinish after a
        // resume dismisses it.
        showLoadingExt()

        // The tab controllers and the radio-group listener must exist before a radio button is
        // checked below, so that the check switches the panels through that listener.
        initTabView()

        initMapView()

        // Requests the current map; the bytes arrive through downloadForByteArrayLiveData, which
        // is observed in createObserver.
        mViewModel.getMapById(IotBase.getCurrentDevProperties().current_map_id, true)

        if (tabPosition == 0) rb_home_common_clean.isChecked = true else rb_home_custom_clean.isChecked = true
        // initDataView reads preferType again and, when editing, fills selectRoomList or
        // customList from the saved rows.
        initDataView(isEdit)

        LogUtilsRobot.d("定制清扫 $customList")

        // When the project name equals this value, the mode row is hidden and initDataView forces
        // mode 1.
        if(IotBase.projectName == "330LC1"){
            pnv_mode_tab.gone()
            ll_clean_mode.gone()
        }

        cancel_normal.setOnClickListener {
            closeAdjust()
        }

        // Commits the sheet: the pending values become both the saved common settings and the
        // originals used the next time the sheet opens.
        confirm_normal.setOnClickListener {
            customBean.repeat = newRepeat
            customBean.wind = newWind
            customBean.water = newWater
            originalRepeat = newRepeat
            originalWind = newWind
            originalWater = newWater
            closeAdjust()
        }

        // Drops custom-tab edits by rebuilding customList from copies of the snapshot taken in
        // toAdjust; the adapter is given the snapshot list itself.
        cancel_custom.setOnClickListener {
            closeAdjust()
            customList.clear()
            customNoChangeList.forEach {
                customList.add(CustomBean(it.roomId, it.roomName, it.materialId, it.mode, it.wind, it.water, it.repeat, it.carpet, it.check))
            }
            if(customList.isNotEmpty())
            customRoomAdapter.setList(customNoChangeList)
        }

        // Applies custom-tab edits: it switches the map to mode 18 and pushes the per-room
        // preferences in customList with flag 1.
        confirm_custom.setOnClickListener {
            closeAdjust()
            robotMapApi.setCurrentCleanMode(18, true)

            robotMapApi.setRoomCleanPreference(customList, 1)
            customRoomAdapter.setList(customList)
            customRoomAdapter.notifyDataSetChanged()

        }


        // Languages flagged for small text get 5dp labels in a normal typeface on both tab
        // buttons. dp2px returns pixels, which is why COMPLEX_UNIT_PX is used.
        if(IotBase.isSmallTextOfLanguage){
            rb_home_common_clean.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(5).toFloat())
            rb_home_custom_clean.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(5).toFloat())
            Typeface.defaultFromStyle(Typeface.NORMAL).let {
                rb_home_common_clean.typeface = it
                rb_home_custom_clean.typeface = it
            }
        }
    }

    /**
     * Hides the sheet and its mask together; the sheet callback also hides the mask when the state
     * reaches HIDDEN.
     */
    private fun closeAdjust() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        rl_mask_layout.gone()
    }

    override fun createObserver() {
        super.createObserver()
        // Each downloaded map is parsed as global info for the current map id, with the background
        // cleared. If the parsed map is older than the view model's timeStamp, another download is
        // requested. For example, mapTimeStamp 100 against timeStamp 120 calls
        // downloadFromCloudStore(2).
        mViewModel.downloadForByteArrayLiveData.observe(this){
            if (it == null) return@observe
            LogUtilsRobot.d("地图下载   " + it.size + " ")
            robotMapApi.parseMapData(RobotMapApi.MAP_PUSH_GLOBAL_INFO, it, IotBase.getCurrentDevProperties().current_map_id)
            robotMapApi.setBackground(null)
            if(robotMapApi.mapTimeStamp < mViewModel.timeStamp){
                mViewModel.downloadFromCloudStore(2)
            }
        }
    }

    /**
     * Binds the map to fl_map_layout and registers the parse and room callbacks that reconcile the
     * saved plan with the rooms of the parsed map.
     */
    private fun initMapView() {
        robotMapApi.initMapView(this, fl_map_layout)
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                LogUtilsRobot.d("定制数据 地图解析完成 %s", tabPosition)
                // Custom tab. Without a room list, only the saved selection is drawn, in mode 26.
                // Otherwise customList is rebuilt from the map's rooms with defaults of mode 1,
                // wind 1 and water 1, so it lists exactly the rooms the parsed map has.
                if (tabPosition == 1) {


                    if (robotMapApi.cleanPlanInfo == null || robotMapApi.cleanPlanInfo.cleanRoomList == null) {
                        robotMapApi.updateRoomSelect2(selectRoomList)
                        robotMapApi.setCurrentCleanMode(26, true)
                        LogUtilsRobot.d("请求图  解析后 地图里面的时间戳   ${robotMapApi.mapTimeStamp}")
                    } else {
                        LogUtilsRobot.d("定制数据 1111---  %s", customList)
                        if (customList.isEmpty()) {
                            robotMapApi.cleanPlanInfo.cleanRoomList.forEach {
                                val bean = CustomBean()
                                bean.roomId = it.roomId.toInt()
                                bean.roomName = it.cleanName
                                bean.mode = 1
                                bean.wind = 1
                                bean.water = 1
                                customList.add(bean)
                            }
                        }
                        customList.clear()
                        if (customList.isEmpty()) {
                            for (room in robotMapApi.cleanPlanInfo.cleanRoomList) {
                                val bean = CustomBean()
                                bean.roomId = room.roomId.toInt()
                                bean.roomName = room.cleanName
                                bean.mode = 1
                                bean.wind = 1
                                bean.water = 1
                                customList.add(bean)
                            }
                        }


                        Timber.d("定制信息125= $customList")
                        try {
                            // Saved rows overlay the defaults by matching roomId against row field
                            // 0, with fields 3 to 8 giving mode, wind, water, repeat, carpet and
                            // check. For example, row [5, name, 0, 2, 3, 1, 1, 0, 1] sets room 5
                            // to mode 2, wind 3, water 1, repeat 1, carpet 0 and check 1.
                            // Exceptions from malformed rows are only logged.
                            if (currentOrderData?.roomPreference != null && currentOrderData?.roomPreference!!.size > 0) {
                                customList.forEach { room ->
                                    for (preference in currentOrderData?.roomPreference!!) {
                                        if (room.roomId == preference[0].getDataInt()) {
                                            room.mode = preference[3].getDataInt()
                                            room.wind = preference[4].getDataInt()
                                            room.water = preference[5].getDataInt()
                                            room.repeat = preference[6].getDataInt()
                                            room.carpet = preference[7].getDataInt()
                                            room.check = preference[8].getDataInt()
                                            break
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d("定制信息137= $e")
                        }

                        Log.i("info","onUpdateMapList01=="+customList)

                        // Custom preferences are pushed in mode 18 before the selection is
                        // redrawn.
                        robotMapApi.setCurrentCleanMode(18, true)
                        robotMapApi.setRoomCleanPreference(customList, 1)
                        robotMapApi.updateRoomSelect2(selectRoomList)

                        // Posted with runOnUiThread so the list and its visibility change on the
                        // main thread, whatever thread the callback runs on.
                        runOnUiThread {
                            rv_custom_list_view.visibility = View.VISIBLE
                            ll_custom_clean_none.visibility = View.GONE
                            customRoomAdapter.setList(customList)
                            customRoomAdapter.notifyDataSetChanged()
                        }
                    }
                } else {

                    //是否只设置了一个房间
                    Log.i("info","请求图  解析后 selectRoomList00   ${selectRoomList.size}")
                    // A single saved row with room id 0 is the whole-house row that toSaveData
                    // writes when no room was picked. It is expanded here: 0 is removed from
                    // selectRoomList by value and every room of the parsed map is added. For
                    // example, rooms 1, 2 and 3 turn [0] into [1, 2, 3].
                    val isSelectOneRoom = currentOrderData != null &&
                            currentOrderData!!.roomPreference != null && currentOrderData!!.roomPreference!!.size == 1
                    if (isSelectOneRoom) {
                        if (currentOrderData!!.roomPreference!![0][0].getDataInt() == 0 && robotMapApi.cleanPlanInfo != null &&
                            robotMapApi.cleanPlanInfo.cleanRoomList != null) {
                            customList = ArrayList<CustomBean>()
                            selectRoomList.remove(0)
                            for (room in robotMapApi.cleanPlanInfo.cleanRoomList) {
                                val bean = CustomBean()
                                bean.roomId = room.roomId.toInt()
                                if (!selectRoomList.contains(room.roomId.toInt())) {
                                    selectRoomList.add(room.roomId.toInt())
                                }
                                bean.roomName = room.cleanName
                                bean.mode = 1
                                bean.wind = 1
                                bean.water = 1
                                customList.add(bean)
                            }

                            customRoomAdapter.setList(customList)
                        }
                    }

                    Log.i("info","请求图  解析后 selectRoomList   ${selectRoomList.size}")
                    // The common tab draws the selection in mode 26.
                    robotMapApi.updateRoomSelect2(selectRoomList)
                    robotMapApi.setCurrentCleanMode(26, true)
                    LogUtilsRobot.d("请求图  解析后 地图里面的时间戳   ${robotMapApi.mapTimeStamp}")
                }
                // Runs after either branch, so loading is dismissed once the parse is handled.
                runOnUiThread { dismissLoading() }
            }

            override fun updateMapFinish() {
                // Only the first map update after each onResume dismisses the loading view and
                // relocates the map.
                if (firstLoad) {
                    firstLoad = false
                    runOnUiThread { dismissLoading() }
                    robotMapApi.reLocation()
                }

            }
        })

        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            // On the custom tab, selecting a room opens its settings with defaults, and the result
            // is merged by the requestCodeToCustomRoom branch. Deselecting sets check to 0 on the
            // matching entry, keeps that entry in the list, and pushes the list with flag 0. The
            // common tab only tracks the selection through setRoomSelect.
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                if(tabPosition == 1){
                    if (select) {  //如果是选中的话 跳转到定制界面
                        val bean = CustomBean()
                        bean.roomId = roomId.toInt()
                        bean.roomName = roomName ?: ""
                        bean.mode = 1
                        bean.wind = 1
                        bean.water = 1
                        startActivityToCustomCleanSettings(bean)
                    } else {  //取消选中
                        val newList = arrayListOf<CustomBean>()
                        if(customList.isNotEmpty()){
                            val size = customList.size
                            for(i in 0 until size){
                                if(customList[i].roomId == roomId.toInt()){
                                    customList[i].check = 0
                                }
                                newList.add(customList[i])
                            }
                        }
                        Log.i("info","请求图  解析后 selectRoomList50   " + customList.size)
                        Log.i("info","请求图  解析后 selectRoomList51   " + newList.size)
                        robotMapApi.setCurrentCleanMode(18, true)
                        robotMapApi.setRoomCleanPreference(newList, 0)
                        customRoomAdapter.setList(customList)
                        customRoomAdapter.notifyDataSetChanged()
                    }
                }else{
                    setRoomSelect(roomId, select)
                }
            }


            override fun clickRoomRect(rect: IntArray?, roomId: Byte, direction: Int) {
            }
        })
    }


    /**
     * Set back to true in onResume and cleared by the first updateMapFinish.
     */
    private var firstLoad = true
    /**
     * Loads the name tables, wires the radio group, the room list and its clicks, and creates the
     * bottom sheet. initView calls it before initDataView, so all of these exist when the saved
     * plan is applied.
     */
    private fun initTabView() {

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


        rb_home_group.setOnCheckedChangeListener { _, checkId ->
            tabPosition = if (checkId == R.id.rb_home_custom_clean) 1 else 0
            layout_clean_custom.visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
            layout_clean_config.visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
            LogUtilsRobot.d("点击切换 普通和定制  tabPosition  $tabPosition , %s", customList)
            Log.i("info","tabPositiontabPosition11=="+tabPosition)
            // Entering the custom tab with an empty adapter seeds customList from every room of
            // the parsed map, with defaults and repeat 0. If no map has been parsed yet, the
            // exception from the missing room list is swallowed and the empty state is shown.
            if (checkId == R.id.rb_home_custom_clean) {
                try {
                    if (customRoomAdapter.data.isEmpty() && robotMapApi.cleanPlanInfo.cleanRoomList.isNotEmpty()) {
                        customList.clear()
                        robotMapApi.cleanPlanInfo.cleanRoomList.forEach {
                            val customBean = CustomBean()
                            customBean.roomId = it.roomId.toInt()
                            customBean.roomName = it.cleanName
                            customBean.mode = 1
                            customBean.wind = 1
                            customBean.water = 1
                            customBean.repeat = 0
                            customList.add(customBean)
                        }
                        if(customList.isNotEmpty()){
                            ll_custom_clean_none.gone()
                            rv_custom_list_view.visible()
                            customRoomAdapter.setList(customList)
                            customRoomAdapter.notifyDataSetChanged()
                        }

                    }
                } catch (e: Exception) {
                    // Ignore
                }

                // The empty-state text, the list and the sort card all follow whether customList
                // has entries.
                ll_custom_clean_none.visibility = if (customList.isEmpty()) View.VISIBLE else View.GONE
                rv_custom_list_view.visibility = if (customList.isNotEmpty()) View.VISIBLE else View.GONE
                cv_clean_sort.visibility = if (customList.isNotEmpty()) View.VISIBLE else View.GONE

                if (customList.isNotEmpty()) {
                    robotMapApi.setRoomCleanPreference(customList, 1)
                }
                // The custom tab switches the map to mode 18 and calls resetSelectRoom(false).
                robotMapApi.setCurrentCleanMode(18, true)
                robotMapApi.resetSelectRoom(false)

            } else {
                // The common tab hides sorting, resets room highlighting, switches to mode 26 and
                // re-selects the rooms in selectRoomList, converted to a set of bytes.
                cv_clean_sort.gone()
                robotMapApi.resetSelectRoomBgState()
                robotMapApi.resetSelectRoom(false)
                robotMapApi.setCurrentCleanMode(26, true)
                if (selectRoomList.size > 0) {
                    val set: MutableSet<Byte> = HashSet()
                    for (i in selectRoomList.indices) set.add(selectRoomList[i].toByte())
                    robotMapApi.setMapSelectRoom(set, 26)
                } else{
                    if(selectRoomList.size > 0) {
                        val set: MutableSet<Byte> = HashSet()
                        for (i in selectRoomList.indices) set.add(selectRoomList[i].toByte())
                        robotMapApi.setMapUnSelectRoom(set, 26)
                    }
                }
            }


        }

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_1_grey)!!)
        rv_custom_list_view.addItemDecoration(divider)
        rv_custom_list_view.init(LinearLayoutManager(this), customRoomAdapter)
        // Tapping a row opens that room's settings, and the returned bean updates the entry with
        // the same roomId.
        customRoomAdapter.setOnItemClickListener { adapter, view, position ->
            startActivityToCustomCleanSettings(customRoomAdapter.data[position])
        }

        // A child click builds rows of the checked entries only for the log, then adopts the
        // adapter's data as customList so that toSaveData reads the adapter's current data.
        customRoomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val list = arrayListOf<ArrayList<Int>>()
            customRoomAdapter.data.forEach {
                val roomData = arrayListOf<Int>()
                if(it.check == 1) {
                    roomData.add(it.roomId)                   //房间编号
                    roomData.add(it.mode)
                    roomData.add(it.wind)
                    roomData.add(it.water)
                    roomData.add(it.repeat)
                    roomData.add(it.carpet)
                    roomData.add(it.check)
                    list.add(roomData)
                }
            }
            LogUtilsRobot.d("设置定制数据 $list")
            customList = customRoomAdapter.data
        }

        // The sheet only rests hidden or expanded: a drag to collapsed is forced on to hidden, and
        // the mask is hidden in both cases.
        bottomSheetBehavior = BottomSheetBehavior.from(fl_bottom_layout)
        bottomSheetBehavior?.apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        rl_mask_layout.gone()
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior?.isHideable = true
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

    }

    /**
     * Restores the saved plan. On the common tab each row adds its room id, and the last row's
     * mode, wind, water and repeat end up in customBean; on the custom tab each row becomes a
     * CustomBean. The tabs are then built from customBean, where mode 2 makes power unclickable
     * and mode 0 makes water unclickable.
     */
    private fun initDataView(isEdit: Boolean) {
        tabPosition = currentOrderData?.preferType?: 0
        if (tabPosition == 0) rb_home_common_clean.isChecked = true else rb_home_custom_clean.isChecked = true
        if (isEdit) {
            if (currentOrderData?.roomPreference != null) {
                if (tabPosition == 0) {
                    currentOrderData?.roomPreference?.forEach {
                        selectRoomList.add(it[0].getDataInt())
                        customBean.mode = it[3].getDataInt()
                        customBean.wind = it[4].getDataInt()
                        customBean.water = it[5].getDataInt()
                        customBean.repeat = it[6].getDataInt()
                    }
                } else {
                    customList = arrayListOf()
                    currentOrderData?.roomPreference?.forEach {
                        selectRoomList.add(it[0].getDataInt())
                        val bean = CustomBean()
                        bean.roomId = it[0].getDataInt()
                        bean.roomName = it[1].toString()
                        bean.mode = it[3].getDataInt()
                        bean.wind = it[4].getDataInt()
                        bean.water = it[5].getDataInt()
                        bean.repeat = it[6].getDataInt()
                        bean.carpet = it[7].getDataInt()
                        bean.check = it[8].getDataInt()
                        customList.add(bean)
                    }
                }
            }
        }

        // The mode tab is built before the project override below, so that override only changes
        // whether power and water can be clicked.
        setUpModeTab(customBean.mode, customBean.wind, customBean.water, customBean.repeat)
        if (IotBase.projectName == "330LC1"){
            customBean.mode = 1
        }
        setUpPowerTab(customBean.wind, customBean.mode != 2)
        setUpWaterTab(customBean.water, customBean.mode != 0)
        setUpRepeatTab(customBean.repeat, true)
        customRoomAdapter.setList(customList)
        LogUtilsRobot.d("定制数据 %s", customList)
        customRoomAdapter.notifyDataSetChanged()
    }

    /**
     * Builds three mode items and an unclickable blank fourth. Picking a mode writes it to
     * customBean at once and rebuilds the power, water and repeat tabs from the values passed
     * here, which also resets newWind, newWater and newRepeat to those values. mode indexes
     * modeNameList, so it must be 0 to 2.
     */
    private fun setUpModeTab(mode: Int, wind: Int, water: Int, repeat: Int) {
        val navigationController = pnv_mode_tab.custom()
            .addItem(newItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey))
            .addItem(newItem(R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey))
            .addItem(newItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey))
            .addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            .build()
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            txt_mode_name.setText(modeNameList[index])
            customBean.mode = index
            setUpPowerTab(wind, index != 2)
            setUpWaterTab(water, index != 0)
            setUpRepeatTab(repeat, true)
        }

        navigationController.setSelect(mode, false)
        txt_mode_name.setText(modeNameList[mode])
    }

    /**
     * Rebuilds all four power items on each call, with clickability set on every item. wind
     * indexes powerNameList, so it must be 0 to 3, and it becomes both the original and the
     * pending value.
     */
    private fun setUpPowerTab(wind: Int, isClickable: Boolean = true) {
        val navigationController = pnv_power_lv_tab.custom()
            .addItem(newItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, isClickable))
            .addItem(newItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, isClickable))
            .addItem(newItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, isClickable))
            .addItem(newItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, isClickable))
            .build()

        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            txt_power_lv_name.setText(powerNameList[index])
            newWind = index
        }

        originalWind = wind
        newWind = wind
        navigationController.setSelect(wind, false)
        txt_power_lv_name.setText(powerNameList[wind])
    }

    /**
     * Builds three water items and a blank fourth. A stored water of 10 or more is shifted down by
     * 10 and then clamped into 0 to 2: 12 selects 2, 11 selects 1, 5 selects 2 and -1 selects 0,
     * while originalWater keeps the raw value.
     */
    private fun setUpWaterTab(water: Int, isClickable: Boolean = true) {
        val navigationController = pnv_water_tab.custom()
            .addItem(newItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, isClickable))
            .addItem(newItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, isClickable))
            .addItem(newItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, isClickable))
            .addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            .build()
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            txt_water_name.setText(waterLvNameList[index])
            newWater = index
        }

        originalWater = water
        newWater = water
        val select = if (water >= 10) water - 10 else water
        val index = if (select > 2) 2 else select
        val finalIndex = if (index < 0) 0 else index
        navigationController.setSelect(finalIndex, false)
        txt_water_name.setText(waterLvNameList[finalIndex])
    }

    /**
     * Builds two repeat items and two blank ones. Any repeat above 1 shows the second item, for
     * example 3 selects index 1, while originalRepeat keeps 3.
     */
    private fun setUpRepeatTab(repeat: Int, isClickable: Boolean = true) {
        val repeatTabNames = arrayOf(
            R.string.control_home_custom_clean,
            R.string.settings_repeat_clean
        )
        val controller = control_pnv_repeat_tab.custom()
            .addItem(newItem(R.mipmap.img_plan_clean_1_blue, R.mipmap.img_plan_clean_1_gray, isClickable))
            .addItem(newItem(R.mipmap.img_plan_clean_2_blue, R.mipmap.img_plan_clean_2_gray, isClickable))
            .addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            .addItem(newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
            .build()
        controller?.addSimpleTabItemSelectedListener { index, _ ->
            control_txt_repeat_name.setText(repeatTabNames[index])
            newRepeat = index
        }
        originalRepeat = repeat
        newRepeat = repeat
        val index = if (repeat > 1) 1 else repeat
        controller?.setSelect(index, false)
        control_txt_repeat_name.setText(repeatTabNames[index])
    }

    /**
     * Used for every tab item, including the blank spacer items, which are always built with
     * isClickable false.
     */
    private fun newItem(checkedDrawable: Int, srcDrawable: Int, isClickable: Boolean = true): BaseTabItem {
        val normalItemView = JustChangeBgItemView(this)
        normalItemView.setItemClick(isClickable)
        normalItemView.initialize(checkedDrawable, srcDrawable)
        return normalItemView
    }


    /**
     * Both launches route their callback into onActivityResult with a fixed request code and
     * RESULT_OK, so all result handling lives there; the data checks in that method cover a null
     * intent.
     */
    private fun startActivityToCustomCleanSettings(customBean: CustomBean) =
        ActivityMessenger.startActivityForResult<CustomCleanSettingsActivity>(this, "CustomBean" to customBean) {
            onActivityResult(requestCodeToCustomRoom, Activity.RESULT_OK, it)
        }

    private fun startActivityToCustomSortRoom() =
        ActivityMessenger.startActivityForResult<CustomSortRoomActivity>(this, "CustomList" to customList) {
            onActivityResult(requestCodeToRoomSort, Activity.RESULT_OK, it)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The sorted list from CustomSortRoomActivity replaces customList outright.
            requestCodeToRoomSort -> {
                if (data != null && data.hasExtra("CustomList")) {
                    val resultList = data.getParcelableArrayListExtra<CustomBean>("CustomList")
                    LogUtilsRobot.d("排序后的房间信息 $resultList")
                    customList = resultList!!
                    customRoomAdapter.setList(customList)
                    customRoomAdapter.notifyDataSetChanged()
                }
            }

            // Merges the returned room by roomId: a match takes the new fields and check 1, and
            // otherwise a new entry is appended with the returned check. For example, returning
            // room 4 while customList holds rooms 2 and 4 updates the second entry, and returning
            // room 7 appends a third. The map preferences and visibility are then refreshed.
            requestCodeToCustomRoom -> {
                if (data != null && data.hasExtra("CustomBean")) {
                    val customBean = data.extras?.getParcelable<CustomBean>("CustomBean")
                    Timber.d("设置定制数据 前  $customList")
                    var has = false
                    val iterator = customList.iterator()
                    while (iterator.hasNext()) {
                        val customData = iterator.next()
                        if (customData.roomId == customBean!!.roomId) {
                            customData.roomName     = customBean.roomName
                            customData.mode     = customBean.mode
                            customData.wind     = customBean.wind
                            customData.water    = customBean.water
                            customData.repeat   = customBean.repeat
                            customData.carpet   = customBean.carpet
                            customData.check    = 1
                            has                 = true
                        }
                    }

                    if (!has) {
                        val customRoomBean = CustomBean()
                        customRoomBean.roomId    = customBean!!.roomId
                        customRoomBean.roomName  = customBean.roomName
                        customRoomBean.mode      = customBean.mode
                        customRoomBean.wind      = customBean.wind
                        customRoomBean.water     = customBean.water
                        customRoomBean.repeat    = customBean.repeat
                        customRoomBean.carpet    = customBean.carpet
                        customRoomBean.check     = customBean.check
                        customList.add(customRoomBean)
                    }
                    Timber.d("设置定制数据 修改后  $customList")
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    customRoomAdapter.setList(customList)
                    customRoomAdapter.notifyDataSetChanged()
                    ll_custom_clean_none.visibility = if (customList.isEmpty()) View.VISIBLE else View.GONE
                    rv_custom_list_view.visibility = if (customList.isNotEmpty()) View.VISIBLE else View.GONE
                    cv_clean_sort.visibility = if (customList.isEmpty()) View.GONE else View.VISIBLE

                }
            }
        }
    }

    inner class ProxyClick {
        /**
         * Records the active tab as preferType before saving, so the reopened plan starts on that
         * tab.
         */
        fun toSavePlan() {
            currentOrderData?.preferType = tabPosition
            toSaveData()
        }

        /**
         * Opens the sheet only from HIDDEN. It then rebuilds the tabs from the committed values
         * and snapshots customList with copied beans for cancel_custom. Any other state closes the
         * sheet.
         */
        fun toAdjust() {
            writeClickBtnLog("用户点击调节")
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                rl_mask_layout.visible()
                fl_bottom_layout.visible()
                setUpPowerTab(originalWind, true)
                setUpWaterTab(originalWater, true)
                setUpRepeatTab(originalRepeat, true)

                customNoChangeList = arrayListOf()
                customList.forEach {
                    customNoChangeList.add(CustomBean(it.roomId, it.roomName, it.materialId, it.mode, it.wind, it.water, it.repeat, it.carpet, it.check))
                }

            } else{
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                rl_mask_layout.gone()
            }
        }

        fun toSortRoom() { startActivityToCustomSortRoom() }
    }

    /**
     * Mirrors a map tap on the common tab into the room's cleanState and into selectRoomList,
     * adding an id only once and removing it on deselect. It does nothing until a parsed map with
     * rooms exists.
     */
    private fun setRoomSelect(roomId: Byte, select: Boolean) {
        LogUtilsRobot.i("setRoomSelect roomId : " + roomId.toInt() + ", select : " + select)
        if (robotMapApi.cleanPlanInfo == null) return

        if (robotMapApi.cleanPlanInfo.cleanRoomList == null || robotMapApi.cleanPlanInfo.cleanRoomList.isEmpty()) return
        for (room in robotMapApi.cleanPlanInfo.cleanRoomList) {
            if (room.roomId.toInt() == roomId.toInt()) {
                room.cleanState = if (select) 1.toByte() else 0.toByte()
                if (select) {
                    if (!selectRoomList.contains(roomId.toInt())) {
                        selectRoomList.add(roomId.toInt())
                    }
                } else {
                    for (i in selectRoomList.indices) {
                        if (i < selectRoomList.size) {
                            if (selectRoomList[i] == roomId.toInt()) {
                                selectRoomList.removeAt(i)
                            }
                        }
                    }
                }
            }
        }
        LogUtilsRobot.i("setRoomSelect mRoomSelectList : $selectRoomList")
    }

    /**
     * Builds roomPreference as rows of nine fields: room id, name, material (always 0 here), mode,
     * wind, water, repeat, carpet and check.
     */
    private fun toSaveData() {
        val recordSweepRepeatClean = false

        //保存普通清洁
        if (tabPosition == 0) {

            // Common tab: each selected id still present on the parsed map becomes a row carrying
            // the shared settings, with carpet and check 0. Ids missing from the map are dropped,
            // and list equality keeps identical rows out.
            val toRoomPreference = arrayListOf<List<Any>>()
            if (selectRoomList.isNotEmpty()) {
                selectRoomList.forEach { roomId ->
                    for (room in robotMapApi.cleanPlanInfo.cleanRoomList) {
                        if (roomId == room.roomId.toInt()) {
                            val list = mutableListOf<Any>(
                                roomId,                       //房间编号
                                room.cleanName,                                      //房间名字
                                0,                                          //材料编号
                                customBean.mode,
                                customBean.wind,
                                customBean.water,
                                customBean.repeat,                          //次数
                                0,                                //地毯
                                0                                 //是否选中
                            )
                            if (!toRoomPreference.contains(list)) {
                                toRoomPreference.add(list)
                            }
                            break
                        }
                    }

                }
                currentOrderData?.roomPreference = toRoomPreference
                currentOrderData?.roomCount = toRoomPreference.size
                // isGlobal is 1 only when the selection holds as many ids as the map has rooms;
                // for example, 4 of 4 gives 1 and 2 of 4 gives 0.
                currentOrderData?.isGlobal = if (robotMapApi.cleanPlanInfo.cleanRoomList.size == selectRoomList.size) 1 else 0 // 0=>定点清扫 1=>全局清扫(扫所有房间)

                Timber.d("设置后 清扫方案00 $currentOrderData")

                setResult(Activity.RESULT_OK, Intent().putExtra("OrderData", currentOrderData).putExtra("isEdit", recordSweepRepeatClean))
                finish()

            } else {
                // 没有选择房间的Tips弹窗，清扫全屋
                toRoomPreference.add(
                    mutableListOf<Any>(
                        0,                  //房间编号
                        "room",                                //房间名字
                        0,                                     //材料编号
                        customBean.mode,
                        customBean.wind,
                        customBean.water,
                        customBean.repeat,                          //次数
                        0,                           //地毯
                        0                            //是否选中
                    )
                )

                // With nothing selected, a single whole-house row with id 0 is stored, and the
                // plan is returned only if the user confirms the dialog.
                currentOrderData?.isGlobal = 1 //0=>定点清扫 1=>全局清扫(扫所有房间)
                currentOrderData?.roomPreference = toRoomPreference
                currentOrderData?.roomCount = toRoomPreference.size

                Timber.d("设置后 清扫方案01 $currentOrderData")

                showNoRoomSelectTipDialog()
            }


        } else { //保存定制清洁
            // Custom tab: only entries with check 1 become rows, and isGlobal is 1 when every
            // entry is checked.
            var isCustomCleanEmpty = true
            val customPreference = arrayListOf<List<Any>>()

            customList.forEach {
                if (it.check == 1) {
                    val roomRow = arrayListOf<Any>()
                    roomRow.add(it.roomId); roomRow.add(it.roomName as String); roomRow.add(0); roomRow.add(it.mode); roomRow.add(it.wind); roomRow.add(it.water); roomRow.add(it.repeat); roomRow.add(it.carpet); roomRow.add(it.check)
                    customPreference.add(roomRow)
                }
            }
            currentOrderData?.roomPreference = customPreference
            currentOrderData?.roomCount = customPreference.size
            var selectCount = 0
            customList.forEach {
                if (it.check == 1) {
                    selectCount++
                }
            }

            currentOrderData?.isGlobal = if(selectCount == customList.size) 1 else 0 // 0=>定点清扫 1=>全局清扫(扫所有房间)

            customList.forEach {
                if (it.check == 1) {
                    isCustomCleanEmpty = false
                    return@forEach
                }
            }
            // With no checked room, the screen stays open and shows a toast instead of returning.
            if (isCustomCleanEmpty) ToastUtils.show(getString(R.string.control_home_custom_none))
            else {
                setResult(Activity.RESULT_OK, Intent().putExtra("OrderData", currentOrderData).putExtra("isEdit", false))
                finish()
            }
        }
    }

    /**
     * Each resume re-arms the first-update handling in updateMapFinish.
     */
    override fun onResume() {
        super.onResume()
        firstLoad = true
    }

    /**
     * Returns the whole-house plan that toSaveData prepared only on OK; cancel leaves the screen
     * open so the user can pick rooms.
     */
    private fun showNoRoomSelectTipDialog(){
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_plan_no_room_selected_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    Log.i("info","setRoomSelect currentOrderDatatoJson : "+currentOrderData.toJson())
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("OrderData", currentOrderData).putExtra(
                            "isEdit",
                            false
                        )
                    )
                    finish()}
                override fun onCancel() {}
            }).show(supportFragmentManager, "NoRoomSelectTipDialog")
    }
}
