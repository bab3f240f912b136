/*
 * Shows the robot's saved maps in a list and lets the user open one or start building a new one.
 * Each resume asks the view model for the list. The reply arrives on the shared event view model
 * as a message on the get_map_list service-reply topic, is converted to MapResp and replaces the
 * adapter contents. The list and an empty-state layout are then toggled by list size. ProxyClick
 * is bound to the layout and decides from IotBase's current device properties whether map creation
 * may start.
 */
package com.quadanex.maps.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityMapListBinding
import com.quadanex.maps.adapter.MapListAdapter
import com.quadanex.maps.bean.MapResp
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber

class MapListActivity: BaseActivity<MapsVM, ActivityMapListBinding>() {


    override fun layoutId(): Int = R.layout.activity_map_list

    /**
     * Starts empty and is filled only by the get_map_list reply handler, so a tapped position
     * always indexes the latest reply's list.
     */
    val mapListAdapter = MapListAdapter(arrayListOf())

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this@MapListActivity
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(),R.mipmap.ic_arrow_left) { onBackPressed() }
        val rvMapListView = findViewById<RecyclerView>(R.id.rv_map_list_view)
        rvMapListView.init(LinearLayoutManager(this), mapListAdapter)
        // Passes the tapped MapResp entry to MapDetailActivity under the extra key "MapBean".
        mapListAdapter.setOnItemClickListener { _,_,pos ->
            startActivity(Intent(this, MapDetailActivity::class.java).putExtras("MapBean" to mapListAdapter.data[pos]))
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume rather than once in initView, so returning from another screen
        // fetches the list again.
        mViewModel.getMapList()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this){
            LogUtilsRobot.d("地图列表 界面收到回复 --->>>   topic=${it.topic}")
            // Messages on any other topic fall through and are ignored.
            when (it.topic) {
                MqttTopicUtil.instance?.getDevServiceReplyTopic("get_map_list") -> {
                    Timber.d("地图列表 界面收到回复 --->>>   topic=${it.data}")
                    // The payload is serialized back to JSON and parsed again, turning the generic
                    // data into a typed MapResp.
                    val mapResp = Gson().fromJson(it.data.toJson(), MapResp::class.java)
                    mapListAdapter.setList(mapResp.mapList)
                    mapListAdapter.notifyDataSetChanged()
                    // The two visibility settings are complementary: an empty list hides the
                    // RecyclerView and shows map_none_layout, and any entries do the reverse.
                    findViewById<RecyclerView>(R.id.rv_map_list_view).visibility = if (mapResp.mapList.size > 0) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.map_none_layout).visibility = if (mapResp.mapList.size <= 0) View.VISIBLE else View.GONE
                    //解析 后台返回数据
                }
            }
        }
        // Heartbeat properties are only logged here; nothing on this screen reads them.
        eventViewModel.devStateEvent.observe(this){
            if (it.params != null) {
                Timber.d("设备心跳 " + Gson().fromJson(it.params.toJson(), DevProperties::class.java))
            }
        }
    }


    private fun showDeviceBuildMapTipDialog() {
        val dialog = WarningTipDialog.newInstance()
        dialog.setTitle(getString(R.string.note))
                .setContent(getString(R.string.settings_map_build_tip))
                .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                    override fun onCancel() {}

                    override fun onOK() {}
                })
                .show(supportFragmentManager,"createMapRobotDialog")
    }



    inner class ProxyClick {

        fun toCreateMap() {
            // Missing device properties count as zero maps, so creation is allowed; with map_num
            // at 5 or more a limit toast is shown and nothing opens.
            if ((IotBase.currentDevProperties?.map_num ?: 0) >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
                return
            }
            // The creation screen opens only when fault is neither 2112 nor 2110 and the robot is
            // not both in clean mode 7 and working; otherwise the build-in-progress toast is
            // shown.
            if (IotBase.currentDevProperties?.fault != 2112
                && IotBase.currentDevProperties?.fault != 2110
                && !(IotBase.getCleanMode() == 7 && IotBase.isWorkingAll())
            ) {
                startActivity(Intent(this@MapListActivity, MapCreateTipActivity::class.java).putExtras())
            } else {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
            }
        }
    }

    override fun onDestroy() {


        super.onDestroy()
    }

}
