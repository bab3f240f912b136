/*
 * Requests a Tuya share key from the server and publishes it as a QR code string through the
 * inherited LiveData fields. The device id is read once from TuyaDeviceManage when the view model
 * is built. getShareBitmap posts devId and uid as JSON. On a 200 response with a parsed share key,
 * it prefixes the key with "RM_", stores it through InfoUtil and publishes it. Any other outcome
 * posts failure and an error tip.
 */
package com.talsanor.smartlife.tuya.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import com.talsanor.smartlife.R
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel
import com.talsanor.smartlife.net.NetWorkHelper
import com.talsanor.smartlife.tuya.TuyaDeviceManage
import com.talsanor.smartlife.tuya.bean.TuYaDeviceShareDto
import com.talsanor.smartlife.user.UserInfo
import com.talsanor.smartlife.utils.InfoUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class TuYaShareViewModel(mState: SavedStateHandle) : RobotShareViewModel(mState) {


    private val devId: String = TuyaDeviceManage.of().devId

    override fun getShareBitmap() {
        isGetQrCode.value = true
        isQrCodeSuccess.value = true
        val json = JSONObject()
        try {
            json.put("devId", devId)
            json.put("uid", UserInfo.uid)
        } catch (e: JSONException) {
            Timber.w(e)
            return
        }
        NetWorkHelper.postByHead("/rmsl/api/app/device/tuya/createShareKey", json.toString()) { ok, _, response ->
            isGetQrCode.postValue(false)
            if (ok) {
                Timber.tag("涂鸦分享二维码").e("onSuccess:%s", response.body)
                val bean = NetWorkHelper.code(response.body)
                if (bean != null && bean.code == 200) {
                    val shareDto = NetWorkHelper.getData(response.body, TuYaDeviceShareDto::class.java)
                    if (shareDto != null) {
                        val codeFromServer = "RM_" + shareDto.shareKey
                        // QR code stays valid for 30 minutes
                        InfoUtil.setShareQrCodeLastTime(System.currentTimeMillis() + 1800000)
                        // The expiry time is stored without a device id, while the issue time and
                        // the code are stored per device.
                        InfoUtil.setShareQrCodeTime(devId, System.currentTimeMillis())
                        InfoUtil.setShareQrCode(devId, codeFromServer)
                        qrCode.postValue(codeFromServer)
                        isQrCodeSuccess.postValue(true)
                        // Returning here skips the failure posts below.
                        return@postByHead
                    }

                }
            }
            isQrCodeSuccess.postValue(false)
            qrCodeTip.postValue(R.string.qrCode_builder_fail)
        }
    }
}
