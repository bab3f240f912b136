/*
 * Shows the cleaning appointments (预约) for the device's current map and lets the user add, edit,
 * switch on or off and delete them. Loading starts with mViewModel.getOrder(); the
 * getOrderLiveData observer stores the metadata timestamp in timeStamp and asks for the cloud
 * storage access URL. The downloadForStringLiveData observer parses the downloaded JSON, keeps the
 * current map's entries, sorts them by time of day and puts them in the adapter. Edits run in
 * PlanAddActivity, started for a result; the returned intent goes through dealIntentData, which
 * changes the adapter's list in place.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlansBinding
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.settings.adapter.PlanListAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.PlanBean
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.PlanVM

import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.getScreenHeight
import me.hgj.jetpackmvvm.util.ActivityMessenger

import timber.log.Timber

/**
 * 预设页面
 *
 */
class PlansActivity : BaseActivity<PlanVM, ActivityPlansBinding>() {

    /**
     * Backing list for the screen: dealIntentData and showDeletOrderView change adapter.data
     * directly, and setList replaces it when a download arrives.
     */
    private val planListAdapter = PlanListAdapter(ArrayList())
    /**
     * Timestamp from the latest order metadata. It stays 0 until the first metadata arrives, so a
     * download seen before then is never treated as outdated unless its own timestamp is negative.
     */
    private var timeStamp :Int = 0


    override fun layoutId() = R.layout.activity_plans

    /**
     * Set as the binding's click variable, so the layout's click handlers call into this class.
     */
    inner class ProxyClick  {
        fun toAddPlan(){
            // Only an explicit map_num of 0 blocks adding; a null value lets the checks continue.
            val map_num = IotBase.getCurrentDevProperties().map_num
            if(map_num != null && map_num == 0){
                ToastUtils.show(getString(com.quadanex.control.R.string.control_home_complete_clean_add_subscribe))
                return
            }

            //正在创建地图时，禁止预约清扫
            if(IotBase.getCleanMode() == 7){
                ToastUtils.show(getString(com.quadanex.control.R.string.settings_map_build_ing))
                return
            }
            Timber.d("getPlansUrlResp 添加预约 ")
            if(planListAdapter.data.size < 10 ) {
                ActivityMessenger.startActivityForResult<PlanAddActivity>(this@PlansActivity,"isEdit" to false ){ intent ->
                    dealIntentData(intent)
                }
            }else{
                ToastUtils.show(getString(R.string.settings_plan_clean_task_limit))
                return
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.setStatusBar(this)
        mDatabind.click= ProxyClick()  //添加点击事件
        // Starts the loading chain; the result arrives in the getOrderLiveData observer in
        // createObserver.
        mViewModel.getOrder()

        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            //返回图标点击
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.rv_plan_list_view).init(LinearLayoutManager(this),planListAdapter)

        // Passes the tapped OrderData to the editor with isEdit true; its result comes back
        // through dealIntentData, the same way an add does.
        planListAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityMessenger.startActivityForResult<PlanAddActivity>(this@PlansActivity,"isEdit" to true,"OrderData" to planListAdapter.data[position]){ intent ->
                dealIntentData(intent)
            }
        }

        planListAdapter.setPlanSwitchClickListener(object :PlanListAdapter.PlanSwitchClickListener{
            override  fun onSwitch(enable: Boolean, bean:OrderData ) {
                // Changes the bean held by the adapter before sending it, so the list already
                // shows the new switch state without a reload.
                bean.enable = if(enable) 1 else 0
                mViewModel.addPlan(bean,1)
            }
        })

        //免打扰
        findViewById<TextView>(R.id.disturb_enabled_text).isVisible = IotBase.getCurrentDevProperties().quiet_is_open== 1
        findViewById<TextView>(R.id.disturb_enabled_text).text = getQuietString()
        findViewById<TextView>(R.id.disturb_enabled_text).requestFocus()
    }

