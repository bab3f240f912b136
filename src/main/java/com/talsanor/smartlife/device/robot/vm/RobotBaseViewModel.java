/*
 * Common base for robot view models, holding the device id, an owner flag and an online flag that
 * starts false, plus a helper that wraps one request parameter in a map.
 */
package com.talsanor.smartlife.device.robot.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.talsanor.smartlife.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public abstract class RobotBaseViewModel extends BaseViewModel {
    public String iotId;
    // 是否是机主
    public boolean isOwner = false;
    public final MutableLiveData<Boolean> isOnline = new MutableLiveData<>(false);

    public RobotBaseViewModel(SavedStateHandle mState) {
        super(mState);
        // Called while the subclass is still being constructed, so its override runs before the
        // subclass's own fields and field initializers are set.
        getProtocol();
    }

    public abstract void getProtocol();

    public abstract String getProductKey();

    /**
     * Returns a new mutable single-entry HashMap, so callers may add more keys.
     */
    protected Map<String, Object> paramsStr(String key, Object value) {
        Map<String, Object> requestObj = new HashMap<>();
        requestObj.put(key, value);
        return requestObj;
    }

    public abstract boolean checkProtocol();

    public abstract boolean isSelfDesign();
}
