package com.quadanex.control.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.init
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.main.glview.GlobalView
import kotlinx.android.synthetic.main.activity_control_main.*
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var modeNameList: Array<Int>? = null
    private var powerNameList: Array<Int>? = null
    private var waterLvNameList: Array<Int>? = null

    internal val robotMapApi = RobotMapApi()

    //所有更换的模式数据项
    private var modeItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: MutableList<JustChangeBgItemView> = mutableListOf()

    // 自定义房间数据列表
    internal var customList: List<CustomBean>? = null

    /**
     * The adapter starts empty and is filled from the parsed map and the stored preferences.
     */
    internal var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(ArrayList())

    //选择的房间
    private var selectRoomSet: MutableSet<Byte> = mutableSetOf()

    /**
     * Cleared whenever the bottom sheet collapses or hides. While it is true, map parses leave the
     * selection alone.
     */
    private var isEditCleanData = false

    /**
     * True until the first successful map parse.
     */
    private var firstLoadMap = true

    /**
     * The number of rooms with check == 1 at the last custom confirm. It is read by the delayed
     * label update.
     */
    private var mSelectRoomCount = 0

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    //重点/区域切换
    private var isEditAreaOrSpot: Boolean = false
    /* 地图相关 */
    private fun initMapView() {
        robotMapApi.initMapView(this, layout_map)
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                // With custom_type 1, tapping a room opens its settings with defaults (mode 1,
                // wind 1, water 1, repeat 0). Deselecting erases the stored preference only if
                // customList holds that room.
                if (IotBase.currentDevProperties.custom_type == 1) {
                    if (select) {

                        val beanCustom = CustomBean().apply {
                            this.roomId = roomId
                            this.roomName = roomName ?: ""
                            this.mode = 1
                            this.wind = 1
                            this.water = 1
                            this.repeat = 0
                        }
                        startActivityToCustomCleanSettings(beanCustom, 1)
                    } else {
                        if (customList?.any { it.roomId == roomId } == true) {
                            mViewModel.setPreferenceErase(roomId)
                        }
                    }

                }

                // selectRoomSet tracks map taps for every custom_type. A Set keeps each room id at
                // most once.
                if (select) {
                    if (!selectRoomSet.contains(roomId)) {
                        selectRoomSet.add(roomId)
                    }
                } else {
                    selectRoomSet.remove(roomId)
                }

                // The selected-room label is driven here only for custom_type 0. For custom_type 1
                // it is set after confirm_custom.
                if (IotBase.currentDevProperties.custom_type == 0) {
                    ll_status_room_select.visibility =
                            if (selectRoomSet.size > 0) View.VISIBLE else View.GONE
                    tv_room_select.text = getString(R.string.control_home_have_select_rooms, selectRoomSet.size.toString())
                }
            }

            override fun clickRoomRect(rect: IntArray?, roomId: Byte, direction: Int) {

            }
        })
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {

            override fun onParseFinish() {
                Timber.i("解析地图成功成功")
                // The background is cleared and the view relocated only on the first successful
                // parse. Later parses keep the user's viewport.
                if (firstLoadMap) {
                    firstLoadMap = false
                    robotMapApi.setBackground(null)
                    robotMapApi.reLocation()
                }
                // The first parse with custom_type 1 requests stored preferences. Later parses
                // apply them once customList is set.
                if (customList == null && IotBase.currentDevProperties.custom_type == 1) {
                    mViewModel.getPreference(false)
                }
                // While isEditCleanData is true, the map's selection is not rebuilt from
                // customList, so an edit in progress is kept. Otherwise only rooms with check == 1
                // are selected. The map is reset first so that stale selections are dropped.
                if (customList != null && IotBase.currentDevProperties.custom_type == 1 && !isEditCleanData) {

                    val selectRoomIdList: MutableList<Int> = mutableListOf()
                    customList?.forEach {
                        if (it.check == 1) {
                            selectRoomIdList.add(it.roomId.toInt())
                        }
                    }
                    robotMapApi.resetSelectRoom(false)
                    // The stored selection is drawn only while idle, so a running job's rooms are
                    // not replaced.
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect2(selectRoomIdList)
                    }
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    robotMapApi.setCurrentCleanMode(18, IotBase.isIdle())

                }
                //解析数据完成，地图映射到适配器中
                val mCleanPlanInfo = robotMapApi.cleanPlanInfo
                val mCleanRoomList = mCleanPlanInfo.cleanRoomList
                // Both lists must be non-empty. An empty map or an unloaded preference list leaves
                // the adapter as it is.
                if (!mCleanRoomList.isEmpty() && !customList.isNullOrEmpty()) {
                    // 检查房间列表是否有变化，如果有变化则更新适配器数据
                    if (customList?.size != mCleanRoomList.size) {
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
                    if (IotBase.currentDevProperties.work_mode != 35 &&
                        IotBase.currentDevProperties.work_mode != 14
                    ) {
                        return
                    }
                    if (isEditAreaOrSpot || selectRoomSet.isEmpty()) {
                        return
                    }
                }
                // When custom preferences drive the selection (custom_type 1, list loaded, not
                // editing), the map keeps the check flags applied above. While the device is not
                // idle, the map's selection is left untouched.
                if ((customList != null && IotBase.currentDevProperties.custom_type == 1 && !isEditCleanData) ||
                    !IotBase.isIdle()
                ) {
                    return
                } else {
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
        // Mode and water lists are padded with an empty fourth item, so all three item lists hold
        // four entries while the name arrays hold 3, 4 and 3.
        modeItemList = mutableListOf(
            newItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey, true),
            newItem(R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey, true),
            newItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false),
        )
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
        setUpModeTab()
        setUpPowerTab()
        setUpWaterTab()
        //添加RadioGroupButton选择事件
        initDataViewTabRadioButton()


        ///添加自定义列表
        rv_custom_list_view.init(
            LinearLayoutManager(this),
            customRoomAdapter
        )
        // 创建分割线
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
// 设置分割线样式
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_1_grey)
        // getDrawable returns null for a missing resource, and the !! then throws at startup.
        itemDecoration.setDrawable(drawable!!)

