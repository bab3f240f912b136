package com.quadanex.control.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.dialog.MoppingSetTipDialog
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.CreateMapTipDialog
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.dialog.WarningTipDialog
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.main.glview.GlobalView
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {
    private var debugSb: StringBuilder?=null //debug信息
    private var debugScrollSb: StringBuilder?=null //debug信息

    /**
     * Starts at -2; the mopping dialog's confirm sets it to -1.
     */
    private var currentFault: Int? = -2

    var customList: MutableList<CustomBean>? = null
    private var tabPosition: Int = -1

    /**地图API*/
    val robotMapApi = RobotMapApi()
    /**
     * True for a null fault or any code outside this list; 2106 is not listed, so it also returns
     * true.
     */
    private fun isStatusNoThisFault(fault: Int?): Boolean =
        fault == null || fault !in listOf(
            2100,
            2101,
            2102,
            2103,
            2104,
            2105,
            2107,
            2108,
            2109,
            2110,
            2111,
            2112
        )

    /**
     * Not gated on IotBase.isDebug, unlike setDebugScrollText. While debugSb is null the appends
     * do nothing and the view is given null text, which shows as empty.
     */
    private fun setDebugText(text: String) {
            debugSb?.append(text)
            debugSb?.append("\n")
            findViewById<TextView>(R.id.tv_debug).text = debugSb
    }

    private var isManualUser: Boolean = false // 手动使用
    private var isSpot = false
    private var isArea = false
    private var isEditCleanData = false // 是否是编辑定制的清扫数据
    private var mSelectRoomCount = 0 // 当前定制选中清扫的房间数量（min=0 max=房间个数
    var customRoomAdapter = CustomRoomAdapter(mutableListOf())
    private var isEditAreaOrSpot = false
    /**
     * 处理组装定制数据
     * @param resp
     */
    private fun dealGetPreferenceResp(resp: GetPreferenceResp) {
        LogUtilsRobot.d("定制数据 组装11111 ${resp}")
        LogUtilsRobot.d("定制数据 组装11112 ${isEditCleanData}")
        LogUtilsRobot.d("定制数据 组装11113 ${IotBase.currentDevProperties.custom_type}")
        // In edit mode only the adapter list is rebuilt, and only for custom_type 0 on tab 1.
        // Visibility, radio buttons, mSelectRoomCount and the map selection stay as they were.
        if (!isEditCleanData) {
            //记住定制按钮开关状态
            findViewById<View>(R.id.layout_clean_custom).visibility =
                if (resp.preferOn == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility =
                if (resp.preferOn == 1) View.GONE else View.VISIBLE

            //记住是在常规还是定制
            if (resp.preferOn == 1) {
                findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked =
                    true
            } else {
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked =
                    true
            }
            //安装保存在本地独立的定制数据
            customList = mViewModel.installCustomData(resp.room, robotMapApi)

            //有定制数据且有地图时显示房间列表，否则显示无定制数据
            mSelectRoomCount = 0
            // A null map_num counts as 0, so the empty view shows when there is no map even if
            // custom rooms exist.
            if (customList!!.isEmpty() || (IotBase.currentDevProperties.map_num ?: 0) <= 0) {
                findViewById<LinearLayout>(R.id.ll_custom_clean_none).visible() // 显示无定制数据
                findViewById<RecyclerView>(R.id.rv_custom_list_view).gone()
            } else {
                findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                var selectRoomIdAll :MutableList<Int> =mutableListOf()
                customList!!.let {
                    for (bean in it) {
                        if (bean.check == 1) {
                            mSelectRoomCount++
                            selectRoomIdAll.add(bean.roomId)
                        }
                    }
                }
                // Selection is reset before the checked ids are applied, so rooms selected earlier
                // but unchecked now do not stay selected.
                robotMapApi.resetSelectRoom(false)
                robotMapApi.updateRoomSelect2(selectRoomIdAll)
                robotMapApi.setRoomCleanPreference(customList, 1)
                ////刷新定制房间新的选中状态!!! 显示当前选中的房间
                robotMapApi.setCurrentCleanMode( 18,IotBase.isIdle())
                customRoomAdapter.setList(customList!!)
                customRoomAdapter.notifyDataSetChanged()
            }

            if (IotBase.currentDevProperties.custom_type == 1) { // 定制数据
                // A count of 0 shows the none text. Otherwise the count goes in as a string, e.g.
                // 2 gives the selected-rooms text with "2".
                findViewById<TextView>(R.id.tv_room_select).text =
                    if (mSelectRoomCount == 0) {
                        getString(R.string.control_home_custom_none)
                    } else {
                        getString(R.string.control_home_have_select_rooms,mSelectRoomCount.toString())
                    }
                findViewById<LinearLayout>(R.id.ll_status_room_select).visibility = View.VISIBLE
            }

            if (IotBase.currentDevProperties.custom_type == 0) { // 常规数据
                // 常规清扫时需要清空选中的数据
                robotMapApi.resetSelectRoom(false)
                // Recomputed from work_mode alone on each response handled outside edit mode, so
                // it replaces whatever the area or spot dialogs last set.
                isEditAreaOrSpot =
                    IotBase.currentDevProperties.work_mode == 35 || IotBase.currentDevProperties.work_mode == 14
                if (IotBase.currentDevProperties.work_mode == 35 || IotBase.currentDevProperties.work_mode == 14) {
                    if (isEditAreaOrSpot || isManualUser) {
                        robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle())
                    } else {
                        robotMapApi.setCurrentCleanMode(15, IotBase.isIdle())
                    }
                } else {
                    robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle())
                }
            }
        } else {
            if (IotBase.currentDevProperties.custom_type == 0) {
                if (tabPosition == 1) {
                    customList = mViewModel.installCustomData(resp.room, robotMapApi)
                    customRoomAdapter.setList(customList!!)
                    customRoomAdapter.notifyDataSetChanged()
                }
            }
        }
    }



    /**
     * 将debug信息追加到日志前端
     */
    private fun setDebugScrollText(text: String) {
        if (IotBase.isDebug) {
            // Inserts at index 0 so the newest entry is on top, each one prefixed with a newline.
            // After "a" then "b" the buffer is "\nb\na".
            debugScrollSb?.insert(0, "\n$text")
            findViewById<TextView>(R.id.tv_debug_scroll).text = debugScrollSb
        }
    }

    /**
     * 设置绘制区域的监听
     */
    private fun setRectAreaPosListener() {
        robotMapApi.setRectAreaPosListener(object : GlobalView.RectAreaPosListener {
            // Undoes the area confirm: sweep type back to 0, the plain edit icon restored, the
            // drawn area cleared and the edit flag dropped.
            override fun rectAreaClose() {
                mViewModel.setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                robotMapApi.clearAreaMap()
                isEditAreaOrSpot = false
            }

            override fun rectAreaOutOfMap(isOut: Boolean) {
            }
        })
    }

    /**
     * 设置定点清扫的监听
     */
    private fun setSpotDetectListener() {
        robotMapApi.setSpotDetectListener(object : GlobalView.SpotDetectListener {
            override fun spotDetect() {
                // Posting through runOnUiThread lets these toasts show whatever thread the map
                // view calls back on.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        ToastUtils.show(getString(R.string.home_wall_cover_spot))
                    }
                })
            }

            override fun spotOutOfMap() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        ToastUtils.show(getString(R.string.home_spot_out_of_map))
                    }
                })
            }

            override fun spotClose() {
                setSpotClean()
            }
        })
    }

    /**
     * 显示拖地路线设定弹框
     */
    private fun showMoppingSetDialog() {
        MoppingSetTipDialog.newInstance()
            .setOnClickListener(object : MoppingSetTipDialog.OnButtonClickListener {
                override fun onConfirm(index: Int?) {
                    // currentFault is set to -1 before the route is sent; a null index is sent as
                    // 0.
                    currentFault = -1
                    mViewModel.setMoppingRoute(index ?: 0)
                }
            })
            .show(supportFragmentManager, "moppingSetDialog")
    }

    /**
     * 停止清扫并切换清扫模式
     */
    private fun showStopCleanToChangeCleanModeTipDialog(tab: Int) {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Hands the chosen tab to stopCleanToChangeCleanModeBlock through the view
                    // model's launch.
                    mViewModel.launch(
                        { stopCleanToChangeCleanModeBlock(context = this@ControlMainActivity, tab = tab) },
                        {}
                    )
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    private fun showStopCleanToAreaTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_area_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // When cleanMode is already 6, confirming leaves area editing instead of
                    // entering it. The area is cleared, sweep type and map type go back to 0, and
                    // none of the flags below change.
                    if (IotBase.cleanMode == 6) {
                        robotMapApi.clearAreaMap()
                        mViewModel.setSweepType(0)
                        mViewModel.getMapByType(0, false)
                        return
                    }
                    /**根据是否是定制处理切到面板时 */
                    if (IotBase.currentDevProperties.custom_type == 1) {
                        // 如果是定制模式切换清扫模式，要切到常规
                        mViewModel.setPreferenceType(0)
                    }
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    mViewModel.getMapByType(2, true)
                    setRectAreaPosListener()
                    findViewById<ImageView>(R.id.iv_home_area)
                        .setImageResource(R.mipmap.ic_home_edit_new_cancel)
                    // Area and spot confirms set isSpot and isArea to opposite values, so at most
                    // one is true after either path.
                    isEditAreaOrSpot = true
                    isManualUser = true
                    isSpot = false
                    isArea =true
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    /**
     * Cancel is hidden and both handlers are empty, so this dialog only informs.
     */
    private fun showGoBackTipDialog() {
        WarningCenterTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setCancelIsGone(true)
            .setContent(getString(R.string.settings_map_recharging_not_work))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    private fun showStopCleanToSpotTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_point_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Mirrors the area dialog with cleanMode 4: confirming resets sweep and map
                    // type to 0 and returns before any spot state is set.
                    if (IotBase.cleanMode == 4) {
                        mViewModel.setSweepType(0)
                        mViewModel.getMapByType(0, false)
                        return
                    }
                    /**根据是否是定制处理切到面板时 */
                    if (IotBase.currentDevProperties.custom_type == 1) {
                        // 如果是定制模式切换清扫模式，要切到常规
                        mViewModel.setPreferenceType(0)
                    }
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    mViewModel.getMapByType(1, true)
                    robotMapApi.clearAreaMap() // 清除地图上的区域
                    setSpotDetectListener()
                    findViewById<ImageView>(R.id.iv_home_spot)
                        .setImageResource(R.mipmap.ic_home_spot_new_cancel)
                    isEditAreaOrSpot = true
                    isManualUser = true
                    isSpot = true
                    isArea = false
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "stopSpotCleanTipDialog")
    }

    private fun showCreateMapTipDialog() {
        CreateMapTipDialog.newInstance()
            .setContent(getString(R.string.settings_create_map_tip_home))
            .setOnClickListener(object : CreateMapTipDialog.OnButtonClickListener {
                // Confirming chains into the room tip dialog; cancel does nothing.
                override fun onOK() {
                    showCreateMapTipRoomDialog()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showCreateMapTipDialog")
    }

}
