/*
 * Shows the device's scheduled cleaning plans in a list and asks for them again through the view
 * model each time the screen resumes. Plans arrive on two paths: the view model's order LiveData
 * and MQTT replies on the get_order service reply topic. Both paths toggle the empty placeholder,
 * sort plans by time of day and replace the adapter's list. Tapping a plan opens the edit screen
 * with that plan, the add button opens it empty unless five plans exist, and a row's switch saves
 * that plan at once.
 */
package com.quadanex.settings.ui.plan330

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlans330Binding
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.init
import com.quadanex.settings.adapter.PlanList330Adapter
import com.quadanex.settings.bean.Order330
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.PlanVM330

import java.util.Collections

import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.putExtras

import timber.log.Timber

class Plans330Activity : BaseActivity<PlanVM330, ActivityPlans330Binding>() {
    /**
     * Starts empty. Its data list is what item clicks index into and what the five-plan limit
     * counts.
     */
    private val planListAdapter = PlanList330Adapter(arrayListOf())

    private var timeStamp: Int = 0

    override fun layoutId() = R.layout.activity_plans_330

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        Timber.d("预约清扫界面")
        findViewById<RecyclerView>(R.id.rv_plan_list_view).init(LinearLayoutManager(this), planListAdapter)
        planListAdapter.setOnItemClickListener { _, _, i ->
            LogUtilsRobot.d("预约 -- ${planListAdapter.data[i]}")
            startActivity(Intent(this, PlanAdd330Activity::class.java).putExtras("OrderData" to planListAdapter.data[i]))
        }
        // 列表中的快捷开关：切换后直接保存该预约
        planListAdapter.setPlanSwitchClickListener(object : PlanList330Adapter.PlanSwitchClickListener {
            override fun onSwitch(enable: Boolean, bean: OrderData330) {
                // The switch state is stored on the bean as 1 or 0, and the whole bean is then
                // passed to addPlan330.
                bean.enable = if (enable) 1 else 0
                mViewModel.addPlan330(bean)
            }
        })
        // 免打扰开启时显示免打扰时间段提示
        findViewById<TextView>(R.id.disturb_enabled_text).visibility = if (IotBase.getCurrentDevProperties().quiet_is_open == 1) View.VISIBLE else View.GONE
        // The text is set even when the hint is hidden, so it is filled in if only the visibility
        // changes.
        findViewById<TextView>(R.id.disturb_enabled_text).text = getQuietString()
        findViewById<TextView>(R.id.disturb_enabled_text).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Running this in onResume, not initView, reloads the list after returning from the add or
        // edit screen.
        mViewModel.getOrder()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            getOrderLiveData.observe(this@Plans330Activity, Observer {
                Timber.d("预约列表 --->>>    ${it.orderData}")
                // 无预约任务时显示默认背景图，有预约任务时隐藏
                findViewById<LinearLayout>(R.id.plan_none_layout).visibility = if (it.orderData.isEmpty()) View.VISIBLE else View.GONE
                findViewById<RecyclerView>(R.id.rv_plan_list_view).visibility = if (it.orderData.isEmpty()) View.GONE else View.VISIBLE

                // sort by time
                Collections.sort(it.orderData, OrderData330Sort())

                LogUtilsRobot.d("预约列表${it.orderData}")
                planListAdapter.setList(it.orderData)
                planListAdapter.notifyDataSetChanged()
                // Posted rather than set, so the loading dialog is closed even if this runs off
                // the main thread.
                loadingChange.dismissDialog.postValue(true)
            })
            // 收到设备的 get_order 回复时刷新预约列表
            eventViewModel.onTransmitMessageEvent.observe(this@Plans330Activity, Observer { it ->
                Timber.d("主界面收到回复 --->>> type   topic=${it.topic}")
                when (it.topic) {
                    MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order") -> {
                        // The reply payload is serialized back to JSON and then parsed as an
                        // Order330.
                        var order = Gson().fromJson(it.data.toJson(), Order330::class.java)

                        findViewById<LinearLayout>(R.id.plan_none_layout).visibility = if (order.orderData.isEmpty()) View.VISIBLE else View.GONE
                        findViewById<RecyclerView>(R.id.rv_plan_list_view).visibility = if (order.orderData.isEmpty()) View.GONE else View.VISIBLE

                        // sort by time
                        Collections.sort(order.orderData, OrderData330Sort())

                        LogUtilsRobot.d("预约列表${order.orderData}")
                        planListAdapter.setList(order.orderData)
                        planListAdapter.notifyDataSetChanged()
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            })
        }
    }

    // 免打扰时间段提示文字
    private fun getQuietString(): String {
        // Quiet times are counted in minutes from midnight, so 1350 gives hour 22 and minute 30.
        var startHour = IotBase.getCurrentDevProperties().quiet_begin_time / 60
        var startMinute = IotBase.getCurrentDevProperties().quiet_begin_time % 60
        var endHour = IotBase.getCurrentDevProperties().quiet_end_time / 60
        var endMinute = IotBase.getCurrentDevProperties().quiet_end_time % 60
        var first = TimeUtils.getFormatTime(this, startHour, startMinute)
        var end = TimeUtils.getFormatTime(this, endHour, endMinute)
        // Only the hours are compared. A start of 22:00 and an end of 7:00 adds the next-day label
        // before the end time.
        if (startHour > endHour) {
            first += "-" + getString(R.string.settings_quiet_next_day) + end
        } else {
            first += "-" + end
        }
        return getString(R.string.settings_plan_disturb_enabled, first)
    }

    inner class ProxyClick {
        fun toAddPlan() {
            // 预约任务最多创建 5 个
            if (planListAdapter.data.size >= 5) {
                ToastUtils.show(getString(R.string.settings_plan_clean_task_limit))
            } else {
                // No OrderData extra is passed here, unlike on an item click.
                startActivity(Intent(this@Plans330Activity, PlanAdd330Activity::class.java).putExtras())
            }
        }
    }

    // sort by time
    class OrderData330Sort: Comparator<OrderData330>{
        override fun compare(oreder1: OrderData330, oreder2: OrderData330):Int {
            // Returns the difference in minutes from midnight. For example, 8:30 (510) against
            // 9:05 (545) gives -35, so 8:30 sorts first.
            return oreder1.hour*60+oreder1.minute - (oreder2.hour*60 + oreder2.minute)
        }
    }

}
