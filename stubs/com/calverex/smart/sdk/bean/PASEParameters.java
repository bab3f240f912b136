/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.PASEParameters: what a PASE session is
 * set up with.
 */
package com.calverex.smart.sdk.bean;

/**
 * The nested builder collects the pin, discovery result and gateway id; build() copies them into
 * an immutable object, and any left unset stay 0 or null.
 */
public class PASEParameters {
    private final long setupPinCode;
    private final DiscoveryResult discoveryResult;
    private final String gwId;

    private PASEParameters(PASEParametersBuilder builder) {
        setupPinCode = builder.setupPinCode;
        discoveryResult = builder.discoveryResult;
        gwId = builder.gwId;
    }

    public long getSetupPinCode() {
        return setupPinCode;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
    }

    public static class PASEParametersBuilder {
        private long setupPinCode;
        private DiscoveryResult discoveryResult;
        private String gwId;

        public PASEParametersBuilder setupPinCode(long value) {
            setupPinCode = value;
            return this;
        }

        public PASEParametersBuilder discoveryResult(DiscoveryResult value) {
            discoveryResult = value;
            return this;
        }

        public PASEParametersBuilder gwId(String value) {
            gwId = value;
            return this;
        }

        public PASEParameters build() {
            return new PASEParameters(this);
        }
    }
}
