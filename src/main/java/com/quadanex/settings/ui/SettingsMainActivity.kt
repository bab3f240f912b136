/*
 * Settings hub for the currently selected robot. It renders switches, labels and row dimming from
 * the shared IotBase state, and routes taps on each row through ProxyClick to a view-model call, a
 * confirmation dialog or another screen. Most handlers first check MqttManager.isDeviceOffline()
 * and, for record, map, wall, area and plan screens, the privacy upload flags, then device
 * conditions such as faults, charge state and map count. Results come back through the observers
 * registered in createObserver: property events refresh the view, build_map and start_explore
 * replies switch to ControlMainActivity, and rename or delete results update IotBase and post JSON
 * MessageEvents on EventBus with codes 1, 2 and 3. The edgeValue field links toEdgeClean with the
 * property observer, so a pending edge-mode change holds back refreshes until the reported
 * cleanMode matches it.
 */
package com.quadanex.settings.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.MessageEvent
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivitySettingsMainBinding
import com.quadanex.control.ui.ControlMainActivity
import com.quadanex.maps.ui.MapListActivity
import com.quadanex.maps.ui.area.AreaEditActivity
import com.quadanex.maps.ui.wall.WallSettingActivity
import com.quadanex.res.dialog.RenameDialogBottom
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.ui.consumables.ConsumablesActivity
import com.quadanex.settings.ui.help.RobotHelpActivity
import com.quadanex.settings.ui.more.MoreSettingActivity
import com.quadanex.settings.ui.more.PrivacyPolicyActivity
import com.quadanex.settings.ui.plan.PlansActivity
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.ui.record.CleanRecordActivity
import com.quadanex.settings.ui.robot.RobotSettingActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.putExtras
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.HashMap

/**
 * Keeps no copy of the device state: every value shown is read from IotBase when a view is
 * refreshed, so the screen reflects whatever the latest property event or view-model call stored
 * there.
 */
@Suppress("NAME_SHADOWING")
class SettingsMainActivity : BaseActivity<SettingsVM, ActivitySettingsMainBinding>() {

    /**
     * Read from the launching intent's "hasNewDeviceVersion" extra on every onResume. It defaults
     * to false when the extra is absent, which hides the new-version marker.
     */
    private var hasNewDeviceVersion: Boolean = false
    /**
     * Held so the modifyDevNameLiveData observer can read the text the user typed. While it is
     * null, that observer drops rename results. It is cleared in onDestroy.
     */
    var modifyNameDialog: RenameDialogBottom? = null


    override fun layoutId(): Int = R.layout.activity_settings_main
    /**
     * Binds ProxyClick as the layout's click handler and wires the toolbar back arrow. It then
     * adjusts rows by IotBase.projectName: "M1s" shows the mop-wash, mop-dry and
     * water-electrolysis rows, "330LC1" hides the carpet-turbo row, and any other name keeps the
     * layout defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        when(IotBase.projectName){
            "M1s" -> {
                findViewById<FrameLayout>(R.id.fl_clean_mop).visible()
                findViewById<FrameLayout>(R.id.fl_dry_mop).visible()
                findViewById<FrameLayout>(R.id.fl_water_elect).visible()
            }
            "330LC1" -> {
                findViewById<FrameLayout>(R.id.fl_setting_carpet_turbo).gone()
            }
            else -> {}
        }

        // Offline dimming is applied only once, at creation. The seven rows that initDataView also
        // handles get their opacity set again on every resume.
        showOfflineView()
    }

    /**
     * Runs each time the screen returns to the front, so the version marker, the property request,
     * the view contents and the schedule count all reload after a sub-screen closes.
     */
    override fun onResume() {
        super.onResume()
        hasNewDeviceVersion = intent.getBooleanExtra("hasNewDeviceVersion", false)
        Timber.d(" hasNewDeviceVersion=   $hasNewDeviceVersion")
            findViewById<ImageView>(R.id.iv_setting_robot_new_version).visibility =
                if (hasNewDeviceVersion) View.VISIBLE else View.GONE
        // initDataView, called right after this, renders what IotBase holds at that moment. The
        // devPropertyEvent observer renders again whenever properties are reported.
        mViewModel.getProperty()
        initDataView()
        mViewModel.getOrder()
    }

