/*
 * Stand-in for the Matter SDK's chip.devicecontroller.ChipClusters (generated JNI code in the real SDK, not
 * served): the cluster handles the built code creates for a device session and endpoint, and their callbacks.
 * There is no Matter stack on this machine, so every command and attribute request reports failure.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChipClusters {
    public interface BaseClusterCallback {
        void onError(Exception error);
    }

    public interface DefaultClusterCallback extends BaseClusterCallback {
        void onSuccess();
    }

    public interface IntegerAttributeCallback extends BaseClusterCallback {
        void onSuccess(int value);
    }

    public interface LongAttributeCallback extends BaseClusterCallback {
        void onSuccess(long value);
    }

    public abstract static class BaseChipCluster {
        protected final long devicePtr;
        protected final int endpointId;

        public BaseChipCluster(long devicePtr, int endpointId) {
            this.devicePtr = devicePtr;
            this.endpointId = endpointId;
        }

        /** What every request answers without a Matter stack. */
        protected static void noStack(BaseClusterCallback callback) {
            // The callback runs at once on the caller's thread, before the request method returns,
            // whereas the real SDK answers later from its native stack; callers therefore see
            // onError while still inside the request call.
            callback.onError(new IllegalStateException(ChipDeviceController.NO_STACK));
        }
    }

    public static class AccessControlCluster extends BaseChipCluster {
        public interface AclAttributeCallback extends BaseClusterCallback {
            void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> value);
        }

        public AccessControlCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void readAclAttribute(AclAttributeCallback callback) {
            noStack(callback);
        }

        public void writeAclAttribute(DefaultClusterCallback callback,
                                      ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> value) {
            noStack(callback);
        }
    }

    public static class AdministratorCommissioningCluster extends BaseChipCluster {
        public AdministratorCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        /**
         * timedInvokeTimeoutMs is ignored here; the real SDK uses it to send the command as a
         * timed invoke.
         */
        public void revokeCommissioning(DefaultClusterCallback callback, int timedInvokeTimeoutMs) {
            noStack(callback);
        }

        public void readWindowStatusAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }
    }

    public static class BasicInformationCluster extends BaseChipCluster {
        public BasicInformationCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void readVendorIDAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }

        public void readProductIDAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }
    }

    public static class NetworkCommissioningCluster extends BaseChipCluster {
        public interface NetworksAttributeCallback extends BaseClusterCallback {
            void onSuccess(List<ChipStructs.NetworkCommissioningClusterNetworkInfo> value);
        }

        public interface ScanNetworksResponseCallback extends BaseClusterCallback {
            void onSuccess(Integer networkingStatus, Optional<String> debugText,
                           Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
                           Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults);
        }

        public NetworkCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        /**
         * ssid and breadcrumb are ignored here; the real command sends them to the device.
         */
        public void scanNetworks(ScanNetworksResponseCallback callback, Optional<byte[]> ssid, Optional<Long> breadcrumb) {
            noStack(callback);
        }

        public void readFeatureMapAttribute(LongAttributeCallback callback) {
            noStack(callback);
        }

        public void readNetworksAttribute(NetworksAttributeCallback callback) {
            noStack(callback);
        }
    }

    public static class OperationalCredentialsCluster extends BaseChipCluster {
        public interface NOCResponseCallback extends BaseClusterCallback {
            void onSuccess(Integer statusCode, Optional<Integer> fabricIndex, Optional<String> debugText);
        }

        public interface FabricsAttributeCallback extends BaseClusterCallback {
            void onSuccess(List<ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct> value);
        }

        public OperationalCredentialsCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void removeFabric(NOCResponseCallback callback, Integer fabricIndex) {
            noStack(callback);
        }

        public void updateFabricLabel(NOCResponseCallback callback, String label) {
            noStack(callback);
        }

        public void readFabricsAttribute(FabricsAttributeCallback callback) {
            noStack(callback);
        }

        public void readCurrentFabricIndexAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }

        public void readCommissionedFabricsAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }

        public void readSupportedFabricsAttribute(IntegerAttributeCallback callback) {
            noStack(callback);
        }

        public void subscribeCommissionedFabricsAttribute(IntegerAttributeCallback callback, int minInterval, int maxInterval) {
            noStack(callback);
        }
    }
}
