/*
 * Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble, not served by a registry): how long a scan
 * runs.
 */
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private long mScanTimeOut = 10000;

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private long mScanTimeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mScanTimeOut = mScanTimeOut;
            return config;
        }
    }
}
