/*
 * Resolves the product key of the device AliDeviceManage currently marks as in use, and forwards
 * property writes to AliDeviceManage for robot screens. Subclasses must supply getFirmwareInfo.
 * getProductKey and isSelfDesign read the shared device selection on every call, so their results
 * follow whichever device is selected at that moment.
 */
package com.talsanor.smartlife.robot.ui.viewModel;

import androidx.lifecycle.SavedStateHandle;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.talsanor.smartlife.device.robot.vm.RobotBaseViewModel;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.AliDeviceManage;
import com.talsanor.smartlife.robot.protocol.AliRobotTMPConstants;

import java.util.Map;

public abstract class AliBaseViewModel extends RobotBaseViewModel implements AliRobotTMPConstants {
    public AliBaseViewModel(SavedStateHandle mState) {
        super(mState);
    }

    @Override
    public String getProductKey() {
        AliDevice device = AliDeviceManage.of().getUseDevice();
        if (device != null) {
            int productId = device.getProductId();
            // Three known product ids map to their own keys, while a null device or any other id
            // falls back to the first key.
            if (productId == 69844) {
                return "YOUR_PRODUCT_KEY_1";//产品的product_key
            } else if (productId == 11223) {
                return "YOUR_PRODUCT_KEY_2";
            } else if (productId == 79260) {
                return "YOUR_PRODUCT_KEY_3";
            }
        }
        return "YOUR_PRODUCT_KEY_1";
    }

    @Override
    public boolean isSelfDesign() {
        // True only for the second and third product ids, because every other case resolves to the
        // first key.
        return !getProductKey().equals("YOUR_PRODUCT_KEY_1");
    }

    public void setProperties(Map<String, Object> params, String iotId) {
        setProperties(params, iotId, (b, o) -> {
        });
    }

    public void setProperties(Map<String, Object> params, String iotId, IPanelCallback iPanelCallback) {
        AliDeviceManage.of().setProperties(params, iotId, iPanelCallback);
    }

    public abstract void getFirmwareInfo();
}