// 添加分割线到列表
        rv_custom_list_view.addItemDecoration(itemDecoration)

        customRoomAdapter.setOnItemClickListener {
            _, _, position ->
            val bean: CustomBean = customRoomAdapter.data[position]
            startActivityToCustomCleanSettings(bean)
        }

        customRoomAdapter.setOnItemChildClickListener { _, _, _ ->
            IotBase.isIdle()
        }
        bottomSheetBehavior = BottomSheetBehavior.from(fl_bottom_layout)

//这里是bottomSheet状态的改变回调
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i("info", "用户点击调节onStateChanged==$newState")
                when (newState) {
                    // A collapsed sheet is pushed straight to hidden, so the sheet is only ever
                    // expanded or hidden. isHideable is re-enabled first because STATE_HIDDEN
                    // needs it.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isEditCleanData = false
                        rl_mask_layout.gone()
                        bottomSheetBehavior?.isHideable = true
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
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
            closeAdjust()
        }
        //常用模式界面
        confirm_normal.setOnClickListener {

            // While working with custom_type 1, switching to a normal mode first asks to stop
            // cleaning.
            if (IotBase.isWorkingAll() && IotBase.currentDevProperties.custom_type == 1) {
                showStopCleanToChangeCleanModeTipDialog(0)
            } else {
                editNormalMode()
            }
        }
        cancel_custom.setOnClickListener {
            closeAdjust()
        }
        confirm_custom.setOnClickListener {
            if (IotBase.cleanMode == 6 && IotBase.isWorkingAll()
                || IotBase.cleanMode == 4 && IotBase.isWorkingAll()
            ) {
                //清扫中，且在当前模式
                closeAdjust()
            } else if (IotBase.isWorkingAll()) {
                //清扫中，在其他模式
                if (IotBase.currentDevProperties.custom_type == 0) {
                    // While working in another mode, custom_type 0 asks to stop before switching.
                    // custom_type 1 just closes the sheet.
                    showStopCleanToChangeCleanModeTipDialog(1)
                } else {
                    closeAdjust()
                }

            } else {
                //查询Adapter中的数据
                val preferenceList: MutableList<Any> = mutableListOf()
                // The count is reset before every recount so that repeated confirms do not
                // accumulate.
                mSelectRoomCount = 0
                customRoomAdapter.data.forEach {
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
                    if (it.check == 1) {
                        mSelectRoomCount++
                    }
                }
                LogUtilsRobot.d("设置定制数据 $preferenceList")

                //发送数据
                if (preferenceList.size == 0) {
                    // With no rooms in the adapter, an erase with room id 0 is sent instead of an
                    // empty preference list.
                    mViewModel.setPreferenceErase(0)
                } else {
                    mViewModel.setPreference(preferenceList)
                }

                //延时更新定制模式的显示
                confirm_custom.postDelayed({

                    editCustomMode()
                    (if (mSelectRoomCount == 0) {
                        tv_room_select.text = getString(R.string.control_home_custom_none)
                    } else {
                        tv_room_select.text = getString(R.string.control_home_have_select_rooms, mSelectRoomCount.toString())
                    })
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
                    // isEditAreaOrSpot is set before this guard, so it stays true even when the
                    // guard returns and the layout is left unchanged.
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
                    // Global cleaning clears any room selection on the map.
                    robotMapApi.updateRoomSelect(setOf())
                }
                R.id.rb_home_area -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE

                    // support_dragdraw 3 always uses WORK_MODE_CUSTOM. The client_version
                    // threshold chooses a limit of 1 room or -1.
                    if (IotBase.currentDevProperties.support_dragdraw == 3) {
                        if (IotBase.currentDevProperties.client_version >= 2024012201) {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(1)
                        } else {
                            robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_CUSTOM, true)
                            robotMapApi.setRoomSelectLimit(-1)
                        }
                    } else {
                        robotMapApi.setCurrentCleanMode(18, IotBase.isIdle())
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
                        robotMapApi.setCurrentCleanMode(18, IotBase.isIdle())
                    }
                    robotMapApi.clickStartClean()
                }
                R.id.rb_home_diy -> {
                    // Only the diy tab clears isEditAreaOrSpot, and it skips the
                    // checkForAreaAndKeyClean guard.
                    isEditAreaOrSpot = false
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.VISIBLE
                    // The map mode and selection are reset only when the device is not working.
                    // modeType becomes MODE_Custom in every case.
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
                    // A device already reporting work_mode 10 gets the single-room limit even on
                    // older clients.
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
                // Nav map, real-time map and go-point do not call clickStartClean.
                R.id.rb_home_nav_map -> {
                    isEditAreaOrSpot = true
                    if (IotBase.checkForAreaAndKeyClean()) return@setOnCheckedChangeListener
                    ll_bottom_layout_normal?.visibility = View.GONE
                    ll_bottom_layout_custom?.visibility = View.GONE
                    tab_view.visibility = View.GONE
                    if (IotBase.currentDevProperties.client_version >= 2024012201) {
                        robotMapApi.setCurrentCleanMode(IotBase.WORK_MODE_NAVMAP, true)
                        robotMapApi.setRoomSelectLimit(1)
                        // The flag is true only when the device is currently working in nav-map
                        // mode.
                        robotMapApi.setNaviMapVersionFlag(IotBase.currentDevProperties.work_mode == IotBase.WORK_MODE_NAVMAP && IotBase.isWorkingAll())
                    } else {
                        robotMapApi.setCurrentCleanMode(18, IotBase.isIdle())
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
                    // Older clients keep their current map mode here. Selection is always
                    // unlimited and cleared.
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
                        // Older clients also clear the map's room selection explicitly.
                        robotMapApi.updateRoomSelect(emptySet())
                    }
                }

                // Manual control skips the checkForAreaAndKeyClean guard. manmalMove(0, 0) is sent
                // before the map mode changes.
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
}
