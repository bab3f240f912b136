/*
 * Shows the current device's cleaning history. initView asks CleanRecordVM for the record list,
 * sets up the back button and the list, and, when privacy settings allow, makes a tapped row open
 * CleanRecordDetailActivity. The result comes back through getCleanRecordLiveData. The observer
 * decodes each record's JSON, adds up the summary totals, and shows the last month's records
 * newest first. Failures are only logged.
 */
package com.quadanex.settings.ui.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCleanRecordBinding
import com.quadanex.res.ext.init
import com.quadanex.settings.adapter.RecordListAdapter
import com.quadanex.settings.bean.Record
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.vm.CleanRecordVM
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber

class CleanRecordActivity:BaseActivity<CleanRecordVM,ActivityCleanRecordBinding>() {

    /**
     * Starts empty and is filled only by setList in the observer.
     */
    val recordListAdapter =  RecordListAdapter(ArrayList())
    /**
     * The pattern gives one decimal place with at least one integer digit, so 0.25 becomes "0.3"
     * once HALF_UP is set.
     */
    private var numFormat = DecimalFormat("#0.0")

    override fun layoutId(): Int= R.layout.activity_clean_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        // The response is not used here; it is delivered to the observer registered in
        // createObserver.
        mViewModel.getCleanRecordList()

        findViewById<ImageView>(R.id.iv_home_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_record_list_view).init(LinearLayoutManager(this), recordListAdapter)
        // Item clicks are wired only when privacy is missing or map_uploads is 0. Otherwise
        // tapping a row does nothing.
        if (IotBase.getCurrentDevProperties()?.privacy==null || IotBase.getCurrentDevProperties()?.privacy?.map_uploads==0){
            recordListAdapter.setOnItemClickListener { adapter, view, position ->

                val recordBean=adapter.data[position] as RecordBean
                startActivity(Intent(this, CleanRecordDetailActivity::class.java).putExtras("RecordBean" to recordBean))
            }
        }
        // These two project names hide the clean-area block, while its total is still computed in
        // the observer.
        if(IotBase.projectName =="330A" ||  IotBase.projectName =="3i.330A"){
            findViewById<ConstraintLayout>(R.id.layout_record_clean_area).gone()
        }
    }

    override fun createObserver() {
        super.createObserver()



        mViewModel.getCleanRecordLiveData.observe(this, Observer {
            parseState(it,{

                // The response and totalCount must be non-null. When the count is 0 nothing below
                // runs, so neither the list nor the empty-state view is changed.
                if (it?.totalCount!! >0){
                    findViewById<RecyclerView>(R.id.rv_record_list_view).visibility=if(it?.totalCount!! >0)View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.history_none_layout).visibility=if(it?.totalCount!! >0)View.GONE else View.VISIBLE
                    val list= it?.records
                    Timber.e(" 清扫记录 $list")
                    val recordlist= ArrayList<RecordBean>()
                    var recordCleanArea :Float=0f
                    var recordUseTime :Float=0f
                    var recordCleanCount :Int=0

                    // only records started within the last month are listed
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    calendar.add(Calendar.MONTH, -1)
                    val lastMonthDay = calendar.time


                    list?.forEach {
                        // Each row's detail fields are decoded from its identifierValue JSON and
                        // copied back onto the same RecordBean so the adapter can read them.
                        val bean=Gson().fromJson(
                            it.identifierValue,
                            Record::class.java
                        )
                        // All three totals count every returned record, including ones older than
                        // a month that are not listed.
                        recordUseTime+=bean.recordUseTime.toFloat()
                        recordCleanArea+=bean.recordCleanArea.toFloat()
                        recordCleanCount++
                       it.recordMapUrl=if(bean.recordMapUrl.isNullOrEmpty())"" else bean.recordMapUrl
                        it.recordUseTime = bean.recordUseTime
                        it.recordStartTime = bean.recordStartTime
                        it.recordCleanArea = bean.recordCleanArea
                        it.recordCleanMode = bean.recordCleanMode
                        it.recordTaskStatus = bean.recordTaskStatus

                        // recordStartTime is compared as epoch seconds, so the cutoff in
                        // milliseconds is divided by 1000. A start exactly at the cutoff is
                        // dropped.
                        if(it.recordStartTime > lastMonthDay.time/1000){
                            recordlist.add(it)
                        }



                    }

                    LogUtilsRobot.d(" 清扫记录    "+recordlist.size)

                    // newest first
                    if(recordlist.size > 1){
                        // Swapping o2 and o1 gives descending order. The sort uses timestamp, not
                        // recordStartTime.
                        recordlist!!.sortWith(Comparator { o1, o2 ->
                            compareValues(o2.timestamp, o1.timestamp)
                        })
                    }



                    numFormat.roundingMode = RoundingMode.HALF_UP
                    // A total of 5400 divided by 3600 displays as "1.5".
                    findViewById<TextView>(R.id.tv_record_time_text).text = numFormat.format(recordUseTime/3600)
                    // A total area of 2550 divided by 100 displays as "25.5".
                    findViewById<TextView>(R.id.tv_record_clean_text).text = numFormat.format(recordCleanArea/100)
                    findViewById<TextView>(R.id.tv_record_count_text).text = recordCleanCount.toString()
                    Timber.d(" 清扫记录  个数：  "+recordlist)


                    // Replaces the adapter's whole list with only the filtered, sorted records.
                    recordListAdapter.setList(recordlist)

                    recordListAdapter.notifyDataSetChanged()

                }

            },{
                // On error the screen is left unchanged.
                LogUtilsRobot.e(" getCleanRecordLiveData "+it.errCode+" "+it.errorMsg+" "+it.errorLog)


            })
        })


    }
}
