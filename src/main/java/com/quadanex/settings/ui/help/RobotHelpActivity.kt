/*
 * Shows a list of FAQ entries backed by SettingsVM. initView asks the view model for FAQ data and
 * binds the list to the shared adapter. createObserver replaces the adapter's contents whenever
 * getFaqListLiveData emits a success state, or shows the error message as a toast. Tapping a row
 * flips that entry's isSelect flag and redraws the list, so the adapter can render the selected
 * state.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FaqListRes
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityRobotHelpBinding
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.adapter.FaqIssueListAdapter
import com.quadanex.settings.vm.SettingsVM

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson

class RobotHelpActivity : BaseActivity<SettingsVM, ActivityRobotHelpBinding>() {

    /**
     * Starts with an empty list so the RecyclerView can be bound before any data arrives; setList
     * later replaces its contents.
     */
    val adapter = FaqIssueListAdapter(ArrayList())


    override fun layoutId() = R.layout.activity_robot_help

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        mViewModel.getFaqTypeList()
        findViewById<RecyclerView>(R.id.rvFaqIssue).init(
            LinearLayoutManager(this),
            adapter
        )
        // Only the tapped item is changed, and it is cast to FaqListRes, so the adapter must hold
        // that type at every position. A second tap on the same row clears the flag again.
        adapter.setOnItemClickListener { _, _, position ->
            for ( i in 0 until  adapter.data.size){
                if (i == position){
                    (adapter.data[position] as FaqListRes).isSelect = !(adapter.data[position] as FaqListRes).isSelect
                }
            }
            adapter.notifyDataSetChanged()
        }

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_1_faq)!!)
        findViewById<RecyclerView>(R.id.rvFaqIssue).addItemDecoration(itemDecoration)

    }


    override fun createObserver() {
        super.createObserver()
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        // Each success replaces the whole list with data.records.
        mViewModel.getFaqListLiveData.observe(this@RobotHelpActivity) {
            LogUtilsRobot.d("FAQ列表" + it.toJson())
            parseState(it, { data ->
                adapter.setList(data.records)
                adapter.notifyDataSetChanged()
            }, { error ->
                ToastUtils.show(error.errorMsg)
            })
        }
    }



    inner class ProxyClick {
        fun toPrivacy() {
        }
    }
}
