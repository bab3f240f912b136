/*
 * Shows the seven weekdays, Sunday first, as a checkable list and returns the selection as a
 * bitmask. The incoming weekDays extra sets the initial check marks, and item taps flip each
 * entry's isChecked flag. The toolbar close action packs the checked positions into the day extra
 * with RESULT_OK before going back.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlanAddRepeatBinding
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.adapter.PlanRepeatListAdapter
import com.quadanex.settings.bean.PlanTimeInfo
import com.quadanex.settings.vm.SettingsVM

class PlanAddRepeatActivity :
    BaseActivity<SettingsVM, ActivityPlanAddRepeatBinding>() {
    /**
     * Starts empty and is filled with the weekday entries in initView.
     */
    val planRepeatListAdapter = PlanRepeatListAdapter(ArrayList())

    private val timePlanList = mutableListOf<PlanTimeInfo>()

    override fun layoutId(): Int {
        return R.layout.activity_plan_add_repeat
    }

    override fun initView(savedInstanceState: Bundle?) {
        //status bar
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (null != toolbar) {
            toolbar.initClose(
                title.toString(),
                R.mipmap.ic_arrow_left
            ) {
                // Bit i is set for each checked position i. For example, Sunday (0) and Wednesday
                // (3) checked gives 1 + 8 = 9. With no items checked, the value is 0.
                var day = 0
                if (planRepeatListAdapter.data.isNotEmpty()) {
                    for (i in 0 until planRepeatListAdapter.data.size) {
                        if (planRepeatListAdapter.data[i].isChecked) {
                            day = day or (1 shl i)
                        }
                    }
                }
                // The result is set before onBackPressed so it is in place when the screen closes.
                setResult(RESULT_OK, Intent().putExtra("day", day))
                onBackPressed()
            }
        }
        val weekDays = intent.getIntExtra("weekDays", 0)
        val repeat = intent.getIntExtra("repeat", 0)
        val dayString = arrayOf(
            getString(R.string.plan_week_sun),
            getString(R.string.plan_week_mon),
            getString(R.string.plan_week_tue),
            getString(R.string.plan_week_wed),
            getString(R.string.plan_week_thu),
            getString(R.string.plan_week_fri),
            getString(R.string.plan_week_sat)
        )
        for (i in dayString.indices) {
            val planTimeInfo = PlanTimeInfo()
            // Each label is the plan_day string followed by the weekday name.
            planTimeInfo.time = getString(R.string.plan_day) + dayString[i]
            // Bit i of weekDays decides whether day i starts checked. For example, weekDays 9
            // checks Sunday and Wednesday, and bits above 6 are never read.
            planTimeInfo.isChecked = (1 shl i) and weekDays > 0

            timePlanList.add(planTimeInfo)
        }
        planRepeatListAdapter.setList(timePlanList)
        findViewById<RecyclerView>(R.id.rv_plan_repeat_list_view).init(
            LinearLayoutManager(this), planRepeatListAdapter)
        // 设置item点击事件
        planRepeatListAdapter.setOnItemClickListener{ adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            for ((index, planTimeInfo) in timePlanList.withIndex()) {
                if (position == index) {
                    planTimeInfo.isChecked = !planTimeInfo.isChecked
                    adapter.notifyDataSetChanged()
                }
            }

            adapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()

    }


    /**
     * Bound to the layout's click variable but declares no handlers.
     */
    inner class ProxyClick {
    }
}
