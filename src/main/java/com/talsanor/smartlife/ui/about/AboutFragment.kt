/*
 * Builds the About screen by filling the version and language labels, sending every row tap
 * through one click handler, and observing the update manager's LiveData to show update status.
 * isClickUpdate links a tap on the update row to the LiveData events that follow. Progress
 * dialogs, toasts and the update dialog appear only for a check the user started; other events
 * just refresh the status label. The selected area name is fetched from the network when the view
 * is created, and read from local state on every resume.
 */
package com.talsanor.smartlife.ui.about

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsanor.common.bean.NetResponseBean
import com.talsanor.common.net.NetResult
import com.talsanor.common.utils.BeanUtil
import com.talsanor.common.utils.PhoneState
import com.talsanor.smartlife.BaseTitleFragment
import com.talsanor.smartlife.R
import com.talsanor.smartlife.area.AreaBean
import com.talsanor.smartlife.area.AreaUtils
import com.talsanor.smartlife.databinding.AboutFragmentBinding
import com.talsanor.smartlife.net.NetWorkHelper
import com.talsanor.smartlife.ui.MainActivity
import com.talsanor.smartlife.update.ApkManager
import com.talsanor.smartlife.update.ApkManagerImpl
import com.talsanor.smartlife.utils.usedLanguage
import okhttp3.Call

class AboutFragment : BaseTitleFragment(), View.OnClickListener {

    private lateinit var binding: AboutFragmentBinding
    /**
     * Set only by a tap on the update row while a network is available. Cleared by the next exit,
     * up-to-date, update-available or error event, and gates all user-facing update feedback.
     */
    private var isClickUpdate = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AboutFragmentBinding.inflate(inflater)
        binding.appVersion.text = getString(R.string.ver) + "5.4.4.5"
        binding.languageName.setText(usedLanguage().nameId)
        binding.itemAppUpdate.setOnClickListener(this)
        binding.itemArea.setOnClickListener(this)
        binding.itemLanguage.setOnClickListener(this)
        binding.itemPrivacy.setOnClickListener(this)
        binding.itemUserPower.setOnClickListener(this)

        //版本更新
        binding.itemAppUpdate.visibility = View.VISIBLE
        binding.appUpdateState.isSelected = true
        // Reset on every view creation, so a tap made in a destroyed view cannot open a dialog in
        // the new one.
        isClickUpdate = false
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so binding
        // is never touched afterwards.
        ApkManager.of().liveData.observe(
            viewLifecycleOwner
        ) { integer ->
            when (integer) {
                ApkManagerImpl.EXIT_APP -> {
                    isClickUpdate = false
                    // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                    // the "exit" extra is handed to it.
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("exit", true)
                    startActivity(intent)
                }

                ApkManagerImpl.UPDATE_NO -> {
                    binding.appUpdateTip.visibility = View.GONE
                    binding.appUpdateState.setText(R.string.update_state_no)
                    if (isClickUpdate) {
                        isClickUpdate = false
                        dismissWaitProgress()
                        showToast(R.string.update_latest)
                    }
                }

                ApkManagerImpl.UPDATE_YES -> {
                    binding.appUpdateTip.visibility = View.VISIBLE
                    binding.appUpdateState.setText(R.string.update_state_yes)
                    if (isClickUpdate) {
                        isClickUpdate = false
                        dismissWaitProgress()
                        ApkManager.of().showUpdateDialog(requireContext())
                    }
                }

                ApkManagerImpl.UPDATE_GET -> {
                    // While a fetch runs, the wait dialog shows only for a user-started check, and
                    // the status text is blanked until a result arrives.
                    if (isClickUpdate) showWaitProgress(R.string.update_getInfo)
                    binding.appUpdateState.setText(null)
                }

                // Starts the download whether or not the user tapped, unlike the other branches.
                ApkManagerImpl.UPDATE_INSTALL -> ApkManager.of().startDownload(requireContext())
                // A failed background check is silent; only a user-started check gets an error
                // toast.
                ApkManagerImpl.UPDATE_ERROR -> if (isClickUpdate) {
                    isClickUpdate = false
                    dismissWaitProgress()
                    showToast(R.string.update_get_error)
                }
            }
        }

        //APP备案编号
        val contentText = SpannableStringBuilder()
        contentText.append("APP备案编号：")
        // startIndex and endIndex enclose only the number, so the link and colour skip the label.
        // The label is 8 characters, so the span starts at 8.
        val startIndex = contentText.length
        contentText.append("苏ICP备15050132号-4A")
        val endIndex = contentText.length
        contentText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWeb("https://beian.miit.gov.cn/")
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        contentText.setSpan(ForegroundColorSpan(Color.parseColor("#304FFE")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.appBeiAn.text = contentText
        // Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
        binding.appBeiAn.movementMethod = LinkMovementMethod.getInstance()

        //当前地区
        val area = AreaUtils.getSelectArea()
        // Skips the lookup when no area is selected or its host is "TEST". The stored area and
        // label change only on a successful request whose response code is 200; otherwise the
        // label keeps the value set in onResume.
        if (area != null && !"TEST".equals(area.appHost)) {
            AreaUtils.getCountry(resources, area.domainAbbreviation) { success: Boolean, _: Call?, netBody: NetResult ->
                if (success) {
                    val body = BeanUtil.toBean(netBody.body, NetResponseBean::class.java)
                    if (body != null && body.code == 200) {
                        AreaUtils.setSelectArea(NetWorkHelper.getData(netBody.body, AreaBean::class.java))
                        binding.areaName.text = AreaUtils.selectName
                    }
                }
            }
        }
        return addTitleBar(binding.root)
    }

    override fun initTitleBar() {
        getTitleBar().setTitleMain(R.string.about)
        getTitleBar().setTitleBackground(R.color.white)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the area name on each resume, so a change made on the area screen shows on
        // return.
        binding.areaName.text = AreaUtils.selectName
    }

    override fun onClick(v: View) {
        if (v.id == R.id.item_app_update) {
            // Without a network the flag stays false and only a toast appears; the other rows just
            // navigate.
            if (PhoneState.isNetworkUsed(requireActivity())) {
                isClickUpdate = true
                ApkManager.of().getLatestVersion()
            } else {
                showToast(R.string.Net_not_connected)
            }
        } else if (v.id == R.id.item_area) {
            navigate(R.id.action_about_to_setArea)
        } else if (v.id == R.id.item_language) {
            navigate(R.id.action_about_to_setLanguage)
        } else if (v.id == R.id.item_privacy) {
            navigate(R.id.action_about_to_nav_privacy)
        } else if (v.id == R.id.item_user_power) {
            navigate(R.id.action_about_to_userPower)
        }
    }
}
