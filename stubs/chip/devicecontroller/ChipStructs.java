/*
 * Stand-in for the Matter SDK's chip.devicecontroller.ChipStructs (generated code in the real SDK, not served):
 * the cluster structures the built code reads, with the fields it reads.
 */
package chip.devicecontroller;

import java.util.ArrayList;

public class ChipStructs {
    public static class AccessControlClusterAccessControlEntryStruct {
        public Integer privilege;
        public Integer authMode;
        /** Raw, as the callers read it both as ArrayList<Long> and ArrayList<Object>. */
        @SuppressWarnings("rawtypes")
        public ArrayList subjects;
        public ArrayList<?> targets;
        public Integer fabricIndex;

        public AccessControlClusterAccessControlEntryStruct(Integer privilege, Integer authMode, ArrayList<Long> subjects,
                                                            ArrayList<?> targets, Integer fabricIndex) {
            this.privilege = privilege;
            this.authMode = authMode;
            this.subjects = subjects;
            this.targets = targets;
            this.fabricIndex = fabricIndex;
        }
    }

    public static class NetworkCommissioningClusterNetworkInfo {
        public byte[] networkID;
        public Boolean connected;
    }

    public static class OperationalCredentialsClusterFabricDescriptorStruct {
        public byte[] rootPublicKey;
        public Integer vendorID;
        public Long fabricID;
        public Long nodeID;
        public String label;
        public Integer fabricIndex;
    }

    public static class NetworkCommissioningClusterWiFiInterfaceScanResult {
        public Integer security;
        public byte[] ssid;
        public byte[] bssid;
        public Integer channel;
        public Integer wiFiBand;
        public Integer rssi;
    }

    public static class NetworkCommissioningClusterThreadInterfaceScanResult {
        public Long extendedPanId;
        public Integer rssi;
    }

    public static class DescriptorClusterDeviceTypeStruct {
        public Long deviceType;
    }
}
