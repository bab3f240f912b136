/*
 * Stand-in for the Matter SDK's chip.devicecontroller.ControllerParams (not served): what a device controller
 * is created with.
 */
package chip.devicecontroller;

public final class ControllerParams {
    final byte[] rootCertificate;
    final long fabricId;

    /**
     * Only the root certificate and the fabric id reach the built params; the other builder values
     * are stored and then dropped, whereas the real ControllerParams carries them to the
     * controller.
     */
    private ControllerParams(Builder builder) {
        rootCertificate = builder.rootCertificate;
        fabricId = builder.fabricId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private byte[] rootCertificate;
        private byte[] intermediateCertificate;
        private byte[] operationalCertificate;
        private KeypairDelegate keypairDelegate;
        private byte[] ipk;
        private long fabricId;
        private long adminSubject;
        private int failsafeTimerSeconds;
        private int controllerVendorId;

        public Builder setRootCertificate(byte[] value) {
            rootCertificate = value;
            return this;
        }

        public Builder setIntermediateCertificate(byte[] value) {
            intermediateCertificate = value;
            return this;
        }

        public Builder setOperationalCertificate(byte[] value) {
            operationalCertificate = value;
            return this;
        }

        public Builder setKeypairDelegate(KeypairDelegate value) {
            keypairDelegate = value;
            return this;
        }

        public Builder setIpk(byte[] value) {
            ipk = value;
            return this;
        }

        public Builder setFabricId(long value) {
            fabricId = value;
            return this;
        }

        public Builder setAdminSubject(long value) {
            adminSubject = value;
            return this;
        }

        public Builder setFailsafeTimerSeconds(int value) {
            failsafeTimerSeconds = value;
            return this;
        }

        public Builder setControllerVendorId(int value) {
            controllerVendorId = value;
            return this;
        }

        public ControllerParams build() {
            return new ControllerParams(this);
        }
    }
}
