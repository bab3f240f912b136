/*
 * Manages firmware OTA for one device at a time through a lazily created shared instance.
 * newOTAService must be called first: it binds an SDK OTA service to devId, and the info, listener
 * and upgrade calls do nothing while no service exists. getFirmwareUpgradeInfo picks the first
 * entry of type 0 and caches it. It then posts that entry's version, log and force values into the
 * device's TuyaProtocol LiveData and reports a status to the listener, querying progress when an
 * upgrade is already running. startFirmwareUpgrade upgrades using that cached entry.
 */
package com.talsanor.smartlife.tuya;

import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.api.IGetOtaInfoCallback;
import com.calverex.smart.sdk.api.IOtaProgressCallback;
import com.calverex.smart.sdk.api.IThingOTAService;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TuyaFirmwareUpdate {

    public static final String TAG = "TuyaFirmwareUpdate";
    /**
     * devId, iThingOta and upgradeInfo together describe the currently bound device, and
     * newOTAService replaces them as a set.
     */
    private String devId = null;
    private IThingOTAService iThingOta;

    private UpgradeInfoBean upgradeInfo;

    public static TuyaFirmwareUpdate of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final TuyaFirmwareUpdate INSTANCE = new TuyaFirmwareUpdate();
    }

    private TuyaFirmwareUpdate() {
    }

    public void newOTAService(String devId) {
        // Calling again with the same id keeps the existing service and its cached upgradeInfo; a
        // different id destroys the old service first and clears the cache.
        if (this.devId != null && this.devId.equals(devId) && iThingOta != null) {
            return;
        }
        if (iThingOta != null) {
            iThingOta.onDestroy();
        }
        this.devId = devId;
        upgradeInfo = null;
        iThingOta = ThingHomeSdk.newOTAServiceInstance(devId);
    }

    public void destroyOTAService() {
        if (iThingOta != null) {
            iThingOta.onDestroy();
        }
        iThingOta = null;
        devId = null;
    }

    private void getUpgradeProgress(IDevOTAListener cb) {
        if (iThingOta == null) {
            return;
        }
        iThingOta.getUpgradeProgress(new IOtaProgressCallback() {
            @Override
            public void onSuccess(ThingDevUpgradeStatusBean devUpgradeStatusBean) {
                if (cb != null) {
                    cb.firmwareUpgradeStatus(devUpgradeStatusBean);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                Timber.tag(TAG).e("getUpgradeProgress-->" + code + "-" + error);
                // Error codes 5000 and 5001 become DEFAULT and any other numeric code becomes
                // FAILURE, both with progress 0, so "5001" gives DEFAULT. A non-numeric code
                // throws NumberFormatException, which is only logged, so cb receives nothing.
                try {
                    int errorCode = Integer.parseInt(code);
                    if (cb != null) {
                        ThingDevUpgradeStatusBean statusBean = new ThingDevUpgradeStatusBean();
                        switch (errorCode) {
                            case 5000:
                            case 5001:
                                statusBean.setStatus(DevUpgradeStatusEnum.DEFAULT);
                                break;
                            default:
                                statusBean.setStatus(DevUpgradeStatusEnum.FAILURE);
                        }
                        statusBean.setProgress(0);
                        cb.firmwareUpgradeStatus(statusBean);
                    }
                } catch (Exception e) {
                    Timber.w(e);
                }
            }
        });
    }

    public void getFirmwareUpgradeInfo(IDevOTAListener cb) {
        if (iThingOta == null) {
            return;
        }
        iThingOta.getFirmwareUpgradeInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // An empty list, like a list with no type-0 entry, leaves upgradeInfo and the
                // LiveData untouched and calls no listener.
                if (upgradeInfoBeans.isEmpty()) {
                    return;
                }
                for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
                    // Only the first entry with type 0 is used, because the loop breaks right
                    // after handling it.
                    if (upgradeInfoBean.getType() == 0) {
                        TuyaFirmwareUpdate.this.upgradeInfo = upgradeInfoBean;
                        TuyaProtocol tuyaProtocol = TuyaDeviceManage.of().getProtocol(devId);
                        if (tuyaProtocol != null) {
                            // isUpgrade is true for any non-zero upgrade status, and isForce is
                            // true only when upgradeType is 2; postValue lets this callback update
                            // LiveData from any thread.
                            tuyaProtocol.isUpgrade.postValue(upgradeInfoBean.getUpgradeStatus() != 0);
                            tuyaProtocol.nowVersion.postValue("" + upgradeInfoBean.getCurrentVersion());
                            tuyaProtocol.newVersion.postValue(upgradeInfoBean.getVersion());
                            tuyaProtocol.updateLog.postValue(upgradeInfoBean.getDesc());
                            tuyaProtocol.isForce.postValue(upgradeInfoBean.getUpgradeType() == 2);
                        }
                        if (cb != null) {
                            ThingDevUpgradeStatusBean statusBean = new ThingDevUpgradeStatusBean();
                            // The SDK status integer is mapped with DevUpgradeStatusEnum.to; when
                            // it maps to UPGRADING, a progress query follows so cb also gets the
                            // current progress.
                            statusBean.setStatus(DevUpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()));
                            statusBean.setProgress(0);
                            cb.firmwareUpgradeStatus(statusBean);
                            if (statusBean.getStatus() == DevUpgradeStatusEnum.UPGRADING) {
                                getUpgradeProgress(cb);
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    public void getFirmwareUpgradeInfo() {
        getFirmwareUpgradeInfo(null);
    }

    public void setFirmwareUpgradeListener(IDevOTAListener cb) {
        if (iThingOta == null) {
            return;
        }
        // The listener is registered on the service bound at call time; a later newOTAService with
        // another id destroys that service.
        iThingOta.registerDevOTAListener(cb);
    }

    public void startFirmwareUpgrade() {
        if (iThingOta != null) {
            // Sends the cached upgradeInfo as a one-element list. Only getFirmwareUpgradeInfo sets
            // it, so that call must succeed for this device before starting.
            iThingOta.startFirmwareUpgrade(Collections.singletonList(upgradeInfo));
        }
    }
}
