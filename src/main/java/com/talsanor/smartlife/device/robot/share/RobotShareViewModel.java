/*
 * Abstract base for the robot share screen's view model: it exposes observable QR code state and
 * leaves building the share image to subclasses through getShareBitmap.
 */
package com.talsanor.smartlife.device.robot.share;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseLiveData;
import com.talsanor.smartlife.BaseViewModel;
import com.talsanor.smartlife.R;

public abstract class RobotShareViewModel extends BaseViewModel {
    public final BaseLiveData<String> qrCode = new BaseLiveData<>();
    /**
     * Starting values: no code fetched yet, success assumed true, and the tip preset to the
     * invalid-code message.
     */
    public final BaseLiveData<Boolean> isGetQrCode = new BaseLiveData<>(false);
    public final BaseLiveData<Boolean> isQrCodeSuccess = new BaseLiveData<>(true);
    public final BaseLiveData<Integer> qrCodeTip = new BaseLiveData<>(R.string.qrCode_invalid);

    public RobotShareViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public abstract void getShareBitmap();
}
