package com.quadanex.control.ui

import android.view.View
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import kotlinx.android.synthetic.main.activity_control_main.*
import me.hgj.jetpackmvvm.ext.view.gone
import timber.log.Timber
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.LinkedHashSet

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var tabPosition = -1
    private val robotMapApi: RobotMapApi = RobotMapApi()
    private val numFormat: DecimalFormat = DecimalFormat("#0.0")
    private var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(ArrayList())
    private var customList: List<CustomBean>? = null
    private var currentMode = -1

    private var mapReceiveTime = 0

    private var isEditCleanData = false

    private var isManualUser = false
    private var isSpot = false
    private var isArea = false

    private var debugSb: StringBuilder? = null

    private var isEditAreaOrSpot = false

    private var lastSystemIsManualUser = 0L

    private var mSelectRoomCount = 0
    private var selectRoomSet: MutableSet<Byte> = LinkedHashSet()

    private fun getPropertyInitDataView(data: DevProperties) {
        if (IotBase.isDebug()) {
            debugSb?.clear()
            setDebugText("ip:${data.net_status?.ip}")
            setDebugText("信号值:${data.net_status?.rssi} ,ping值:${data.net_status?.ping}")
            setDebugText("工作状态:${data.status} ,异常码:${data.fault}")
            setDebugText("清扫方式:${data.sweep_type} ,扫拖路线:${data.mop_route}")
            setDebugText("工作模式:${data.work_mode} ,定制方案:${data.custom_type}")
            setDebugText("盒子:${data.tank_state} ,抹布:${data.cloth_state}")
        }
        tv_home_battery.text = data.quantity.toString()
        // Charge state 0 picks a level icon in 20 percent steps. For example, a quantity of 35
        // shows battery_4, and anything above 80 shows battery_10. Any other charge state always
        // shows the charging icon.
        when (data.charge_state) {
            0 -> {
                iv_battery_image.setImageResource(
                    when (data.quantity) {
                        in 0..20 -> R.mipmap.home_battery_2
                        in 21..40 -> R.mipmap.home_battery_4
                        in 41..60 -> R.mipmap.home_battery_6
                        in 61..80 -> R.mipmap.home_battery_8
                        else -> R.mipmap.home_battery_10
                    }
                )
            }
            else -> iv_battery_image.setImageResource(R.mipmap.home_battery_0)
        }

        //工作状态
        if (isStatusNoThisFault(data.fault)) {
            tv_dev_status.text = when (data.status) {
                0 -> getString(R.string.control_home_status_sleep) //休眠

                1 -> getString(R.string.control_home_status_stand_by) //待命

                6, 7 -> getString(R.string.control_home_status_working)

                // Status 2 reads as standby rather than pause when IotBase reports idle.
                2 -> if (IotBase.isIdle()) getString(R.string.control_home_status_stand_by) //待命

                else getString(R.string.control_home_status_pause) //暂停

                3 -> getString(R.string.control_home_status_go_charging) //回充中

                // Status 4 shows dust collection only while dust_action is 2; otherwise it shows
                // charging.
                4 -> if (IotBase.currentDevProperties.dust_action == 2) getString(R.string.control_home_status_dust_collection) else getString(
                    R.string.control_home_status_charging
                )

                5 -> {
                    getString(R.string.control_home_status_working)
                }

                8 -> getString(R.string.control_home_status_upgrading) //升级中

                else -> getString(R.string.control_clean_connecting) //连接中
            }
        }

        //异常
        showTitleException(data.fault ?: 0)

        //开始清扫按钮的状态

        home_clean_text.text = if (IotBase.isCleaning()) {
            // In clean mode 5 the main button offers stop instead of pause.
            if (IotBase.cleanMode == 5) {
                getString(R.string.control_home_status_stop)
            } else {
                getString(R.string.control_home_status_pause)
            }
        } else {
            if (IotBase.isPause()) {
                getString(R.string.control_home_status_continue)
            } else {
                getString(R.string.control_home_start)
            }
        }

        home_charge_text.text = if (IotBase.isGoHome()) {
            getString(R.string.control_home_cancel_charge)
        } else {
            when (data.charge_state) {
                1 -> getString(R.string.control_home_status_charging)
                else -> {
                    getString(R.string.control_home_charge)
                }
            }
        }

        // Mode 0 dims the mop-route button to 0.2 alpha and disables it. It still shows the
        // S-route icon.
        if (IotBase.currentDevProperties.mode == 0) {
            iv_home_clean_action.alpha = 0.2f
            iv_home_clean_action.isEnabled = false
            iv_home_clean_action.setImageResource(R.mipmap.img_mop_dialog_s_black)
        } else {
            iv_home_clean_action.alpha = 1f
            iv_home_clean_action.isEnabled = true
            iv_home_clean_action.setImageResource(
                when (IotBase.currentDevProperties.mop_route) {
                    1 -> R.mipmap.img_mop_dialog_y_black
                    else -> R.mipmap.img_mop_dialog_s_black
                }
            )
        }


        //面积
        val area = (IotBase.currentDevProperties.cleaning_area?.toFloat())?.div(100)

        // Area arrives in hundredths and is shown with one decimal, rounding half up. For example,
        // 1236 becomes 12.36, which shows as "12.4".
        numFormat.roundingMode = RoundingMode.HALF_UP
        tv_home_area.text = numFormat.format(area)
        tv_home_time.text = IotBase.currentDevProperties.cleaning_time.toString()

        tv_home_area_title.text = getString(
            if (IotBase.isIdle()) R.string.control_home_clean_area1 else R.string.control_home_clean_area
        )
        tv_home_time_title.text = getString(
            if (IotBase.isIdle()) R.string.control_home_clean_time1 else R.string.control_home_clean_time
        )

        if (isEditAreaOrSpot && isManualUser) {//已经手动设置
            if (lastSystemIsManualUser == 0L && IotBase.isIdle()) {
                lastSystemIsManualUser = System.currentTimeMillis()
                println("Alex------拦截处理状态1：data.status=${data.status}, data.fault=${data.fault}, work_mode=${IotBase.currentDevProperties.work_mode}")
                return
            } else if (lastSystemIsManualUser - System.currentTimeMillis() <= 5 && IotBase.isIdle()) {
                println("Alex------拦截处理状态2：data.status=${data.status}, data.fault=${data.fault}, work_mode=${IotBase.currentDevProperties.work_mode}")
                return
            }
        }

        lastSystemIsManualUser = 0L
        Timber.d("getPropertyInitDataView custom_type ${IotBase.currentDevProperties.custom_type}")
        Timber.d("getPropertyInitDataView custom_type1 ${IotBase.isIdle()}")
        // Tabs and map mode are only synced from the device when no edit is in progress.
        if (!isEditCleanData) {//编辑模式，不自动切换tab，保证当前tab的选中
            tabPosition = IotBase.currentDevProperties.custom_type
            if (IotBase.currentDevProperties.custom_type == 1) {
                rb_home_custom_clean.isChecked = true
            } else {
                rb_home_common_clean.isChecked = true
            }
            layout_clean_custom.visibility =
                if (IotBase.currentDevProperties.custom_type == 1) View.VISIBLE else View.GONE
            layout_clean_config.visibility =
                if (IotBase.currentDevProperties.custom_type == 1) View.GONE else View.VISIBLE

            setButtonEnabledAreaAndSpot(true)
            robotMapApi.setRoomEnableEdit(IotBase.isIdle())
            // A custom plan replaces manual area/spot selection, so those flags are reset here.
            if (IotBase.currentDevProperties.custom_type == 1) {
                isManualUser = false
                isSpot = false
                isArea = false
                ll_status_room_select.visibility = View.VISIBLE
                robotMapApi.setCurrentCleanMode(
                    IotBase.cleanMode,
                    IotBase.isIdle()
                )
                // Nothing is pushed to the map until the custom list has been loaded.
                customList?.apply {
                    robotMapApi.setRoomCleanPreference(
                        this,
                        1
                    )
                }
                tv_room_select.text =
                    if (mSelectRoomCount == 0) {
                        getString(R.string.control_home_custom_none)
                    } else {
                        getString(
                            R.string.control_home_have_select_rooms,
                            "$mSelectRoomCount"
                        )
                    }
                Timber.d("getPropertyInitDataView custom_type2 ${ll_status_room_select.visibility == View.VISIBLE}")
            } else {
                robotMapApi.resetRoomCleanPreferenceChoose()
                //选中房间数量
                if (selectRoomSet.size > 0) {
                    ll_status_room_select.visibility =
                        if (IotBase.isIdle() && selectRoomSet.size > 0) View.VISIBLE else View.GONE
                    tv_room_select.text =
                        getString(R.string.control_home_have_select_rooms, "${selectRoomSet.size}")
                } else {
                    ll_status_room_select.visibility = View.GONE
                }

                // 选中的房间只在这些工作模式下保留
                if ((IotBase.currentDevProperties.work_mode == 0 ||
                            IotBase.currentDevProperties.work_mode == 29 ||
                            ((IotBase.currentDevProperties.work_mode == 35 ||
                                    IotBase.currentDevProperties.work_mode == 14) && !isEditAreaOrSpot)) &&
                    selectRoomSet.isNotEmpty()
                ) {
                    // The map selection is only refreshed while idle. Otherwise the stored set is
                    // kept for the next idle push.
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect(selectRoomSet)
                    }
                } else {
                    selectRoomSet.clear()
                    // The map selection is only reset while not idle.
                    if (!IotBase.isIdle()) {
                        robotMapApi.resetSelectRoom(false)
                    }
                }

                // The area branch applies when the device is in clean mode 6 outside work mode 35,
                // or when the user is editing an area in work mode 35.
                if ((IotBase.cleanMode == 6 && IotBase.currentDevProperties.work_mode != 35) ||
                    (IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot && isManualUser)
                ) {
                    iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    if (!IotBase.isIdle()) {
                        isEditAreaOrSpot = false
                    }
                    // The map is only switched when it is not already in mode 6.
                    if (robotMapApi.getCleanMode() != 6) {
                        robotMapApi.setCurrentCleanMode(
                            IotBase.cleanMode,
                            IotBase.currentDevProperties.work_mode == 35
                        )
                    }
                } else if ((IotBase.cleanMode == 4 && IotBase.currentDevProperties.work_mode != 14) ||
                    (IotBase.currentDevProperties.work_mode == 14 && isEditAreaOrSpot && isManualUser)
                ) {
                    iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    if (!IotBase.isIdle()) {
                        isEditAreaOrSpot = false
                    }
                    robotMapApi.setCurrentCleanMode(
                        IotBase.cleanMode,
                        IotBase.currentDevProperties.work_mode == 14
                    )
                    tv_point_tip.text = getString(R.string.control_home_set_point)
                    ll_status_room_select.gone()
                } else {
                    if (!IotBase.isIdle()) {
                        robotMapApi.resetSelectRoom(false)
                    }
                    if (IotBase.currentDevProperties.work_mode == 0) {
                        isEditAreaOrSpot = false
                    }
                    Timber.d("当前模式 ${data.work_mode} ,isEditAreaOrSpot : $isEditAreaOrSpot")
                    // The map is reset to mode 15 unless a manual area/spot edit is pending in
                    // work mode 35 or 14.
                    if (!isEditAreaOrSpot || (!isManualUser && (IotBase.currentDevProperties.work_mode == 35 ||
                                IotBase.currentDevProperties.work_mode == 14))
                    ) {
                        robotMapApi.setCurrentCleanMode(15, IotBase.isIdle())
                    }
                }
            }
        } else {
            // During an edit, the area/spot flags survive only while the device is in clean mode 6
            // or 4.
            if (IotBase.cleanMode != 6 && IotBase.cleanMode != 4) {
                isSpot = false
                isArea = false
            }
        }

        // This sets the icon state for area (6) and spot (4). The cancel icon marks the mode that
        // is active.
        when (IotBase.cleanMode) {
            6 -> {
                if (IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot) {
                    if (isManualUser) {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    } else {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                    }
                    if (isManualUser) {
                        ll_status_point.visibility = View.VISIBLE
                        tv_point_tip.text = getString(R.string.control_home_set_area)
                    }
                } else {
                    if (IotBase.currentDevProperties.work_mode != 35 && IotBase.cleanMode == 6) {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    } else {
                        iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                    }
                    if (IotBase.currentDevProperties.work_mode == 35) {
                        ll_status_point.visibility =
                            if (isEditAreaOrSpot) View.VISIBLE else View.GONE
                    }
                }
                // Point hints are hidden while work is running.
                if (IotBase.isWorkingAll()) {
                    ll_status_point.visibility = View.GONE
                }
                iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
            }
            4 -> {
                if (IotBase.currentDevProperties.work_mode == 14 && isEditAreaOrSpot) {
                    if (isManualUser) {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    } else {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                    }
                    if (isManualUser) {
                        ll_status_point.visibility = View.VISIBLE
                        tv_point_tip.text = getString(R.string.control_home_set_point)
                    }
                } else {
                    if (IotBase.currentDevProperties.work_mode != 14 && IotBase.cleanMode == 4) {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    } else {
                        iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                    }
                    if (IotBase.currentDevProperties.work_mode == 14) {
                        ll_status_point.visibility =
                            if (isEditAreaOrSpot) View.VISIBLE else View.GONE
                    }
                }
                iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                if (IotBase.isWorkingAll()) {
                    ll_status_point.visibility = View.GONE
                }
            }
            else -> {
                iv_home_area.setImageResource(R.mipmap.ic_home_edit_new)
                iv_home_spot.setImageResource(R.mipmap.ic_home_spot_new)
                ll_status_point.visibility = View.GONE
                isSpot = false
                isArea = false
            }
        }
        if (IotBase.currentDevProperties.custom_type == 1) {
            customRoomAdapter.setEnable(IotBase.isIdle())
            customRoomAdapter.notifyDataSetChanged()
        }
        // While area or spot cleaning runs, map editing and the custom room list are locked. This
        // overrides the idle-based enable set just above.
        if ((IotBase.cleanMode == 6 || IotBase.cleanMode == 4) && IotBase.isWorkingAll()) {
            robotMapApi.setEdit(false)
            robotMapApi.setIsEdit(false)
            customRoomAdapter.setEnable(false)
            customRoomAdapter.notifyDataSetChanged()
        }

        // Refreshes at most once per 5000 ms, and only when the privacy map_uploads flag is 0.
        // Both times are truncated to Int, so the subtraction stays in Int arithmetic.
        if (isNeedGetGlobalMapData() && (System.currentTimeMillis().toInt().minus(
                mapReceiveTime
            ) > 5000) && IotBase.currentDevProperties.privacy?.map_uploads == 0
        ) {
            mapReceiveTime = System.currentTimeMillis().toInt()
        }
        LogUtilsRobot.d("清扫模式 数据有变化时 $currentMode ,${IotBase.currentDevProperties?.mode}")
        // currentMode must be updated before the tabs are rebuilt from it.
        currentMode = data.mode
        currentMode.apply {
            if (!isEditCleanData) {//编辑模式，不自动切换tab，保证当前tab的选中
                setUpModeTab(currentMode)
                setUpPowerTab()
                setUpWaterTab()
                // The repeat tab only exists for the "330LC1" project.
                if (IotBase.projectName == "330LC1") {
                    setUpRepeatTab()
                }
            }
        }
    }

}
