/*
 * Stand-in for the vendor IoT SDK's Matter request com.calverex.smart.sdk.bean.CommissioningParameters: what to
 * commission a connected device with (network, cloud token, space, gateway, time limit).
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;

public class CommissioningParameters {
    private final ConnectResult connectResult;
    private final DiscoveryResult discoveryResult;
    private final SetupPayload setupPayload;
    private final String ssid;
    private final String password;
    private final String token;
    private final String gwId;
    private final long spaceId;
    private final long timeOut;

    private CommissioningParameters(Builder b) {
        connectResult = b.connectResult;
        discoveryResult = b.discoveryResult;
        setupPayload = b.setupPayload;
        ssid = b.ssid;
        password = b.password;
        token = b.token;
        gwId = b.gwId;
        spaceId = b.spaceId;
        timeOut = b.timeOut;
    }

    public ConnectResult getConnectResult() {
        return connectResult;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public SetupPayload getSetupPayload() {
        return setupPayload;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getGwId() {
        return gwId;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public static class Builder {
        private ConnectResult connectResult;
        private DiscoveryResult discoveryResult;
        private SetupPayload setupPayload;
        private String ssid;
        private String password;
        private String token;
        private String gwId;
        private long spaceId;
        private long timeOut;

        public Builder connectDeviceResult(ConnectResult value) {
            connectResult = value;
            return this;
        }

        public Builder setupPayload(SetupPayload value) {
            setupPayload = value;
            return this;
        }

        public Builder ssid(String value) {
            ssid = value;
            return this;
        }

        public Builder password(String value) {
            password = value;
            return this;
        }

        public Builder token(String value) {
            token = value;
            return this;
        }

        public Builder gwId(String value) {
            gwId = value;
            return this;
        }

        public Builder spaceId(long value) {
            spaceId = value;
            return this;
        }

        public Builder timeOut(long value) {
            timeOut = value;
            return this;
        }

        public CommissioningParameters build() {
            return new CommissioningParameters(this);
        }
    }
}
