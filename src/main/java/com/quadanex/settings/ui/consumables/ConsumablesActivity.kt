/*
 * Lists a robot's consumables and opens a detail screen for the one tapped. getList builds the
 * beans locally. The types are 1 to 4, with total lifetimes of 360 for the main brush and 180 for
 * the side brush, filter and mop. The percent and remaining-time values come from the view model.
 * The list is built once in initView for the adapter and built again on each onResume. That way, a
 * reset done in ConsumableDetailActivity shows when the user returns. On a first start, getList
 * therefore runs twice.
 */
package com.quadanex.settings.ui.consumables

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityConsumablesBinding
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.adapter.ConsumableListAdapter
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.vm.ConsumableVM
import me.hgj.jetpackmvvm.util.putExtras

class ConsumablesActivity: BaseActivity<ConsumableVM, ActivityConsumablesBinding>() {

    private var consumableListAdapter : ConsumableListAdapter?= null

    override fun layoutId():Int = R.layout.activity_consumables

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        // Created here rather than in onResume because the RecyclerView needs its adapter before
        // the first layout.
        consumableListAdapter = ConsumableListAdapter(getList())

        findViewById<RecyclerView>(R.id.rv_consumable_list_view)
            .init(LinearLayoutManager(this),consumableListAdapter!!)
        consumableListAdapter?.setOnItemClickListener{adapter, _, position ->
            val item = adapter.data[position]
            // The bean goes under the key "consumable", which ConsumableDetailActivity reads and
            // casts back to ConsumableBean.
            startActivity(Intent(this, ConsumableDetailActivity::class.java).putExtras("consumable" to item!!))
        }

        LogUtilsRobot.d("debug song  ${IotBase.getCurrentDevProperties()}")
    }

    inner class ProxyClick{
        fun toAddDevice(){

        }
    }

    override fun onResume() {
        super.onResume()
        // Builds fresh beans rather than editing the old ones, so values changed by a reset are
        // recalculated.
        consumableListAdapter?.setList(getList())
        consumableListAdapter?.notifyDataSetChanged()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this) {
        }
    }

    /**
     * Each bean takes, in order: name, formatted use-time text, percent text with "%", tip (given
     * the lifetime), image, type, total lifetime and raw remaining time. For example, the main
     * brush calls getRemainingTime(1, 360) and getPercent(360, 1); the two calls take their
     * arguments in opposite order.
     */
    private fun getList():MutableList<ConsumableBean>{
        val list:MutableList<ConsumableBean> = mutableListOf<ConsumableBean>(
            ConsumableBean("${getString(R.string.settings_consumables_main_brush)}",
                getString(R.string.settings_consumables_use_time,"${mViewModel.getRemainingTime(1,360)}"),
                mViewModel.getPercent(360, 1).toString()+"%",
                getString(R.string.settings_consumables_tip_main_brush,360) ,R.mipmap.consumables_main_brush,1,360,
            mViewModel.getRemainingTime(1,360)),

            ConsumableBean("${getString(R.string.settings_consumables_side_brush)}",
                getString(R.string.settings_consumables_use_time,"${mViewModel.getRemainingTime(2,180)}"),
                mViewModel.getPercent(180, 2).toString()+"%",
                getString(R.string.settings_consumables_tip_side_brush,180) ,R.mipmap.consumables_side_brush,2,180,
                mViewModel.getRemainingTime(2,180)),

            ConsumableBean("${getString(R.string.settings_consumables_filter)}",
                getString(R.string.settings_consumables_use_time,"${mViewModel.getRemainingTime(3,180)}"),
                mViewModel.getPercent(180, 3).toString()+"%",
                getString(R.string.settings_consumables_tip_filter,180) ,R.mipmap.consumables_filter,3,180,
                mViewModel.getRemainingTime(3,180)),

            ConsumableBean("${getString(R.string.settings_consumables_mop)}",
                getString(R.string.settings_consumables_use_time,"${mViewModel.getRemainingTime(4,180)}"),
                mViewModel.getPercent(180, 4).toString()+"%",
                getString(R.string.settings_consumables_tip_mop,180) ,R.mipmap.consumables_mop,4,180,
                mViewModel.getRemainingTime(4,180)),

            )

        // These models have no mop, so the mop entry is dropped
        if ("330A" == IotBase.getProjectName()||"3i.330A" == IotBase.getProjectName()){
            // Index 3 is the mop only while the four entries keep this order, so inserting or
            // reordering beans above must update this index.
            list.removeAt(3)
        }

        // Holds four beans, or three on the listed projects.
        return list
    }
}