    override fun createObserver() {
        super.createObserver()
        // On success, the typed text becomes the robot's nickname in IotBase, the name label is
        // updated and updateDeviceName broadcasts the change. No error callback is passed to
        // parseState.
        mViewModel.modifyDevNameLiveData.observe(this) { state ->
            val dialog = modifyNameDialog ?: return@observe
            parseState(state, {
                // The text is stored as typed, without trimming, matching what was sent to
                // modifyDevName.
                IotBase.currentRobotInfo?.nikeName = dialog.editText.toString()
                findViewById<TextView>(R.id.tv_robot_name).text = IotBase.currentRobotInfo?.nikeName
                updateDeviceName()
            })
        }

        // Any emission, whatever its value, opens the find-robot notice.
        mViewModel.findDeviceLiveData.observe(this) {
            showFindRobotDialog()
        }


        // Worked example: turning edge cleaning on stores edgeValue 0. While cleanMode is not 1
        // the right side evaluates to 0, the two are equal and the refresh is skipped, so the
        // switch keeps the user's position. Once cleanMode reports 1 the right side becomes 2 and
        // the refresh goes ahead. Turning edge cleaning off stores 2, and refreshes are skipped
        // while cleanMode is still 1.
        eventViewModel.devPropertyEvent.observe(this) {
            Timber.i("createObserver:edgeValue $edgeValue")
            // Skip refreshing while the requested edge mode has not been reported yet
            if (edgeValue != -1 && edgeValue == if (IotBase.cleanMode == 1) 2 else 0) {
                return@observe
            }
            // The pending property job is cancelled, its loading dialog dismissed and edgeValue
            // reset to -1 only in this branch. When no job is pending, edgeValue keeps its last
            // value.
            if (mViewModel.getDevPropertyJob != null) {
                mViewModel.getDevPropertyJob?.cancel()
                mViewModel.getDevPropertyJob = null
                mViewModel.loadingChange.dismissDialog.postValue(true)
                edgeValue = -1
            }
            initDataView()
        }
        // Reacts only to the build_map and start_explore service replies that carry code 0. In
        // those cases it opens the control screen in a new task and finishes this one, and
        // start_explore also shows a toast. Other topics and non-zero codes are ignored.
        eventViewModel.onTransmitMessageEvent.observe(this) {
            if (it.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("build_map")) {
                if (it.code == 0) {
                    startActivity(Intent(this, ControlMainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.putExtras())
                    finish()
                }
            } else if (it.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("start_explore")) {
                if (it.code == 0) {
                    startActivity(Intent(this, ControlMainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.putExtras())
                    ToastUtils.show(getString(R.string.settings_start_quickly_build_map))
                    finish()
                }
            }
        }

        mViewModel.resetFactoryJobLiveData.observe(this) {
        }
        // On success the deletion is broadcast (code 2) before the device-list event (code 3). On
        // error only a log entry is written.
        mViewModel.deleteDeviceLiveData.observe(this) {
            LogUtilsRobot.d("删除设备列表  : $it")
            parseState(it, {
                updateDeleteDevice()
                startActivityDeviceList()
            }, {
                LogUtilsRobot.e("deleteDevice error : $it")
            })
        }

        // Shows the "none" text when orderDataLite.enable is 0. Otherwise it fills the task-count
        // string with that number; for example, enable 3 gives the count text with "3".
        mViewModel.getOrderLiveData.observe(this) {
            Timber.d("预约列表 --->>>    ${it.orderDataLite}")
            val res=if (it.orderDataLite.enable==0){
                getString(R.string.settings_plan_none)
            }else{
                getString(R.string.settings_plan_clean_task_count,"${it.orderDataLite.enable}")
            }
            findViewById<TextView>(R.id.tv_settings_plan_count).text=res
        }
    }


    /**
     * Posts a MessageEvent whose JSON carries code 2 and the current robot's deviceSn. A null
     * currentRobotInfo makes !! throw inside the try, which only logs, so no event is posted in
     * that case.
     */
    internal fun updateDeleteDevice() {
        try {
            val param = HashMap<String, Any?>().also {
                it["code"] = 2
                it["sn"] = IotBase.currentRobotInfo!!.deviceSn
            }
            EventBus.getDefault().post(MessageEvent(param.toJson()))
        } catch (e: Exception) {
            LogUtilsRobot.e("updateDeleteDevice error  : $e")
        }
    }

    /**
     * Posts a MessageEvent whose JSON holds only code 3. It is sent after updateDeleteDevice in
     * the delete-success path.
     */
    internal fun startActivityDeviceList() {
        try {
            val param = HashMap<String, Any?>().also {
                it["code"] = 3
            }
            EventBus.getDefault().post(MessageEvent(param.toJson()))
        } catch (e: Exception) {
            LogUtilsRobot.e("startActivityDeviceList error  : $e")
        }
    }


    /**
     * Copies stored values into the views and requires IotBase.currentDevProperties to be
     * non-null, since each !! here throws otherwise. A switch is on only when its value equals 1,
     * with null counting as off. The edge switch follows cleanMode == 1 instead of a property.
     */
    private fun initDataView() {
        findViewById<TextView>(R.id.tv_robot_name).text = IotBase.currentRobotInfo?.nikeName
        findViewById<TextView>(R.id.tv_setting_robot_version).text =
            IotBase.currentDevProperties!!.firmware
        findViewById<Switch>(R.id.repeat_clean_switch).isChecked =
            IotBase.currentDevProperties!!.repeat_state != null && IotBase.currentDevProperties!!.repeat_state == 1
        findViewById<Switch>(R.id.edge_clean_switch).isChecked =
            IotBase.cleanMode == 1
        findViewById<Switch>(R.id.water_elect_switch).isChecked =
            IotBase.currentDevProperties!!.electrolysis != null && IotBase.currentDevProperties!!.electrolysis == 1
        updateQuietText()
        // Off when privacy is null or carpet_turbo is anything but 1.
        findViewById<Switch>(R.id.setting_carpet_turbo_switch).isChecked =
            IotBase.currentDevProperties!!.privacy != null && IotBase.currentDevProperties!!.privacy?.carpet_turbo == 1

        // The record row follows record_uploads and the six rows below follow map_uploads. Each is
        // dimmed to 0.35 when its flag is 1 or the device is offline, and set back to fully opaque
        // otherwise.
        findViewById<FrameLayout>(R.id.fl_cleaning_record).alpha =
            if (IotBase.currentDevProperties!!.privacy?.record_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_map_list).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_wall_seeting).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_area_edit).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_plans).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_create_map).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
        findViewById<FrameLayout>(R.id.fl_reset_map).alpha =
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1 || MqttManager.isDeviceOffline()) 0.35f else 1f
    }

    /**
     * Only ever lowers opacity. Of these rows, only the seven handled by initDataView are raised
     * back when the device is online. Dimming is visual only: taps still reach ProxyClick, which
     * checks offline state itself.
     */
    private fun showOfflineView(){
        if (MqttManager.isDeviceOffline()){
            findViewById<FrameLayout>(R.id.fl_cleaning_record).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_map_list).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_wall_seeting).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_area_edit).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_clean_mop).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_dry_mop).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_plans).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_ai_recognition).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_edge_cleaning).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_setting_repeat).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_quiet_setting).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_setting_carpet_turbo).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_create_map).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_water_elect).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_reset_map).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_consumables).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_find_robot).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.id_robot_setting).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_set_robot_name).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_robot_upgrade).alpha =
                0.35f
            findViewById<FrameLayout>(R.id.fl_reset_factory).alpha =
                0.35f
        }

    }


    /**
     * -1 means no edge-mode change is pending. 0 is stored after asking to turn edge cleaning on
     * and 2 after asking to turn it off. The devPropertyEvent observer compares it with cleanMode
     * to decide whether to refresh, and resets it.
     */
    private var edgeValue = -1
    /**
     * Click targets bound through mDatabind.click. Each handler that talks to the robot starts
     * with the same offline check and toast; toHelp and toMoreSetting open their screens without
     * it.
     */
    inner class ProxyClick {
        fun toRecord() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // A record-upload flag of 1 shows the privacy prompt instead of opening the record
            // list. A null privacy or null properties object passes this check.
            if (IotBase.currentDevProperties?.privacy?.record_uploads == 1) {
                showToPrivacySecurityToOpenRecordDialog()
                return
            }
            startActivity(Intent(this@SettingsMainActivity, CleanRecordActivity::class.java).putExtras())
        }

        fun toMaps() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // Unlike toRecord, this reads currentDevProperties with !!, so it requires properties
            // to be loaded. The same holds for the wall, area and plan handlers.
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            startActivity(Intent(this@SettingsMainActivity, MapListActivity::class.java).putExtras())
        }

        fun toWallSetting() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            setWallEdit()
        }

        fun toCleanMop() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            cleanMop()
        }

        fun toDryMop() {
            if (MqttManager.isDeviceOffline()) {
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                 return
            }
            dryMop()
        }

        fun toAreaEdit() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            setAreaEdit()
        }

        fun toPlans() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            if (IotBase.currentDevProperties!!.privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            startActivity(Intent(this@SettingsMainActivity, PlansActivity::class.java).putExtras())
        }

        fun toAiRecognition() {

        }

        fun toWaterElect() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // Sends 1 or 0 from the switch's checked state at the moment the handler runs.
            // initDataView later sets the switch again from the reported electrolysis value.
            mViewModel.setPropertyElectrolysis(if (findViewById<Switch>(R.id.water_elect_switch).isChecked) 1 else 0)
        }

        /**
         * Turning on is sent directly only when work_mode is exactly 0. A null or other work_mode
         * shows a warning whose OK sends the request and whose cancel unchecks the switch. Turning
         * off is sent unconditionally as setSweepType(0).
         */
        fun toEdgeClean() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }

            LogUtilsRobot.d("切换沿边" + findViewById<Switch>(R.id.edge_clean_switch).isChecked)
            if (findViewById<Switch>(R.id.edge_clean_switch).isChecked) {
                if (IotBase.currentDevProperties!!.work_mode != null && IotBase.currentDevProperties!!.work_mode == 0) {
                    edgeValue = 0
                    // This branch runs only when the switch is checked, so the request here is
                    // setSweepType(2).
                    mViewModel.setSweepType(if (findViewById<Switch>(R.id.edge_clean_switch).isChecked) 2 else 0)
                } else {
                    showEdgeCleanStopCleanTipDialog()
                }
            } else {
                edgeValue = 2
                mViewModel.setSweepType(0)
            }


        }

        fun toRepeatClean() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // Same pattern as toWaterElect: 1 when the repeat switch is checked, 0 otherwise.
            mViewModel.setPropertyRepeat(if (findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
        }

        fun toQuiet() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            startActivity(Intent(this@SettingsMainActivity, QuietSettingActivity::class.java).putExtras())
        }

        fun toSetCarpetTurbo() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // Sends 1 or 0 from the carpet-turbo switch. initDataView reads the result back from
            // privacy.carpet_turbo.
            mViewModel.setCarpetTurbo(if (findViewById<Switch>(R.id.setting_carpet_turbo_switch).isChecked) 1 else 0)
        }

        fun toCreateMap() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // Checks run in order: a build already in progress (fault 2112 or 2110, or cleanMode 7
            // while isWorkingAll), then the map limit, then the charge state. Only when all three
            // pass is the confirmation shown.
            if (IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2112
                ||(IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2110)
                ||(IotBase.cleanMode == 7 && IotBase.isWorkingAll())
                ) {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return
            }
            // A null map_num counts as 0. For example, 4 maps passes, while 5 or more stops here.
            if (IotBase.currentDevProperties!!.map_num ?: 0 >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
                return
            }
            // Building requires charge_state to be exactly 1; null is treated as not met.
            if (IotBase.currentDevProperties!!.charge_state == null || IotBase.currentDevProperties!!.charge_state != 1) {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
                return
            }
            // The actual request is sent from the dialog's OK button.
            showCreateMapDialog()
        }

        fun toResetMap() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // No device-state checks here; only the confirmation guards the reset.
            showResetMapDialog()
        }

        fun toConsumables() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            startActivity(Intent(this@SettingsMainActivity, ConsumablesActivity::class.java).putExtras())
        }

        fun toFindRobot() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            // The confirmation is not shown here; the findDeviceLiveData observer opens it when
            // the result arrives.
            mViewModel.findDevice()
        }

        fun toRobotSetting() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            startActivity(Intent(this@SettingsMainActivity, RobotSettingActivity::class.java).putExtras())
        }

        fun toPrivacySecurity() {
        }

        /**
         * The dialog's OK triggers both a factory reset and a delayed deletion.
         */
        fun toDeleteRobot() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            showDeleteRobotDialog()
        }

        /**
         * Requires currentRobotInfo to be non-null, because the dialog is prefilled with its
         * nickname through !!.
         */
        fun toSetRobotName() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            showSetRobotNameDialog()
        }

        fun toRobotUpgrade() {
            if (MqttManager.isDeviceOffline()){
                ToastUtils.show(getString(R.string.control_device_offline_toast))
                return
            }
            startActivity(Intent(this@SettingsMainActivity, RobotUpgradeActivity::class.java).putExtras())
        }

        fun toHelp() {
            startActivity(Intent(this@SettingsMainActivity, RobotHelpActivity::class.java).putExtras())
        }

        fun toMoreSetting() {
            startActivity(Intent(this@SettingsMainActivity, MoreSettingActivity::class.java).putExtras())
        }


    }

    /**
     * The positive button opens PrivacyPolicyActivity; cancel only closes the dialog. The record
     * variant below differs only in its message text.
     */
    private fun showToPrivacySecurityToOpenMapDialog() {
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                startActivity(Intent(this, PrivacyPolicyActivity::class.java).putExtras())
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    private fun showToPrivacySecurityToOpenRecordDialog() {
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_records_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                startActivity(Intent(this, PrivacyPolicyActivity::class.java).putExtras())
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * Proceeds unless charge_state is exactly 0; null also proceeds. While station_act is 1 a
     * toast replaces the dialog. Otherwise the dialog is shown, and confirming sends
     * startStationAction(1, 1).
     */
    private fun cleanMop() {
        if (IotBase.currentDevProperties!!.charge_state == null || IotBase.currentDevProperties!!.charge_state != 0) {
            if (IotBase.currentDevProperties!!.station_act != null && IotBase.currentDevProperties!!.station_act == 1) {
                ToastUtils.show(getString(R.string.home_clean_mop_title))
                return
            }
            showCleanMopDialog()
        } else {
            ToastUtils.show(getString(R.string.settings_map_build_tip))
        }
    }

    private fun showCleanMopDialog() {
        RobotDialogBottom(this)
            .builder()
            .setMessage(getString(R.string.setting_clean_mop_dialog))
            .setPositiveButton(getString(R.string.ok_sc)) {
                mViewModel.startStationAction(1, 1)
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * Same charge check as cleanMop. station_act 1 blocks with a toast, and station_act 2 switches
     * the dialog to its stop-drying text and request.
     */
    private fun dryMop() {
        if (IotBase.currentDevProperties!!.charge_state == null || IotBase.currentDevProperties!!.charge_state != 0) {
            if (IotBase.currentDevProperties!!.station_act != null && IotBase.currentDevProperties!!.station_act == 1) {
                ToastUtils.show(getString(R.string.fault_title_2015))
                return
            }
            showDryMopDialog(IotBase.currentDevProperties!!.station_act != null && IotBase.currentDevProperties!!.station_act == 2)
        } else {
            ToastUtils.show(getString(R.string.settings_map_build_tip))
        }
    }

    /**
     * With the air-dry text, confirming sends startStationAction(2, 1). When isDryingMop is true
     * it uses the stop text and sends (2, 0).
     */
    private fun showDryMopDialog(isDryingMop: Boolean) {
        var message = getString(R.string.setting_air_dry_mop_dialog)
        if (isDryingMop)
            message = getString(R.string.setting_stop_air_dry_mop_dialog)
        RobotDialogBottom(this)
            .builder()
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok_sc)) {
                mViewModel.startStationAction(2, if (!isDryingMop) 1 else 0)
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * Stores the dialog in modifyNameDialog so the rename observer can later read its text. The
     * name is limited to 24 characters and prefilled with the current nickname.
     */
    fun showSetRobotNameDialog() {
        modifyNameDialog = RenameDialogBottom(this).builder()
        modifyNameDialog?.setTitle(getString(R.string.settings_commons_device_name_modify))
        modifyNameDialog
                ?.setEditTextMaxNum(24)?.setEditText(IotBase.currentRobotInfo!!.nikeName)
                ?.setEditTextHint(getString(R.string.settings_commons_device_name_modify_hint))
                ?.setPositiveButton(getString(R.string.ok_sc)) {
                    // The log entry is written before validation, so it records rejected blank
                    // entries too.
                    writeClickBtnLog("用户修改设备昵称${IotBase.currentRobotInfo?.nikeName}<-->${modifyNameDialog?.editText.toString()}")
                    // Blank or whitespace-only input shows a toast and sends nothing. Any other
                    // input is sent untrimmed together with the robot's deviceId.
                    if (modifyNameDialog?.editText.toString().trim().isEmpty()) {
                        ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                        return@setPositiveButton
                    }
                    mViewModel.modifyDevName(
                        modifyNameDialog?.editText.toString(),
                        IotBase.currentRobotInfo?.deviceId
                    )
                }
                ?.setNegativeButton(getString(R.string.cancel), null)
                ?.show()
        IotBase.currentRobotInfo?.nikeName
    }

    /**
     * Single-button notice whose button has no action; it is opened by the findDeviceLiveData
     * observer.
     */
    private fun showFindRobotDialog() {
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.settings_find_sweeper_tip))

            .setPositiveButton(getString(R.string.ok_sc)) {

            }

            .show()
    }

    /**
     * OK chooses the request by project. The onTransmitMessageEvent observer handles the build_map
     * and start_explore replies by opening the control screen.
     */
    private fun showCreateMapDialog() {
        WarningCenterTipDialog.newInstance().setTitle(getString(R.string.settings_record_quickly_map))
            .setContent(getString(R.string.settings_create_map_tip))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // "330LC1" starts exploration. Other projects call buildMap(1) inside
                    // mViewModel.launch, and any error is shown as its message, or as the
                    // exception text when the message is null.
                    if (IotBase.projectName == "330LC1"){
                        mViewModel.startExplore()
                    }else{
                        mViewModel.launch({
                            mViewModel.buildMap(1)
                        }, {
                            ToastUtils.show(it.message ?: it.toString())
                        })
                    }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "createMapRobotDialog")
    }

    private fun showDeviceBuildMapTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_map_build_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "createMapRobotDialog")
    }

    /**
     * OK calls resetMap. No result of that call is observed on this screen.
     */
    private fun showResetMapDialog() {
        WarningCenterTipDialog.newInstance().setTitle(getString(R.string.settings_reset_map))
            .setContent(getString(R.string.settings_reset_map_tip))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.resetMap()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "resetMapRobotDialog")
    }

    private fun showRestFactoryRobotDialog() {
        WarningCenterTipDialog.newInstance().setTitle(getString(R.string.settings_reset_factory_confirm))
            .setContent(getString(R.string.settings_reset_factory_confirm_tip))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.resetFactory()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showRestFactoryRobotDialog")
    }

    /**
     * OK requests a factory reset and then deletes the device by serial number. The
     * deleteDeviceLiveData observer broadcasts the deletion once it succeeds.
     */
    private fun showDeleteRobotDialog() {
        WarningCenterTipDialog.newInstance().setTitle(getString(R.string.settings_delete_robot_confirm))
            .setContent(getString(R.string.settings_delete_robot_confirm_tip))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    Log.i(
                        "info",
                        "deleteDeviceByDeviceSn00==" + IotBase.currentRobotInfo!!.deviceSn
                    )
                    mViewModel.resetFactory()
                    val tv_robot_name = findViewById<TextView>(R.id.tv_robot_name)
                    // The deletion runs 200 ms after the reset request, posted on the name label's
                    // view. deviceSn is read with !! when the delayed block runs, not when OK is
                    // pressed.
                    tv_robot_name.postDelayed({
                        mViewModel.deleteDeviceByDeviceSn(IotBase.currentRobotInfo!!.deviceSn)
                    }, 200)
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "deleteRobotDialog")
    }

    /**
     * The begin and end times are split by 60 into hour and minute. For example, 1320 and 420 give
     * 22:00 and 7:00, and since 22 > 7 the end time gets the next-day label. Only the hours are
     * compared.
     */
    private fun updateQuietText() {
        var intHour = IotBase.currentDevProperties!!.quiet_begin_time / 60
        var intMin = IotBase.currentDevProperties!!.quiet_begin_time % 60
        var endHour = IotBase.currentDevProperties!!.quiet_end_time / 60
        var endMin = IotBase.currentDevProperties!!.quiet_end_time % 60
        if (IotBase.currentDevProperties?.quiet_is_open == 1) {
            var formatTime = TimeUtils.getFormatTime(this, intHour, intMin)
            var endTime = TimeUtils.getFormatTime(this, endHour, endMin)
            var time: String = if (intHour > endHour) {
                formatTime + "-" + getString(R.string.settings_quiet_next_day) + endTime + " " + getString(
                    R.string.settings_quiet
                )
            } else {
                "$formatTime-$endTime " + getString(R.string.settings_quiet)
            }
            findViewById<TextView>(R.id.tv_setting_quiet_time).text = time
        } else {
            findViewById<TextView>(R.id.tv_setting_quiet_time).text = getString(R.string.settings_quiet_closed)
        }
    }

    /**
     * OK stores edgeValue 0 and sends the sweep type taken from the switch. Cancel unchecks the
     * switch, so the view again matches the unchanged mode.
     */
    private fun showEdgeCleanStopCleanTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_mode_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    edgeValue = 0
                    mViewModel.setSweepType(if (findViewById<Switch>(R.id.edge_clean_switch).isChecked) 2 else 0)
                }

                override fun onCancel() {
                    findViewById<Switch>(R.id.edge_clean_switch).isChecked = false
                }
            })
            .show(supportFragmentManager, "showEdgeCleanStopCleanTipDialog")
    }

    private fun showRepeatCleanStopCleanTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        controlClean(0)
                        mViewModel.setPropertyRepeat(if (findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
                    }, {
                    })
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showEdgeCleanStopCleanTipDialog")
    }

    /**
     * Guards run in order: a build in progress (fault 2112 or 2110, or cleanMode 7 while
     * isWorkingAll), then no maps (map_num 0; null passes), then returning to base. While
     * cleaning, a pause prompt is shown; otherwise the wall screen opens with isPauseClean set to
     * false.
     */
    private fun setWallEdit() {
        if (IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2112
            ||(IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2110)
            ||(IotBase.cleanMode == 7 && IotBase.isWorkingAll()) ) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        if (IotBase.currentDevProperties!!.map_num != null && IotBase.currentDevProperties!!.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }
        if (IotBase.isGoHome2()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
        } else if (IotBase.isCleaning()) {
            showWallEditStopCleanTipDialog()
        } else {
            startActivity(Intent(this, WallSettingActivity::class.java).putExtras("isPauseClean" to false))
        }
    }

    /**
     * Uses the same first three guards as setWallEdit. The prompt here is triggered by working,
     * paused or fault 2102, and it sends controlClean(0) before opening the area editor.
     */
    private fun setAreaEdit() {
        if (IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2112
            ||(IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2110)
            ||(IotBase.cleanMode == 7 && IotBase.isWorkingAll()) ) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        if (IotBase.currentDevProperties!!.map_num != null && IotBase.currentDevProperties!!.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }
        if (IotBase.isGoHome2()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
        } else if (IotBase.isWorking() || IotBase.isPause() || (IotBase.currentDevProperties!!.fault != null && IotBase.currentDevProperties!!.fault == 2102)) {
            showAreaEditStopCleanTipDialog()
        } else {
            startActivity(Intent(this, AreaEditActivity::class.java).putExtras())
        }
    }

    /**
     * OK sends controlClean(2) and then opens the wall screen for result 1003 with isPauseClean
     * set to true. Errors inside the launched block go to the empty handler.
     */
    private fun showWallEditStopCleanTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_walls_set_pause_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        controlClean(2)
                        startActivityForResult(
                            Intent(this@SettingsMainActivity, WallSettingActivity::class.java).putExtras("isPauseClean" to true),
                            1003
                        )
                    }, {
                    })
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showWallEditStopCleanTipDialog")
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (data != null && data.hasExtra("isReStart")) {
                controlClean(1)
            }
        }
    }

    /**
     * Sends value as a command for the current IotBase.cleanMode. Mode 1 goes to room cleaning
     * with flag 1, mode 4 to point cleaning, mode 6 to zone cleaning, and any other mode to room
     * cleaning with flag 0; both room calls pass an empty list. For example, cleanMode 6 with
     * value 2 calls setZoneClean(2).
     */
    internal fun controlClean(value: Int) {
        when (IotBase.cleanMode) {
            1 -> {
                mViewModel.setRoomClean(1, value, arrayListOf())
            }
            4 -> {
                mViewModel.setPointClean(value)
            }
            6 -> {
                mViewModel.setZoneClean(value)
            }
            else -> {
                mViewModel.setRoomClean(0, value, arrayListOf())
            }
        }
    }

    /**
     * OK sends controlClean(0) for the current mode and then opens the area editor without waiting
     * for a result.
     */
    private fun showAreaEditStopCleanTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        controlClean(0)
                        startActivity(Intent(this@SettingsMainActivity, AreaEditActivity::class.java).putExtras())
                    }, {
                    })
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showAreaEditStopCleanTipDialog")
    }

    /**
     * Dismisses the rename dialog and drops the reference before teardown, so the rename observer
     * ignores any late result.
     */
    override fun onDestroy() {
        if (modifyNameDialog!=null){
            modifyNameDialog?.dismiss()
            modifyNameDialog=null
        }
        super.onDestroy()
    }

    /**
     * Broadcasts code 1 with the serial (an empty string when unknown) and the new nickname. Any
     * exception while building or posting is caught without logging.
     */
    private fun updateDeviceName() {
        try {
            val param = HashMap<String, Any?>().also {
                it["code"] = 1
                it["sn"] = IotBase.currentRobotInfo?.deviceSn ?: ""
                it["deviceName"] = IotBase.currentRobotInfo?.nikeName
            }
            EventBus.getDefault().post(MessageEvent(param.toJson()))
        } catch (e: Exception) {
        }
    }

}
