package com.quadanex.control.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.WarningTipDialog
import com.mivevo.bean.CustomBean
import com.mivevo.bean.MapPointInfos
import com.mivevo.bean.PointBean
import com.mivevo.common.RobotMapApi
import com.mivevo.utils.MapUtils
import me.hgj.jetpackmvvm.ext.util.dataFloat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private var selectRoomSet = mutableSetOf<Byte>()
    val robotMapApi = RobotMapApi()

    private var customList: List<CustomBean>? = null

    private var isArea = false
    private var isEditAreaOrSpot = false
    private var isManualUser = false
    private var isSpot = false
    private var currentFault: Int? = -2

    private fun startActivityToCustomCleanSettings(customBean: CustomBean, type: Int = 0) {
        ActivityMessenger.startActivityForResult<CustomCleanSettingsActivity>(
            this,
            "CustomBean" to customBean
        ) {
        }
    }

    private fun charge() {
        currentFault = -1
        // The label text decides between starting and stopping recharge, so the text must match
        // control_home_charge exactly to start.
        if (findViewById<TextView>(R.id.home_charge_text).text == getString(R.string.control_home_charge)) {
            mViewModel.deviceClean("start_recharge")
        } else {
            mViewModel.deviceClean("stop_recharge")
        }
    }

    private fun starCleanOrCreateMap() {
        LogUtilsRobot.d("开始清扫  " + IotBase.cleanMode)
        if (IotBase.currentDevProperties.current_map_id == 0
            && IotBase.currentDevProperties.work_mode == 0
        ) {
            // No saved map yet: ask before starting a mapping run
            if (IotBase.currentDevProperties.charge_state != 1) {
                showCreateMapNoSaveTipDialog()
            } else {
                showCreateMapTipDialog()
            }
            return
        }
        startClean()
    }

    private fun startClean() {
        currentFault = -1
        when (IotBase.cleanMode) {
            1 -> {
                val roomList = ArrayList<Int>()
                for (room in selectRoomSet)
                    roomList.add(room.toInt())
                val currentText = findViewById<TextView>(R.id.home_clean_text).text
                // The button label picks the action: start or continue sends 1, any other label
                // sends 2.
                if (currentText == getString(R.string.control_home_start)
                    || currentText == getString(R.string.control_home_status_continue)
                ) {
                    mViewModel.setRoomClean(1, 1, roomList)
                } else {
                    mViewModel.setRoomClean(1, 2, roomList)
                }
            }

            4 -> {
                // While the device reports work_mode 14 but spot mode was not picked by the user,
                // the start button acts as a room clean.
                if (!isManualUser && IotBase.currentDevProperties.work_mode == 14) {
                    setRoomClean()
                    return
                }
                val currentText = findViewById<TextView>(R.id.home_clean_text).text
                if (currentText == getString(R.string.control_home_start)) {
                    if (robotMapApi.userGetSettingNavigationPoseMult().size < 1) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    // Only the first navigation pose is sent, as an x,y pair.
                    val point: PointBean = robotMapApi.userGetSettingNavigationPoseMult()[0]
                    // 1100 marks a spot that has not been placed yet
                    if (point.x == 1100f) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    isEditAreaOrSpot = false
                    val pointList = ArrayList<Float>()
                    pointList.add(point.x)
                    pointList.add(point.y)
                    mViewModel.startPointClean(1, pointList)
                } else if (currentText == getString(R.string.control_home_status_continue)) {
                    mViewModel.setPointClean(1)
                } else {
                    mViewModel.setPointClean(2)
                }
            }

            6 -> {
                // Under work_mode 35 with no area drawn, the button falls back to a room clean.
                if (IotBase.currentDevProperties.work_mode == 35 && robotMapApi.getAreaNumber(false) == 0) {
                    setRoomClean()
                } else {
                    val currentText = findViewById<TextView>(R.id.home_clean_text).text
                    if (currentText == getString(R.string.control_home_start)
                        || currentText == getString(R.string.control_home_status_continue)
                    ) {
                        saveAreaMapData()
                    } else {
                        mViewModel.setZoneClean(2)
                    }
                }
            }

            else -> setRoomClean()
        }
    }

    private fun setRoomClean() {
        // 优选清扫
        val nameList = ArrayList<Int>()
        // With custom_type 1 only the checked entries of customList are sent; a null or
        // all-unchecked list shows a toast and sends nothing.
        if (IotBase.currentDevProperties.custom_type == 1) {
            customList?.let {
                for (info in it) {
                    if (info.check == 1)
                        nameList.add(info.roomId)
                }
            }
            if (nameList.size < 1) {
                ToastUtils.show(getString(R.string.control_home_custom_none))
                return
            }
        } else {
            // Room ids are stored as bytes and widened to Int; an empty selection is still sent as
            // an empty list.
            for (name in selectRoomSet)
                nameList.add(name.toInt())
        }
        val currentText = findViewById<TextView>(R.id.home_clean_text).text

        if (currentText == getString(R.string.control_home_start)) {
            mViewModel.setRoomClean(0, 1, nameList)
        } else if (currentText == getString(R.string.control_home_status_continue)) {
            // Continue reuses action 1 with an empty list, leaving the room set already held by
            // the device in place.
            mViewModel.setRoomClean(0, 1, arrayListOf())
        } else {
            mViewModel.setRoomClean(0, 2, arrayListOf())
        }
    }
    private fun setAreaClean() {
        Timber.d("划区清扫")
        if (IotBase.currentDevProperties.map_num != 0) {
            try {
                // A failure from getCleanPlanInfo is only logged and the flow goes on, while an
                // empty room list ends it silently.
                if (robotMapApi.getCleanPlanInfo().cleanRoomList.isEmpty())
                    return
            } catch (e: Exception) {
                LogUtilsRobot.d("setAreaClean err: $e")
            }

            //清扫时...
            if (IotBase.isWorking()) {
                showStopCleanToAreaTipDialog()
            } else if (IotBase.isGoHome()) {
                //回充时...
                showGoBackTipDialog()
            } else {
                // && binds tighter than ||: the exit branch runs when mode 6 is selected while
                // work_mode is not 35, or when work_mode is 35 and the user entered area editing
                // by hand.
                if (IotBase.cleanMode == 6
                    && IotBase.currentDevProperties.work_mode != 35
                    || IotBase.currentDevProperties.work_mode == 35 && isEditAreaOrSpot && isManualUser    //点击按钮退出划区 可以切换 其他情况直接设置划区为当前模式
                ) {
                    mViewModel.setSweepType(0)
                    //划区清扫点击退出按钮处理
                    findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                    robotMapApi.clearAreaMap()
                    isEditAreaOrSpot = false
                    robotMapApi.setRectAreaPosListener(null)
                    findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.GONE
                    return

                }
                //划区点击处理

                if (IotBase.currentDevProperties.custom_type == 1)
                    mViewModel.setPreferenceType(0)
                robotMapApi.resetSelectRoom(false)
                mViewModel.getMapByType(2, true)

                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                setRectAreaPosListener()

                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
                // Entering area mode sets the manual flag, so the next tap on the same button
                // takes the exit branch above.
                isEditAreaOrSpot = true
                isManualUser = true
                isSpot = false
                isArea = true
            }
        } else {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
        }
    }


    private fun saveAreaMapData(){
        // Each guard returns before anything is sent, and every guard after the event-mode check
        // shows its own toast, so only a complete, on-map area outside restricted walls reaches
        // setZonePoints.
        if (robotMapApi.getGlobalView() == null) {
            return
        }
        if (robotMapApi.getEventMode() == 1) {
            return
        }
        if (robotMapApi.getAreaNumber(false) == 0) {
            ToastUtils.show(getString(R.string.control_home_area_at_least))
            return
        }

        //判断开始点是否在地图上
        if (robotMapApi.isRectAreaOutOfMap()){
            ToastUtils.show(getString(R.string.home_area_out_of_map))
            return
        }


        //判断是否在禁区
        if (robotMapApi.isAreaDataIsInWall()) {
            ToastUtils.show(getString(R.string.area_all_in_restricted_ares))
            return
        }

        val areaList = robotMapApi.getAreaData()
        if (areaList.size > 0) {

            var x = 0f
            var y = 0f
            // One flat list gathers the coordinates of every area in order, and the whole list is
            // sent by setZonePoints below.
            val point = ArrayList<Float>()
            for(floats in areaList){
                x = floats[0];
                y = floats[1];
                val width = floats[2]

                val point1 = FloatArray(2)
                val point2 = FloatArray(2)
                val point3 = FloatArray(2)
                val point4 = FloatArray(2)
                var i = 3
                // Each area row holds two leading values and a point count at index 2, then that
                // many x,y pairs from index 3, so reading stops at index count*2+3; with a count
                // of 4 this reads indices 3 to 10. The checks after each pair let a row end
                // partway through a group of four.
                while (i < width * 2 + 3) {



                    point1[0] = floats[i++]
                    point1[1] = floats[i++]
                    point.add(point1[0])
                    point.add(point1[1])
                    if (i >= width * 2 + 3)
                        break
                    point2[0] = floats[i++]
                    point2[1] = floats[i++]
                    point.add(point2[0])
                    point.add(point2[1])
                    if (i >= width * 2 + 3)
                        break
                    point3[0] = floats[i++]
                    point3[1] = floats[i++]
                    point.add(point3[0])
                    point.add(point3[1])
                    if (i >= width * 2 + 3)
                        break
                    point4[0] = floats[i++]
                    point4[1] = floats[i++]
                    point.add(point4[0])
                    point.add(point4[1])
                    if (i >= width * 2 + 3)
                        break


                }
            }

            // Only the first eight values, the first four points, make up this rectangle, so point
            // must hold at least eight values when areaList is not empty.
            val rectPointList3 = ArrayList<MapPointInfos>()//矩形的四个点
            val mapPointInfos0 = MapPointInfos(point[0].dataFloat, point[1].dataFloat)
            val mapPointInfos1 = MapPointInfos(point[2].dataFloat, point[3].dataFloat)
            val mapPointInfos2 = MapPointInfos(point[4].dataFloat, point[5].dataFloat)
            val mapPointInfos3 = MapPointInfos(point[6].dataFloat, point[7].dataFloat)


            rectPointList3.add(mapPointInfos0)
            rectPointList3.add(mapPointInfos1)
            rectPointList3.add(mapPointInfos2)
            rectPointList3.add(mapPointInfos3)

            val furnitureDatas = robotMapApi.getWallData()
            Log.e("info", "isFunitureOverly1==" + furnitureDatas?.size)

            // getWallData must not return null here, or the non-null assertion throws before the
            // zone is sent.
            for (furData in furnitureDatas!!) {
                val rectPointList2 = ArrayList<MapPointInfos>()

                val mapPointInfos10 = MapPointInfos(furData[0].dataFloat, furData[1].dataFloat)
                val mapPointInfos11 = MapPointInfos(furData[2].dataFloat, furData[3].dataFloat)
                val mapPointInfos12 = MapPointInfos(furData[4].dataFloat, furData[5].dataFloat)
                val mapPointInfos13 = MapPointInfos(furData[6].dataFloat, furData[7].dataFloat)


                rectPointList2.add(mapPointInfos10)
                rectPointList2.add(mapPointInfos11)
                rectPointList2.add(mapPointInfos12)
                rectPointList2.add(mapPointInfos13)


                // Counts how many of the four rectangle corners fall inside this wall polygon; the
                // scan stops at the first wall that holds more than one corner.
                var isPointINFunService = 0
                //判断闭合多边形是多被包含在多区域内
                for (mapPointInfo in rectPointList3) {
                    val isIn = MapUtils.IsPtInPoly(mapPointInfo, rectPointList2)
                    if (isIn)
                        isPointINFunService++
                }
                if (isPointINFunService > 1) {
                    break
                }
            }
            mViewModel.setZonePoints(point)
        }
    }

    private fun setSpotClean() {
        if (IotBase.currentDevProperties.map_num != 0) {
            try {
                if (robotMapApi.getCleanPlanInfo().cleanRoomList.isEmpty())
                    return
            } catch (e: Exception) {
                LogUtilsRobot.d("切换定点清扫模式异常：$e")
            }

            //清扫时...
            if (IotBase.isWorking()) {
                showStopCleanToSpotTipDialog()
            } else if (IotBase.isGoHome()) {
                //回充时...
                showGoBackTipDialog()
            } else {
                // Same grouping as in setAreaClean: either mode 4 is selected while work_mode is
                // not 14, or work_mode is 14 and the user entered spot editing by hand.
                if (IotBase.cleanMode == 4
                    && IotBase.currentDevProperties.work_mode != 14
                    || IotBase.currentDevProperties.work_mode == 14
                    && isEditAreaOrSpot
                    && isManualUser //点击按钮退出定点 可以切换 其他情况直接设置定点为当前模式
                ) {
                    mViewModel.setSweepType(0)
                    //定点清扫点击退出按钮处理
                    findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
                    robotMapApi.clearNavigationPose()
                    isEditAreaOrSpot = false
                    robotMapApi.setRectAreaPosListener(null)
                    findViewById<LinearLayout>(R.id.ll_status_point).visibility = View.GONE
                    return
                }
                //定点点击处理

                if (IotBase.currentDevProperties.custom_type == 1)
                    mViewModel.setPreferenceType(0)
                // The area drawing is cleared before spot editing starts, so both kinds of
                // selection never stay on the map together.
                robotMapApi.clearAreaMap()
                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                robotMapApi.resetSelectRoom(false)
                mViewModel.getMapByType(1,true)
                setSpotDetectListener()

                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                isEditAreaOrSpot = true
                isManualUser = true
                isSpot = true
                isArea = false
            }
        } else {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
        }
    }


    private fun setDustClean(){
        val dustState = IotBase.currentDevProperties.dust_action
        when (dustState) {
            // Dust states 0 and 3 start the station action only while charge_state is 1; states 1
            // and 2 ask for confirmation first, and any other state does nothing.
            0, 3 -> {
                val chargeState = IotBase.currentDevProperties.charge_state
                if (chargeState != 1) {
                    ToastUtils.show(getString(R.string.control_home_dust_base))
                } else {
                    mViewModel.startStationAction(3, 1)
                }
            }

            1, 2 -> {
                showDustTipDialog()
            }
        }
    }

    private fun showDustTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_end_dust))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Confirming sends action 3 with 0, the counterpart of the start call made
                    // with 1.
                    mViewModel.startStationAction(3, 0)
                }

                override fun onCancel() {
                }

            })
            .show(supportFragmentManager, "showDustTipDialog")

    }


}
