/*
 * Renders the privacy policy from a Markdown file bundled in the app's assets, choosing the file
 * by the app's current language code. The toolbar's close action logs the tap and goes back. The
 * screen does no view model work.
 */
package com.quadanex.settings.ui.more

import android.os.Bundle

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPrivacyPolicyBinding
import com.quadanex.res.ext.initClose

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.billthefarmer.markdown.MarkdownView

class PrivacyPolicyActivity : BaseActivity<BaseViewModel, ActivityPrivacyPolicyBinding>() {

    override fun layoutId() = R.layout.activity_privacy_policy

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).initClose(
            title.toString(),
            R.drawable.ic_arrow_blue
        ) {
            // Records the back tap in the click log before leaving.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
        val currentLanguage = LanguageHelper.getCurrentLanguage(this)
        LogUtilsRobot.d("获得的缩写是1111：${LanguageHelper.getCurrentLanguage(this)}")
        // Each supported two-letter code maps to an upper-case asset folder, with zh using the CH
        // folder. Any other code falls back to the English file.
        var path  = when (currentLanguage) {
            "en" -> {
                "privacy/EN/privacy.md"
            }
            "de" -> {
                "privacy/DE/privacy.md"
            }
            "es" -> {
                "privacy/ES/privacy.md"
            }
            "fr" -> {
                "privacy/FR/privacy.md"
            }
            "it" -> {
                "privacy/IT/privacy.md"
            }
            "ja" -> {
                "privacy/JA/privacy.md"
            }
            "ko" -> {
                "privacy/KO/privacy.md"
            }
            "nl" -> {
                "privacy/NL/privacy.md"
            }
            "pl" -> {
                "privacy/PL/privacy.md"
            }
            "pt" -> {
                "privacy/PT/privacy.md"
            }
            "ru" -> {
                "privacy/RU/privacy.md"
            }
            "tr" -> {
                "privacy/TR/privacy.md"
            }
            "zh" -> {
                "privacy/CH/privacy.md"
            }
            else -> {
                //使用英语
                "privacy/EN/privacy.md"
            }
        }
        val view = findViewById<MarkdownView>(R.id.markdownView)
        view.loadMarkdownFile("file:///android_asset/$path")
    }
    override fun createObserver() {
        super.createObserver()
    }

    /**
     * Overridden with empty bodies, so loading calls on this screen show and hide nothing.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

}
