/*
 * Lets the user draw virtual walls on the robot's map and save them. The initial map request leads
 * through an OSS access URL and a cloud download to a byte array that RobotMapApi parses into the
 * map view inside fl_wall_setting_map. The first parse after each resume relocates the view and
 * sets clean mode 27. ProxyClick adds walls of types 1 to 3, and saving hands the wall bytes to
 * setVirtualWall, whose success refreshes the map view and fetches the map again. While the robot
 * cleans, a dialog blocks editing, and each exit path sets isPauseClean as the "isReStart" result.
 */
package com.quadanex.maps.ui.wall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityWallSettingBinding
import com.quadanex.maps.vm.WallVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.parseState
import timber.log.Timber

class WallSettingActivity : BaseActivity<WallVM, ActivityWallSettingBinding>() {

    override fun layoutId(): Int = R.layout.activity_wall_setting

    private var mRobotWorkingDialog: RobotDialogBottom? = null

    /**
     * Read from the launching intent and returned unchanged as the "isReStart" result extra.
     */
    private var isPauseClean = false

    private val robotMapApi = RobotMapApi()

    /**
     * Reset to true in onResume, so the relocate-and-mode setup runs on the first parse after each
     * resume rather than on every map update.
     */
    private var firstLoad = true

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        isPauseClean = intent.getBooleanExtra("isPauseClean",false)

        // Only this first request passes true; the refetch after a successful save omits it.
        mViewModel.getMapByType(0, true)


        // Must be set up before any download arrives, since the byte array observer parses
        // straight into this view.
        robotMapApi.initMapView(this,findViewById(R.id.fl_wall_setting_map))
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener{
            override fun onParseFinish() {
                if (firstLoad) {
                    firstLoad = false
                    robotMapApi.reLocation()
                    robotMapApi.setCurrentCleanMode(27, true)
                }

            }

            override fun updateMapFinish() {
                // If the parsed map is older than the view model's timestamp, type 1 is downloaded
                // again. This repeats on each result until the timestamps match. It is checked once
                // the parse has run on the map's thread, not when it is queued.
                if (robotMapApi.getMapTimeStamp() < mViewModel.timeStamp) {
                    runOnUiThread { mViewModel.downloadFromCloudStore(1) }
                }
            }
        })
    }



    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this){
        }
        mViewModel.setVirtualWallLiveData.observe(this){
            if (it) {
                // 先更新地图数据 ，设置虚拟墙成功
                eventViewModel.updateMapViewEvent.postValue(true)
                ToastUtils.show(getString(R.string.set_success))
                // Fetches the map again after a successful set; a false result only shows the
                // failure toast.
                mViewModel.getMapByType(0)
            } else {
                ToastUtils.show(getString(R.string.set_failed))
            }
        }

        mViewModel.getOSSAccessUrlLiveData.observe(this){ resultState ->
            parseState(resultState,{
                // The access result and its dir are handed to the download, whose bytes arrive on
                // downloadForByteArrayLiveData.
                mViewModel.downLoadFromCloudStorage(it!!, it.dir)
            },{
                // On failure the loading indicator is hidden and the error message shown.
                dismissLoading()
                ToastUtils.show(it.errorMsg)
            }, null, false)
        }


        mViewModel.downloadForByteArrayLiveData.observe(this){
            if (it == null) return@observe
            // 下载地图数据 准备解析
            LogUtilsRobot.d("地图下载   "+"${it.size} ")
            // Parsed as global map info with third argument 1; once the parse finishes,
            // updateMapFinish compares timestamps and may download again.
            robotMapApi.parseMapData(RobotMapApi.MAP_PUSH_GLOBAL_INFO,it,1)
            robotMapApi.setBackground(null)
        }


        eventViewModel.devPropertyEvent.observe(this){
            // The dialog is built once and reused, and shows again on each property event while
            // cleaning. Its OK button returns isPauseClean and closes the screen. When cleaning
            // stops, a showing dialog is dismissed.
            if (IotBase.isCleaning()) {
                if (mRobotWorkingDialog == null) {
                    mRobotWorkingDialog = RobotDialogBottom(this@WallSettingActivity).builder()
                    mRobotWorkingDialog?.setMessage(getString(R.string.settings_area_master_working_set_later))
                    mRobotWorkingDialog?.setPositiveButton(getString(R.string.ok_sc)) {
                        setResult(RESULT_OK, Intent().putExtra("isReStart",isPauseClean))
                        finish()
                    }
                }
                if (mRobotWorkingDialog?.isShowing == false) {
                    mRobotWorkingDialog?.show()
                }
            } else {
                if (mRobotWorkingDialog?.isShowing == true){
                    mRobotWorkingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        firstLoad = true
    }

    inner class ProxyClick {

        fun toBack(){
            onBackPressed()
        }

        fun toAddLineWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            // The count returned by addWallArea is checked against 10, and 10 or more shows the
            // max-number toast; the other two wall types follow the same rule.
            if( robotMapApi.addWallArea(true,2) >= 10 ){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }

        fun toAddWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            if( robotMapApi.addWallArea(true,1) >= 10 ){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }

        fun toAddMopWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            if( robotMapApi.addWallArea(true,3) >= 10 ){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }


        fun toSave() {
            // Nothing is sent when no map view exists or eventMode is 1.
            if( robotMapApi.globalView == null )return

            if( robotMapApi.eventMode == 1 )return

            // When isValidWall is true, saving is refused with the wall-covers-robot toast.
            if (robotMapApi.isValidWall) {
                ToastUtils.show(getString(R.string.settings_wall_cover_robot))
                return
            }

            // wall count first, then one entry per wall
            val areaDataNew = robotMapApi.areaDataNew
            val virtualWallSet = java.util.ArrayList<Any>()
            virtualWallSet.add(areaDataNew.size)
            areaDataNew.forEach { ba ->
                virtualWallSet.add(ba)
            }
            // Two walls give [2, wallA, wallB]; no walls give [0, empty ByteArray], so an empty
            // set is still sent.
            if (areaDataNew.isEmpty()) {
                virtualWallSet.add(ByteArray(0))
            }

            mViewModel.setVirtualWall(virtualWallSet)
        }


    }



    /**
     * The result is set before super so the caller receives isReStart.
     */
    override fun onBackPressed() {
        Timber.d("onBackPressed isPauseClean "+isPauseClean)
        val intent = Intent().putExtra("isReStart",isPauseClean)
        setResult(Activity.RESULT_OK,intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels a pending map fetch so it cannot deliver after the screen is destroyed.
        if(mViewModel.getMapByTypeJob != null){
            mViewModel.getMapByTypeJob?.cancel()
            mViewModel.getMapByTypeJob = null
        }
        setResult(RESULT_OK, Intent().putExtra("isReStart",isPauseClean))
        finish()
        if (mRobotWorkingDialog?.isShowing == true) {
            mRobotWorkingDialog?.dismiss()
        }
        super.onDestroy()
    }
}
