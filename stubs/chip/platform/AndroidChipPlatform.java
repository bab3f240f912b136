/*
 * Stand-in for the Matter SDK's chip.platform.AndroidChipPlatform (JNI in the real SDK, not served): the
 * platform services handed to the Matter stack, kept together.
 */
package chip.platform;

public final class AndroidChipPlatform {
    private final AndroidBleManager bleManager;
    final KeyValueStoreManager kvManager;

    public AndroidChipPlatform(AndroidBleManager ble, KeyValueStoreManager kvm, PreferencesConfigurationManager cfg,
                               ServiceResolver resolver, ServiceBrowser browser, ChipMdnsCallback chipMdnsCallback,
                               DiagnosticDataProviderImpl dataProvider) {
        this.bleManager = ble;
        this.kvManager = kvm;
    }

    public AndroidBleManager getBLEManager() {
        return bleManager;
    }
}
