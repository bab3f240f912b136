/*
 * Stand-in for the vendor IoT SDK's Matter device API com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice
 * (sharing a device with another fabric): its data types.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;

import java.util.List;

public interface IThingMatterMultipleFabricDevice {
    boolean checkPipelineAvailable();

    String generateQrCodeStr(MultipleFabricPasscode multipleFabricPasscode);

    void getMultipleFabricPasscode(IThingDataCallback<MultipleFabricPasscode> callback);

    void getMultipleFabricPasscodeForceRefresh(IThingDataCallback<MultipleFabricPasscode> callback);

    void getWifiDeviceSsid(IThingDataCallback<String> callback);

    void queryAttributeBasicInfo(IThingDataCallback<ThingMatterAttributeBasicInfo> callback);

    void readAccessControlSubjects(IThingDataCallback<List<Long>> callback);

    void readCommissionedFabrics(IThingDataCallback<Integer> callback);

    void readFabrics(IThingDataCallback<List<OperationalFabricInfo>> callback);

    void readSupportedFabrics(IThingDataCallback<Integer> callback);

    void removeFabric(Integer fabricIndex, IThingDataCallback<Integer> callback);

    void revokeCommissioningCommand(IThingDataCallback<Void> callback);

    void sendEnhancedCommissioningCommand(MultipleFabricPasscode multipleFabricPasscode,
                                          IThingDataCallback<SetupCodePayload> callback);

    void sendEnhancedCommissioningCommand(boolean forceRefresh, IThingMultipleFabricCallback callback);

    /** What opening a commissioning window for another fabric needs. */
    class MultipleFabricPasscode {
        public int vendorId;
        public int pid;
        public int version;
        public long passcode;
        public int discriminator;
        public int duration;
        public int iteration;
    }

    /** The onboarding codes of an open commissioning window. */
    class SetupCodePayload {
        public String qrCodeContent;
        public String setupCode;
        /** Seconds the window stays open. */
        public int duration;

        public SetupCodePayload() {
        }

        public SetupCodePayload(String qrCodeContent, String setupCode) {
            this.qrCodeContent = qrCodeContent;
            this.setupCode = setupCode;
        }
    }
}
