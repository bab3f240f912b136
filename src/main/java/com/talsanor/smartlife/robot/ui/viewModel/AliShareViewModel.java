/*
 * Requests a share QR code for the current device and publishes its progress through the inherited
 * LiveData. isGetQrCode and isQrCodeSuccess are set to true before the request. The callback then
 * posts either the stored "RM_"-prefixed key or a failure tip, and in both cases clears
 * isGetQrCode.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.talsanor.alisdk.AliApiManage;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.device.robot.vm.RobotShareViewModel;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 阿里的分享设备ViewModel
 */
public class AliShareViewModel extends RobotShareViewModel {
    private final String TAG = "阿里分享";
    /**
     * Captured once in the constructor, so this instance keeps sharing the same device even if the
     * device in use changes later.
     */
    private final String iotId;

    public AliShareViewModel(SavedStateHandle mState) {
        super(mState);
        iotId = AliDeviceManage.of().getUseIotId();

    }

    @Override
    public void getShareBitmap() {
        List<String> request = new ArrayList<>();
        request.add(iotId);

        // setValue is used here, so getShareBitmap must run on the main thread; the callbacks
        // below use postValue instead.
        isGetQrCode.setValue(true);
        // Success is shown optimistically while loading and turned false only on a failure path.
        isQrCodeSuccess.setValue(true);
        AliApiManage.of().generateShareQrCode(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                Timber.tag(TAG).e(e, "获取分享二维码");
                qrCodeTip.postValue(R.string.qrCode_builder_fail);
                isGetQrCode.postValue(false);
                isQrCodeSuccess.postValue(false);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Timber.tag(TAG).e("获取分享二维码%s", ioTResponse.getData().toString());
                isGetQrCode.postValue(false);
                try {
                    JSONObject jsonObject = new JSONObject(ioTResponse.getData().toString());
                    String qrCode = "RM_" + jsonObject.optString("qrKey");
                    // The generation time is saved alongside the code for this device before the
                    // code is published to the UI.
                    InfoUtil.setShareQrCodeTime(iotId, System.currentTimeMillis());
                    InfoUtil.setShareQrCode(iotId, qrCode);
                    AliShareViewModel.this.qrCode.postValue(qrCode);
                    isQrCodeSuccess.postValue(true);
                } catch (JSONException e) {
                    // A malformed response is treated like a request failure: the error tip is
                    // posted and success is set to false.
                    Timber.w(e);
                    qrCodeTip.postValue(R.string.qrCode_builder_fail);
                    isQrCodeSuccess.postValue(false);
                }
            }
        });

    }
}
