package com.quadanex.settings.ui.record

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityCleanRecordDetailBinding
import com.quadanex.res.ext.initClose
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.vm.CleanRecordVM
import com.mivevo.bean.MapInfo
import com.mivevo.common.RobotMapApi
import com.mivevo.crl200gd.map.MapApi
import com.mivevo.crl200gd.map.MapProcessUtil
import com.mivevo.crl200gd.map.MapView
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class CleanRecordDetailActivity : BaseActivity<CleanRecordVM, ActivityCleanRecordDetailBinding>() {
    val robotMapApi = RobotMapApi()
    /**
     * initView replaces this with an instance bound to a new MapView on 330G projects; all other
     * projects keep the default instance.
     */
    var mMapApi: MapApi = MapApi()
    /**
     * The access-URL observer starts a download only while this job is non-null, then clears it,
     * so a later emission does not start a second download.
     */
    private var getUrlJob: Job? = null

    override fun layoutId(): Int = R.layout.activity_clean_record_detail
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        findViewById<Toolbar>(R.id.toolbar)?.run {
            initClose(this@CleanRecordDetailActivity.title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        // A missing or non-RecordBean extra makes this cast throw.
        val bean: RecordBean = intent.getSerializableExtra("RecordBean") as RecordBean
        val df = DecimalFormat("#0.0");
        df.roundingMode = RoundingMode.HALF_UP
        // recordCleanArea is divided by 100 and shown with one decimal, rounded half-up; for
        // example, 1256 becomes 12.56, which is shown as "12.3"… no: shown as "12.6".
        val area = bean.recordCleanArea.toFloat() / 100
        findViewById<TextView>(R.id.tv_record_time_text).text = (bean.recordUseTime / 60).toString()
        findViewById<TextView>(R.id.tv_record_clean_text).text = df.format(area)
        LogUtilsRobot.d("清扫记录详情  $bean")
        val ivUrl: ImageView = findViewById(R.id.record_detail_map_image)
        ivUrl.visible()
        val recordMapUrl = bean.recordMapUrl
        LogUtilsRobot.d("清扫记录地址 $recordMapUrl")
        // An empty URL sends no request, so the map area stays blank.
        if (recordMapUrl.isNotEmpty()) {
            // A full https URL is downloaded directly, otherwise an access URL is requested first
            getUrlJob = mViewModel.requestMqttPublish(sendTaskRequest = {
                if (recordMapUrl.contains("https://")) mViewModel.downloadFromAWS330GRecord(recordMapUrl)
                else mViewModel.getCloudStorageAccessUrl(recordMapUrl, 2)
            }, {}, repeatCount = 3, delayTime = 2000L)
        }
        when (IotBase.getProjectName()) {
            "330A", "3i.330A" -> {
                // 330A projects hide the clean area and time block.
                val clAreaTime = findViewById<ConstraintLayout>(R.id.cl_clean_detail_area)
                clAreaTime.gone()
            }

            "330G", "3i.330G" -> {
                val mapView = MapView(this)
                findViewById<FrameLayout>(R.id.fl_map_clean_detail).addView(mapView)
                mMapApi = MapApi(mapView, true)
                mMapApi.setBackgroundNull()
                val mapInfo = MapInfo()
                // The 120×120 size and 0.25 radio are stored statically through setMapInfo, and
                // setMapWidthAndHeight then reads them back through getMapInfo.
                mapInfo.pixelWidth = 120
                mapInfo.pixelHeight = 120
                mapInfo.radio = 0.25
                MapInfo.setMapInfo(mapInfo)
                mMapApi.setMapWidthAndHeight(MapInfo.getMapInfo())
                mMapApi.resetMapData()
                mMapApi.setFirstShowMapCenter()
            }


            else -> {
                robotMapApi.initMapView(
                    this,
                    findViewById(R.id.fl_map_clean_detail)
                )
                var mode = 0
                // Record mode 3 maps to view mode 6 and record mode 4 stays 4; every other value
                // falls back to 0.
                when (bean.recordCleanMode) {
                    3 -> {
                        mode = 6
                    }

                    4 -> {
                        mode = 4
                    }
                }
                robotMapApi.setCurrentCleanMode(mode, false)
            }

        }
        // This listener is registered for every project, including 330G, which draws through
        // mMapApi instead. After a parse finishes, the map is re-centred with reLocation.
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                robotMapApi.reLocation()
            }

            override fun updateMapFinish() {
            }

        })
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getOSSAccessUrlLiveData.observe(this) {
            LogUtilsRobot.d("地图下载 url地址  $it ")
            // Errors hide the loading dialog and show the error message as a toast.
            parseState(it, { resp ->
                if (resp == null) return@parseState
                // This block runs only while the publish job from initView is still held.
                getUrlJob?.run {
                    cancel()
                    getUrlJob = null
                    // 330LC1 retries the download twice, 200 ms apart. 330G projects use the
                    // record-specific download with the true flag. All other projects download
                    // once.
                    when (IotBase.getProjectName()) {
                        "330LC1" -> mViewModel.requestMqttPublish(sendTaskRequest = {
                            mViewModel.downLoadFromCloudStorage(resp, resp.dir)
                        }, {}, repeatCount = 2, delayTime = 200L)

                        "330G", "3i.330G" -> mViewModel.downLoadFromCloudStorageRecord(
                            resp,
                            resp.dir,true
                        )

                        else -> {
                            mViewModel.downLoadFromCloudStorage(resp, resp.dir)
                        }
                    }


                }
            }, {
                dismissLoading()
                ToastUtils.show(it.errorMsg)
            }, isShowDialog = false)
        }
        mViewModel.downloadForByteArrayLiveData.observe(this) { bs ->
            if (bs == null) return@observe
            LogUtilsRobot.d("下载 地图数据  长度：  ${bs.size} ")
            when (IotBase.getProjectName()) {
                "330G", "3i.330G" -> {
                    // On 330G projects, the raw bytes are turned into a list by MapProcessUtil
                    // before MapApi draws them.
                    val list = MapProcessUtil.processMapData(bs)
                    mMapApi.updateMapData(list)
                }
                else -> {
                    // Other projects parse the bytes as global map info and then clear the
                    // background.
                    robotMapApi.parseMapData(
                        RobotMapApi.MAP_PUSH_GLOBAL_INFO,
                        bs,
                        1
                    )
                    robotMapApi.setBackground(null)
                }
            }


        }
    }
}
