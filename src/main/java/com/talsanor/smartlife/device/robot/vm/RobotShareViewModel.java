/*
 * Abstract view model for sharing a robot by QR code. It holds the code string, whether a code was
 * obtained (false at start), whether the result succeeded (true at start) and a tip string
 * resource that defaults to the invalid-code text. Subclasses supply getShareBitmap.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;

public abstract class RobotShareViewModel extends BaseViewModel {

    public final BaseLiveData<String> qrCode = new BaseLiveData<>();
    //是否获取到二维码
    public final BaseLiveData<Boolean> isGetQrCode = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> isQrCodeSuccess = new BaseLiveData<>(true);
    public final BaseLiveData<Integer> qrCodeTip = new BaseLiveData<>(R.string.qrCode_invalid);

    public RobotShareViewModel(SavedStateHandle mState) {
        super(mState);
    }

    public abstract void getShareBitmap();

}
