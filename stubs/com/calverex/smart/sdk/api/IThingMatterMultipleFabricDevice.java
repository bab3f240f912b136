/*
 * Stand-in for the vendor IoT SDK's Matter device API com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice
 * (sharing a device with another fabric): its data types.
 */
package com.calverex.smart.sdk.api;

public interface IThingMatterMultipleFabricDevice {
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
