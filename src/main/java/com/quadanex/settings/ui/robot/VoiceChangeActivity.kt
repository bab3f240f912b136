/*
 * Lists the voice packages from a bundled JSON asset, marks the one matching the device's current
 * voice type, and lets the user start a download from a row's child view. Download status comes
 * back as JSON strings through the view model's LiveData. The observer turns each status into row
 * states (1 for the active package, 2 for the one downloading, 0 otherwise) and into progress,
 * shows a failure dialog, and ends the view model's polling loop. The click handler and the
 * observers share the flags isDownLoadding and isClickDownLoad and the row index downLoadPos.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.VoiceDownload
import com.quadanex.common.bean.VoiceState
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityVoiceChangeBinding
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.adapter.VoiceListAdapter
import com.quadanex.settings.vm.SettingsVM
import java.io.InputStream
import me.hgj.jetpackmvvm.ext.util.toJson
import timber.log.Timber

/**
 * 语音包页面
 */
class VoiceChangeActivity : BaseActivity<SettingsVM, ActivityVoiceChangeBinding>() {

    private val voiceListAdapter: VoiceListAdapter = VoiceListAdapter(ArrayList())
    /**
     * Set when a download starts here or when polling begins for a download found already running.
     * It is never cleared, so a later in-progress status does not start a second loop.
     */
    private var isClickDownLoad = false
    /**
     * Index into the adapter's data. The start observer and the progress update read it, so it
     * must point at an existing row.
     */
    private var downLoadPos = 0
    /**
     * True while the reported status is in 1..11; new download clicks are refused while it is set.
     * A failure or a completion clears it.
     */
    private var isDownLoadding = false
    /**
     * Built once and reused, so repeated failure statuses reopen the same dialog instead of
     * stacking new ones.
     */
    private var mDownLoadFailDialog : RobotDialogBottom? = null

    override fun layoutId() = R.layout.activity_voice_change


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        findViewById<Toolbar>(R.id.toolbar)
            ?.initClose(title.toString(), R.mipmap.ic_arrow_left,onBack = { onBackPressed() })

        mDatabind.rvVoiceListView.init(LinearLayoutManager(this), voiceListAdapter)

        voiceListAdapter.setOnItemClickListener { adapter, view, position ->

        }
        // Records the position before calling downloadVoice, so the start observer marks the right
        // row. Null fields fall back to type 1 and empty strings.
        voiceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (isDownLoadding) {
                val bottomDialog = RobotDialogBottom(this).builder()
                bottomDialog.setMessage(getString(R.string.voice_downloading_try_again_later))
                    .setPositiveButton(getString(R.string.ok_sc)) {
                    }.setNegativeButton(getString(R.string.cancel)) {
                    }.show()
                return@setOnItemChildClickListener
            }
            val voiceDownload = adapter.data[position] as VoiceDownload
            downLoadPos = position
            isClickDownLoad = true
            mViewModel.downloadVoice(
                voiceDownload.type ?: 1, voiceDownload.fileUrl ?: "",
                voiceDownload.fileMd5 ?: "", voiceDownload.fileName ?: ""
            )
        }

        // Reads the whole asset in one read sized by available(). Only the first entry whose type
        // equals the device's voice_type gets state 1.
        val inputStream : InputStream? = assets?.open("config_voice.json")
        inputStream?.let {
            val size = it.available()
            val buffer = ByteArray(size)
            it.read(buffer)
            it.close()
            Log.i("info","mVoiceListmVoiceList=="+String(buffer))
            val turnsType = object : TypeToken<ArrayList<VoiceDownload>>() {}.type
            val mVoiceList = Gson().fromJson<MutableList<VoiceDownload>>(String(buffer),turnsType)
            for (i in 0 until mVoiceList.size){
                if (IotBase.currentDevProperties.voice_type == mVoiceList[i].type){
                    mVoiceList[i].state = 1
                    break
                }
            }
            Log.i("info","mVoiceListmVoiceList11=="+String(buffer))
            voiceListAdapter.setList(mVoiceList)
        }

        mDatabind.rvVoiceListView.visibility = View.VISIBLE

        // 进入页面后查询语音包的状态
        mViewModel.getVoiceDownloadState(1)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.getVoiceDownLiveData.observe(this) {message ->
            val voiceState = Gson().fromJson(message,VoiceState::class.java)
            Timber.i("getVoiceDownLiveData==${voiceState.toJson()}")
            if (voiceState.packageType==0) { // 没有可以下载的包
                // do nothing.
            } else if (voiceState.packageStatus != 0 || !isDownLoadding) { // 下载中的状态
                val list = voiceListAdapter.data
                if (voiceState.packageStatus in 1..11){ // 下载中
                    isDownLoadding = true // 下载中标识
                    // The download was not started from this page, so polling starts here and the
                    // row is found by packageType.
                    if (!isClickDownLoad) { // 下载不是由本页面点击发起的。

                        //  启动循环查询状态
                        isClickDownLoad = true
                        mViewModel.loopGetVoiceState()
                        for ( i in list.indices){
                            if (list[i].type == voiceState.packageType){
                                list[i].state = 2
                                downLoadPos = i
                                break
                            }
                        }

                    }

                    // Progress is written only when the row at downLoadPos matches packageType.
                    list.getOrNull(downLoadPos)?.let { item ->
                        if (item.type == voiceState.packageType) {
                            item.progress = voiceState.progress ?: 0
                        }
                    }
                    voiceListAdapter.notifyDataSetChanged()
                } else if (voiceState.packageStatus in 17..22){ // 下载失败，
                    // Both buttons stop the loop; the dialog is built only on the first failure.
                    if (mDownLoadFailDialog == null ){
                        mDownLoadFailDialog = RobotDialogBottom(this).builder()
                        mDownLoadFailDialog?.setMessage(getString(R.string.voice_download_fail))
                        mDownLoadFailDialog?.setPositiveButton(
                            getString(R.string.ok_sc)
                        ) {
                            // 关闭定时器。
                            mViewModel.exitVoiceDownLoadLoop()

                        }
                        mDownLoadFailDialog?.setNegativeButton(getString(R.string.cancel)) {
                            // 关闭定时器。
                            mViewModel.exitVoiceDownLoadLoop()
                        }
                    }
                    //  下载失败
                    mDownLoadFailDialog?.let {
                        if (!it.isShowing) {
                            it.show()
                        }
                    }

                    isDownLoadding = false
                    // Only rows shown as downloading go back to 0; the active row keeps state 1.
                    for (item in list) {
                        if (item.state == 2) {
                            item.state = 0
                        }
                    }
                    voiceListAdapter.notifyDataSetChanged()
                }
            } else { // 下载完成的状态。
                isDownLoadding = false // 下载结束
                mViewModel.exitVoiceDownLoadLoop() // 关闭定时器。
                val list = voiceListAdapter.data
                // The row whose type matches becomes the only one with state 1; every other row,
                // including the one that was downloading, drops to 0.
                for ( item in list){
                    if (item.type == voiceState.packageType){
                        item.state = 1
                        continue
                    }
                    item.state = 0
                }
                voiceListAdapter.notifyDataSetChanged()
        }
        }

        // 开始下载语音包。

        mViewModel.startVoiceDownLiveData.observe(this) {
            // Relies on downLoadPos having been set by the click handler before downloadVoice was
            // called.
            voiceListAdapter.data[downLoadPos].state = 2
            voiceListAdapter.notifyDataSetChanged()
        }
    }


    inner class ProxyClick {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the view model's status loop when the screen is destroyed, even if no download was
        // running.
        mViewModel.exitVoiceDownLoadLoop()
    }


}
