/*
 * Shows one saved robot map, passed in as a MapBean extra, and lets the user make it the current
 * map, rename it or delete it. initView reads the bean, sets the button state, asks MapsVM for the
 * map and hooks robotMapApi to the map container. createObserver wires the rest of the flow: an
 * access-address result starts a cloud download, and the downloaded bytes are parsed into the map
 * view. MQTT replies arrive through the same observers and update the screen. The ProxyClick
 * actions only open confirmation dialogs whose OK sends a MapsVM request, so the UI changes only
 * when the matching device reply comes back.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityMapDetailBinding
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.RenameDialogBottom
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.mivevo.common.RobotMapApi

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class MapDetailActivity : BaseActivity<MapsVM, ActivityMapDetailBinding>() {

    /**
     * Null when the intent carries no "MapBean" extra; the actions then do nothing through
     * mapBean?.let, and map ids fall back to 0 or the device's current map id.
     */
    private var mapBean: MapBean? = null

    /**
     * Kept so onRenameConfirmed can read the typed text and onDestroy can dismiss the dialog.
     */
    var modifyNameDialog: RenameDialogBottom? = null
    /**
     * Pending new name, written just before renameMap is sent and copied into the title only when
     * the rename_map reply has code 0.
     */
    var mapName: String = ""
    private val robotMapApi = RobotMapApi()
    override fun layoutId(): Int = R.layout.activity_map_detail

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // Must be read before the toolbar and button setup below, which all depend on it.
        mapBean = intent.getParcelableExtra("MapBean")

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            // The title falls back to the activity's own title when no bean was passed.
            initClose(mapBean?.name ?: this@MapDetailActivity.title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }

        Timber.d("选中地图  详情 $mapBean")

        // Set-current is enabled only for an existing map that is not already the current one.
        findViewById<Button>(R.id.btn_set_current).isEnabled = mapBean != null && !mapBean!!.isCurrentMap
        //如果是当前地图
        if (mapBean != null && mapBean?.isCurrentMap == true) {
            findViewById<Button>(R.id.btn_set_current).alpha = 0.5f//半透明
            // For the current map, the delete icon is shown unless the device reports exactly one
            // map; for other maps the layout's visibility is left as is.
            findViewById<View>(R.id.ivDelete).visibility =
                if (IotBase.currentDevProperties.map_num != 1) View.VISIBLE else View.GONE
        }
        // With no bean the request uses id 0; the answer arrives through the observers registered
        // in createObserver.
        mViewModel.getMapById(mapBean?.id ?: 0, isShowDialog = true)
        robotMapApi.initMapView(this, findViewById(R.id.fl_map_detail))
        // Registered after initMapView so the view exists; every finished parse ends with a
        // relocation.
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                robotMapApi.reLocation()
            }

            override fun updateMapFinish() {

            }
        })
    }


    override fun createObserver() {
        super.createObserver()
        // All three observers are bound to this activity, so their callbacks stop with its
        // lifecycle.
        eventViewModel.onTransmitMessageEvent.observe(this, { onTransmitMessage(it) })
        mViewModel.getOSSAccessUrlLiveData.observe(this, { onDownloadAddressState(it) })
        // The payload is treated as non-null because onDownloadedMap takes a non-null array.
        mViewModel.downloadForByteArrayLiveData.observe(this, { onDownloadedMap(it!!) })
    }


    //*************************************MQTT********************************************
    private fun onTransmitMessage(it: MqttResp) {
        LogUtilsRobot.d("主界面收到回复 --->>>     topic=${it.topic}")
        //"设置为默认地图"回复消息|

        when (it.topic) {
            // Each branch compares the incoming topic with a reply topic built from the service
            // name, and code 0 is read as success in every branch.
            MqttTopicUtil.instance?.getDevServiceReplyTopic("set_cur_map") -> {
                run {

                    if (it.code == 0) {
                        ToastUtils.show(getString(R.string.set_success))

                        // On success the button is dimmed and disabled, the same state initView
                        // gives the current map.
                        findViewById<Button>(R.id.btn_set_current).apply {
                            alpha = 0.5f
                            isEnabled = false
                        }

                    } else {
                        ToastUtils.show(getString(R.string.set_failed))
                    }

                }

            }


            // A successful delete closes this screen; any other code shows nothing.
            MqttTopicUtil.instance?.getDevServiceReplyTopic("del_map") -> {
                if (it.code == 0) {
                    if (it.code == 0) {
                        ToastUtils.show(getString(R.string.del_success))
                        finish()
                    }
                }
            }

            // The title comes from the name stored in onRenameConfirmed, not from the reply.
            MqttTopicUtil.instance?.getDevServiceReplyTopic("rename_map") -> {
                if (it.code == 0) {
                    findViewById<TextView>(R.id.txt_title)?.apply {
                            text = mapName
                    }
                    ToastUtils.show(getString(R.string.set_success))
                } else {
                    ToastUtils.show(getString(R.string.set_failed))
                }


            }

        }
    }


    //*************************************获取下载地址回调********************************************
    //获取下载地址回调
    private fun onDownloadAddressState(it: ResultState<GetOSSAccessUrlResp?>) {
        LogUtilsRobot.d("地图下载地址  $it ")
        // parseState sends a success to the first lambda and an error to the second.
        parseState(
            it,
            downloadAddressSuccess@{
                // A success starts the byte download with the returned access data and its dir;
                // the loading dialog stays until onDownloadedMap or the error branch closes it.
                mViewModel.downLoadFromCloudStorage(it!!, it.dir)

            },
            {
                // On failure the loading dialog closes and the error message is shown.
                dismissLoading()
                ToastUtils.show(it.errorMsg)
            },
            null,
            false
        )
    }

    //下载地图回调
    private fun onDownloadedMap(it: ByteArray) {
        Timber.d("地图下载   ${it?.size} ")

        //将从服务器实时获得的地图数据传入算法库，解析得到用于渲染的坐标点数据
        robotMapApi.parseMapData(
            RobotMapApi.MAP_PUSH_GLOBAL_INFO,
            it,
            mapBean?.id ?: IotBase.currentDevProperties.current_map_id
        )
        robotMapApi.setBackground(null)
        Timber.d("地图下载 robotMapApi.mapHeadId  ${robotMapApi.mapHeadId}  ，${mapBean?.id} ")
        // The parsed header id is checked against the wanted map: with bean id 7 and a header id
        // of 5, the map is requested again, passing false where initView passed true; when the ids
        // match, the loading dialog is dismissed.
        if (robotMapApi.mapHeadId != ((mapBean?.id) ?: IotBase.currentDevProperties.current_map_id)) {
            mViewModel.getMapById(mapBean?.id ?: IotBase.currentDevProperties.current_map_id, false)
        } else {
            mViewModel.loadingChange.dismissDialog.postValue(true)
        }

    }



    //*************************************点击**********************************************
    inner class ProxyClick {
        //设置地图
        fun toSetCurrentMap() {
            // Setting the current map always starts with the map-changed warning rather than a
            // direct request.
            showToggleMapTipDialog()
        }

        fun toRenameMap() {
            showRenameMapDialog()
        }

        fun toDeleteMap() {
            showDeleteMapTipDialog()
        }

    }

    //*************************************弹框区****************************************************

    //*************************************设置当前地图弹框****************************************************************
    private fun showSetCurrentMapTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mapBean?.let { mViewModel.setCurrentMap(it.id) }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showSetCurrentMapTipDialog")
    }

    //*************************************切换地图弹框****************************************************************
    private fun showToggleMapTipDialog() {
        // A two-step confirmation: on OK an idle device is switched right away, while a busy one
        // gets a second warning whose OK sends the same setCurrentMap request.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.setting_map_changed_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    if (IotBase.isIdle()) {
                        mapBean?.let { mViewModel.setCurrentMap(it.id) }
                    } else {
                        showSetCurrentMapTipDialog()
                    }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showToggleMapTipDialog")
    }


    //*************************************重命名弹出窗口****************************************************************
    private fun showRenameMapDialog() {
        // A new dialog is built on every tap and replaces the previous reference.
        modifyNameDialog = RenameDialogBottom(this)
            .builder()
            ?.apply {
                setTitle(getString(R.string.settings_map_name))//重命名
                    ?.setEditTextHint(getString(R.string.settings_map_name_hint))
                    ?.setPositiveButton(getString(R.string.ok_sc)) {//确定
                        // Reading and checking the name happen in onRenameConfirmed.
                        onRenameConfirmed()
                    }
                    ?.setNegativeButton(getString(R.string.cancel) , null)
                    ?.show()
            }
    }

    private fun onRenameConfirmed() {
        // This local mapName shadows the field; the field is written only after the name passes
        // the empty check and a bean exists.
        var mapName = modifyNameDialog?.editText.toString()
        writeClickBtnLog("用户修改设备昵称" + IotBase.currentRobotInfo?.nikeName + "<-->" + modifyNameDialog?.editText)
        if (!TextUtils.isEmpty(mapName)) {
            mapBean?.let {
                this.mapName = mapName
                mViewModel.renameMap(
                    it.id,
                    mapName
                )
            }
        } else {
            // An empty name shows a toast and sends no request.
            ToastUtils.show(getString(R.string.settings_map_name_not_empty))
        }
    }


    //*************************************删除地图弹出窗口****************************************************************
    private fun showDeleteMapTipDialog() {
        // The positive button only sends deleteMap; the screen closes later, on the del_map reply
        // with code 0.
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_reset_map_tip))
            .setPositiveButton(getString(R.string.device_delete),{
                mapBean ?. let {
                    mViewModel.deleteMap(it.id)
                }
            })
            .setNegativeButton(getString(R.string.cancel) , null)
            .show()
    }


    /**
     * 过滤特殊字符
     */
    @Throws(PatternSyntaxException::class)
    fun stringFilter(str: String): String {
        // 清除掉所有特殊字符
        return Pattern.compile("[^a-zA-Z0-9`~!@#\$%^&*()+-=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]").matcher(str).replaceAll("").trim { it <= ' ' }
    }


    override fun onDestroy() {
        // The rename dialog is dismissed and its reference cleared before super.onDestroy, so no
        // dialog stays attached to the finishing activity.
        modifyNameDialog?.run {
            this.dismiss()
            modifyNameDialog = null
        }
        super.onDestroy()
    }

}
