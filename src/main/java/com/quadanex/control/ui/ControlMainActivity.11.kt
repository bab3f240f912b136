package com.quadanex.control.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.settings.ui.SettingsMainActivity
import com.mivevo.bean.CleanPlanInfo
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.ActivityMessenger

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var isEditCleanData = false

    private val robotMapApi = RobotMapApi()
    private var currentFault: Int? = -2
    var customList: List<CustomBean>? = null
    private var hasNewDeviceVersion = false

    var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(arrayListOf())

    /**
     * 所有控制界面的点击事件在此类
     */
    inner class ProxyClick {
        /**
         * 返回
         */
        fun toControlBack() {
            this@ControlMainActivity.onBackPressed()
        }

        /**
         * 前往机器人设置界面
         */
        fun toSettings() {
            this@ControlMainActivity.writeClickBtnLog("用户点击设置")
            // The click goes ahead only when isDoubleClick() returns true; otherwise it is
            // dropped.
            if (!CheckUtils.isDoubleClick()) return
            ActivityMessenger.startActivity<SettingsMainActivity>(
                this@ControlMainActivity,
                "hasNewDeviceVersion" to hasNewDeviceVersion
            )
        }

        /**
         * 关闭界面上机器人故障窗口
         */
        fun toErrorWarnClose() {
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }

        /**
         * 回充
         */
        fun toCharge() {
            charge()
        }

        /**
         * 开始清扫或创建地图
         */
        fun toStartClean() {
            starCleanOrCreateMap()
        }

        /**
         * 设置划区清扫模式
         */
        fun toSetAreaClean() {
            this@ControlMainActivity.writeClickBtnLog("用户点击 划区清扫")
            setAreaClean()
        }

        /**
         * 设置指哪扫哪模式
         */
        fun toSetSpotClean() {
            this@ControlMainActivity.writeClickBtnLog("用户点击指哪扫哪")
            setSpotClean()
        }

        /**
         * 集尘
         */
        fun toDustCollection() {
            this@ControlMainActivity.writeClickBtnLog("用户点击集尘")
            // This is set to -1 before the dust collection request, replacing the initial -2.
            this@ControlMainActivity.currentFault = -1
            setDustClean()
        }

        /**
         * 显示拖地模式设置弹窗
         */
        fun toSetMopType() {
            showMoppingSetDialog()
        }

        /**
         * 调节 bottomSheetBehavior 的状态
         */
        fun toAdjust() {
            Log.i("info", "用户点击调节==${bottomSheetBehavior?.state}")
            this@ControlMainActivity.writeClickBtnLog("用户点击调节${bottomSheetBehavior?.state}")
            // Acts as a toggle: only a hidden sheet is expanded, and any other state (expanded,
            // collapsed, dragging) hides it and the mask.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                isEditCleanData = true
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                findViewById<ImageView>(R.id.iv_home_clean_action).gone()
                findViewById<RelativeLayout>(R.id.rl_mask_layout).visible()
                // Any exception here is logged and the remaining steps are skipped, but the sheet
                // is already expanded and the mask shown.
                try {
                    // A custom_type of 1 selects the custom tab at index 1; any other value
                    // selects the common tab at index 0.
                    if (IotBase.getCurrentDevProperties().custom_type == 1) {
                        setTabPosition(1)
                        findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
                    } else {
                        setTabPosition(0)
                        findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                    }
                    // This reads the radio group after the check above, so the sort row shows only
                    // on the custom tab.
                    findViewById<LinearLayout>(R.id.llSort).visibility =
                        if (findViewById<RadioGroup>(R.id.rb_home_group).checkedRadioButtonId == R.id.rb_home_custom_clean) View.VISIBLE else View.GONE
                    // While the device is working, the sort row stays hidden even on the custom
                    // tab.
                    if (IotBase.isWorkingAll()) {
                        findViewById<LinearLayout>(R.id.llSort).visibility = View.GONE
                    }
                    val mapNum = IotBase.getCurrentDevProperties().map_num
                    if (mapNum != null) {
                        if (mapNum > 0 && IotBase.getCurrentDevProperties().custom_type == 1) {
                            // Fills the list only while the adapter is empty, so reopening the
                            // sheet keeps the current list, including an order returned from the
                            // sort screen.
                            if (customRoomAdapter.data.isEmpty()) {
                                // 地图已加载时，用房间数据填充自定义清扫列表
                                if (robotMapApi.globalView.globleRender.gridMapView.getmSizeX() > 0) {
                                    val cleanRoomList: List<CleanPlanInfo.CleanRoom> = robotMapApi.getCleanPlanInfo().cleanRoomList
                                    if (cleanRoomList.isNotEmpty()) {
                                        customList =
                                            mViewModel.installCustomData(arrayListOf(), robotMapApi)
                                        // An empty result leaves the empty placeholder showing and
                                        // the adapter unchanged.
                                        if (customList!!.isNotEmpty()) {
                                            findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                                            findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                                            customRoomAdapter.setList(customList!!)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtilsRobot.d("点击调节异常 $e")
                }
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                findViewById<RelativeLayout>(R.id.rl_mask_layout).gone()
            }
        }

        /**
         * 前往排序房间界面
         */
        fun toSortRoom() {
            // Only a non-null empty list stops here; a null list still opens the sort screen with
            // an empty list.
            if (customList != null && customList!!.isEmpty()) {
                return
            }
            ActivityMessenger.startActivityForResult<CustomSortRoomActivity>(
                this@ControlMainActivity,
                "CustomList" to (customList ?: arrayListOf())
            ) { result ->
                // 用排序后的房间列表刷新自定义清扫列表
                @Suppress("UNCHECKED_CAST")
                val sortedList = result?.getSerializableExtra("CustomList") as? List<CustomBean>
                // A missing result or an extra that is not a List leaves the current list and
                // adapter unchanged.
                if (sortedList != null) {
                    this@ControlMainActivity.customList = sortedList
                    this@ControlMainActivity.customRoomAdapter.setList(sortedList)
                }
            }
        }
    }


}