    /**
     * With no items the height is left unchanged; with 1 to 5 items the list wraps its content;
     * with 6 or more it gets a fixed height of the screen height minus 200dp.
     */
    private fun setRvHeight(){

        if(planListAdapter.data.size <=0 ){

        }else if (planListAdapter.data.size < 6) {
             // Setting layoutParams again after changing the height makes the view lay itself out
             // again with the new value.
             findViewById<RecyclerView>(R.id.rv_plan_list_view).layoutParams.apply {
                 height = ViewGroup.LayoutParams.WRAP_CONTENT
             }.let {
                 findViewById<RecyclerView>(R.id.rv_plan_list_view).layoutParams = it
             }
        } else {
            findViewById<RecyclerView>(R.id.rv_plan_list_view).layoutParams.apply {
                height = getScreenHeight() - dp2px(200)
            }.let {
                findViewById<RecyclerView>(R.id.rv_plan_list_view).layoutParams = it
            }
        }
    }

    /**
     * Handles a result from PlanAddActivity. order_type 1 adds, 2 replaces and 3 removes; 0 or a
     * missing intent does nothing.
     */
    fun dealIntentData(intent: Intent?) {

        val orderType:Int = intent?.getIntExtra("order_type",0) ?: 0
        Timber.d("getPlansUrlResp orderData0 $orderType")
        if(orderType <=0){
            return
        }

        // When order_type is above 0, the add_OrderData extra must be present, or a
        // NullPointerException is thrown.
        val orderData = (intent?.getSerializableExtra("add_OrderData") ?: throw NullPointerException("null cannot be cast to non-null type com.quadanex.settings.bean.OrderData")) as OrderData
        Timber.d("getPlansUrlResp orderData1 $orderData")
        when(orderType){
            1 -> { //添加新的记录
                findViewById<RecyclerView>(R.id.rv_plan_list_view).isVisible = true
                findViewById<LinearLayout>(R.id.plan_none_layout).isVisible = false
                planListAdapter.data.add(orderData)
                planListAdapter.notifyDataSetChanged()
                setRvHeight()
            }
            2 ->{ //更新旧的记录
                // Finds the record by id and replaces only the first match; if no id matches, the
                // list stays as it is.
                if(planListAdapter.data.isNotEmpty() ){
                    for(i in 0 until planListAdapter.data.size){
                        if(orderData.id == planListAdapter.data[i].id){
                            planListAdapter.data[i] = orderData
                            planListAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
            3->{ //删除旧的记录
                if(planListAdapter.data.isNotEmpty() ){
                    var deletePos = 0
                    for(i  in 0 until planListAdapter.data.size){
                        if(orderData.id == planListAdapter.data[i].id){
                            deletePos = i
                            break
                        }
                    }
                    showDeletOrderView(deletePos)
                }
            }
        }

        // Adds and updates also fetch the metadata again, so the list is reloaded later from the
        // cloud copy; deletes do not.
        if(orderType == 1 || orderType == 2){
            mViewModel.getOrder(false)
        }

    }

    /**
     * 刪除预约数据
     * @param updatePos Int
     */
    private fun showDeletOrderView(updatePos: Int) {
        // The item is removed and the adapter is told its position; once the list is empty, the
        // placeholder layout is shown instead of the list.
        planListAdapter.data.removeAt(updatePos)
        planListAdapter.notifyItemRemoved(updatePos)
        Timber.d("setOnRefreshListener 删除list==$updatePos")
        setRvHeight()
        if (planListAdapter.data.isEmpty()) {
            findViewById<LinearLayout>(R.id.plan_none_layout).isVisible = true
            findViewById<RecyclerView>(R.id.rv_plan_list_view).isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
    }
    override fun createObserver() {
        super.createObserver()
        // Stores the metadata timestamp so the download observer can compare against it.
        mViewModel.getOrderLiveData.observe(this){
            Timber.d("预约列表 --->>>    ${(it.orderDataLite)}")
            timeStamp = it.orderDataLite.timestamp
            mViewModel.getCloudStorageAccessUrl(3)
            if(it.orderDataLite.total== 0){
                // When the metadata reports zero orders, the loading dialog is dismissed here.
                mViewModel.loadingChange.dismissDialog.postValue(true)
            }
        }

        eventViewModel.onTransmitMessageEvent.observe(this) {
            Timber.d("主界面收到回复 --->>> type   topic=${it.topic}")
        }

        //下载预约文件
        mViewModel.downloadForStringLiveData.observe(this){
            LogUtilsRobot.d("下载 预约数据       %s", it)
            val beanPlan = Gson().fromJson(it,PlanBean::class.java)
            LogUtilsRobot.d("下载 预约数据    时间  ${beanPlan.timestamp}  , $timeStamp")
            LogUtilsRobot.d("下载 预约数据     ${beanPlan.orderData}")
            // A file older than the metadata triggers another download. For example, a file
            // stamped 100 against metadata stamped 120 is downloaded again, but this older file is
            // still shown below until the new one arrives.
            if(beanPlan.timestamp < this.timeStamp ){
                LogUtilsRobot.e("预约未更新，需要重新下载预约文件")
                mViewModel.downloadFromCloudStore(3)
            }
            mViewModel.loadingChange.dismissDialog.postValue(true)
            try {
                Timber.d("下载 预约数据   ${beanPlan.orderData.size}  ,current_map_id ${IotBase.getCurrentDevProperties().current_map_id}")
                // Only plans whose mapId equals the device's current_map_id are kept; the map id
                // is read again for each item.
                val list =  beanPlan.orderData.filter {
                    it.mapId == IotBase.getCurrentDevProperties().current_map_id
                }.toMutableList()

                findViewById<LinearLayout>(R.id.plan_none_layout).isVisible = list.size <= 0
                findViewById<RecyclerView>(R.id.rv_plan_list_view).isVisible =  list.size > 0
                Timber.d("下载 预约数据   ${list.size}")
                // Sorts by time of day through OrderDataSort, so 08:30 is listed before 14:05.
                list.sortWith(OrderDataSort())
                planListAdapter.setList(list)

                var addPlanIcon = findViewById<ImageView>(R.id.iv_plan_add)
                // Dims the add icon once the 10-plan limit in toAddPlan is reached.
                addPlanIcon.alpha = if(list.size >= 10) 0.35f else 1.0f
                setRvHeight()
            }catch (e:Exception){
                LogUtilsRobot.e("下载 预约数据 异常Exception  $e")
            }
            // Runs even when parsing or filtering threw, so the adapter is redrawn with whatever
            // list it holds.
            planListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 预约的时间排序
     */
    class OrderDataSort : Comparator<OrderData>{
        /**
         * Compares plans by minutes since midnight. 08:30 gives 510 and 14:05 gives 845, so 510 -
         * 845 is negative and the 08:30 plan sorts first; the date and other fields are ignored.
         */
        override fun compare(oreder1: OrderData, oreder2: OrderData): Int {

            val  orederCurr1 = oreder1.hour * 60 + oreder1.minute
            val  orederCurr2 = oreder2.hour * 60 + oreder2.minute
            return orederCurr1 - orederCurr2
        }
    }

    /**
     * quiet_begin_time and quiet_end_time are minutes since midnight, split with div and rem; 1320
     * becomes 22:00 and 480 becomes 08:00. A missing value throws a NullPointerException.
     */
    private fun getQuietString():String {
        val quietBegin = IotBase.getCurrentDevProperties()?.quiet_begin_time
        val quietEnd = IotBase.getCurrentDevProperties()?.quiet_end_time
        val beginHour = quietBegin?.div(60) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
        val beginMin =  quietBegin?.rem(60) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
        val endHour = quietEnd?.div(60) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
        val endMin =  quietEnd?.rem(60) ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
        val begin = TimeUtils.getFormatTime(this@PlansActivity,beginHour,beginMin)
        val end = TimeUtils.getFormatTime(this@PlansActivity,endHour,endMin)
        // When the start hour is later than the end hour, the period crosses midnight, so the
        // next-day label goes before the end time; for 22 and 8 this gives "22:00-" followed by
        // the label and "08:00".
        var value = if (beginHour > endHour) {
            begin + "-" + this.getString(R.string.settings_quiet_next_day) + end
        } else {
            "$begin-$end"
        }
        // The range is placed into the settings_plan_disturb_enabled string resource as its format
        // argument.
        value = getString(R.string.settings_plan_disturb_enabled, value)
        return value
    }

    private fun getOrderDir():String{
        return "${IotBase.getTenantId()}/${IotBase.getCurrentRobotInfo()?.modeType}/01-01-2022/map/temp/0046690461_${IotBase.getCurrentRobotInfo()?.deviceSn}_3"
    }

    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

}
