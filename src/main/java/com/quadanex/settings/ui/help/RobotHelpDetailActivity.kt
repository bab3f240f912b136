/*
 * Displays one FAQ question and its answer, both read from the launching intent's extras, under a
 * toolbar titled with the device help string. It loads and observes nothing.
 */
package com.quadanex.settings.ui.help

import android.os.Bundle
import android.widget.TextView

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityRobotHelpDetailBinding
import com.quadanex.res.ext.initClose
import com.quadanex.settings.vm.SettingsVM

class RobotHelpDetailActivity : BaseActivity<SettingsVM, ActivityRobotHelpDetailBinding>() {


    override fun layoutId() = R.layout.activity_robot_help_detail

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar?.initClose(getString(com.quadanex.control.R.string.settings_commons_device_help), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        val faqTitle = intent.getStringExtra("faqTitle")
        // The answer text comes from the extra keyed "TypeId". A missing extra yields null, which
        // leaves the TextView empty.
        val faqAnswer = intent.getStringExtra("TypeId")

        findViewById<TextView>(R.id.tv_question).text = faqTitle
        findViewById<TextView>(R.id.tv_answer).text = faqAnswer
    }

    override fun createObserver() {
        super.createObserver()

    }


    inner class ProxyClick {

    }
}
