/*
 * Builds seven PlanTimeInfo rows in init and binds them to a ListView through an anonymous
 * BaseAdapter; tapping a row flips its isChecked and redraws the list. Callers register the
 * negative and positive callbacks after construction. The buttons look the callbacks up only when
 * clicked, so registering after show() still works. The positive callback receives the live
 * timeList, not a copy, so the caller decides whether to dismiss the dialog and how to fold the
 * rows back into a mask.
 */
package com.quadanex.settings.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.quadanex.control.R
import com.quadanex.control.databinding.DialogSetPlanBinding
import com.quadanex.settings.bean.PlanTimeInfo

/**
 * 预约重复日期选择: one row per weekday, Sunday first, so row i is bit i of the repeat mask.
 * The rows start checked from the mask passed in; the positive button hands back the rows.
 */
class PlanSetDialog(activity: Activity, day: Int) : Dialog(activity, R.style.Theme_Light_Dialog) {

    private val binding = DialogSetPlanBinding.inflate(layoutInflater)
    private val timeList = mutableListOf<PlanTimeInfo>()
    private var negativeListener: (() -> Unit)? = null
    private var positiveListener: ((List<PlanTimeInfo>) -> Unit)? = null

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val weeks = intArrayOf(
            R.string.plan_week_sun, R.string.plan_week_mon, R.string.plan_week_tue, R.string.plan_week_wed,
            R.string.plan_week_thu, R.string.plan_week_fri, R.string.plan_week_sat
        )
        for (i in weeks.indices) {
            // Row i starts checked when bit i of day is set: for day 0x3E, rows 1 to 5 (Monday to
            // Friday) start checked and rows 0 and 6 do not. The label is the plan_day string
            // followed by the weekday name.
            timeList.add(PlanTimeInfo(activity.getString(R.string.plan_day) + activity.getString(weeks[i]), (1 shl i) and day > 0))
        }
        val adapter = object : BaseAdapter() {
            override fun getCount() = timeList.size
            override fun getItem(position: Int) = timeList[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled convertView keeps its old content, so both the text and the tick are
                // set on every call; resource 0 clears the tick on unchecked rows.
                val view = convertView ?: layoutInflater.inflate(R.layout.item_plan_select_list, parent, false)
                view.findViewById<TextView>(R.id.item_select_name_text).text = timeList[position].time
                view.findViewById<ImageView>(R.id.item_select_check_image)
                    .setImageResource(if (timeList[position].isChecked) R.mipmap.ic_tick_big else 0)
                return view
            }
        }
        binding.dialogHouseMapListview.adapter = adapter
        binding.dialogHouseMapListview.setOnItemClickListener { _, _, position, _ ->
            timeList[position].isChecked = !timeList[position].isChecked
            adapter.notifyDataSetChanged()
        }
        binding.dialogNegativeButtonPlan.setText(R.string.cancel)
        binding.dialogPositiveButtonPlan.setText(R.string.ok_sc)
        binding.dialogNegativeButtonPlan.setOnClickListener { negativeListener?.invoke() }
        // Neither button dismisses the dialog by itself; each listener has to call dismiss.
        binding.dialogPositiveButtonPlan.setOnClickListener { positiveListener?.invoke(timeList) }
    }

    fun setOnNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }

    fun setOnPositiveListener(listener: (List<PlanTimeInfo>) -> Unit) {
        positiveListener = listener
    }
}
