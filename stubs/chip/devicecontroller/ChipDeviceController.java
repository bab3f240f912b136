/*
 * Stand-in for the Matter SDK's chip.devicecontroller.ChipDeviceController (JNI in the real SDK, not served).
 * There is no Matter stack on this machine: the controller keeps its parameters and delegates, computes the
 * compressed fabric id the way the Matter specification defines it, reads certificate key identifiers, and
 * reports every request that would need a device session as failed.
 */
package chip.devicecontroller;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;
import java.util.List;

import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ChipDeviceController {
    private static final String SUBJECT_KEY_IDENTIFIER = "2.5.29.14";
    static final String NO_STACK = "No Matter stack in this build";

    private final ControllerParams params;
    private AttestationTrustStoreDelegate attestationTrustStoreDelegate;
    private NOCChainIssuer nocChainIssuer;
    private boolean closed;
    private CompletionListener completionListener;
    private DeviceAttestationDelegate deviceAttestationDelegate;

    /** Commissioning progress, as the stack reports it. */
    public interface CompletionListener {
        void onConnectDeviceComplete();

        void onStatusUpdate(int status);

        void onPairingComplete(int errorCode);

        void onPairingDeleted(int errorCode);

        void onCommissioningComplete(long nodeId, int errorCode);

        void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode);

        void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

        void onConnectNetworkResponse(long nodeId, int errorCode, String debugText);

        void onNotifyChipConnectionClosed();

        void onCloseBleComplete();

        void onError(Throwable error);

        void onOpCSRGenerationComplete(byte[] csr);
    }

    public ChipDeviceController(ControllerParams params) {
        this.params = params;
    }

    /** The real SDK loads its native library here; the stand-in has none. */
    public static void loadJni() {
    }

    /** Needs the native certificate code of the Matter stack. */
    public static byte[] createOperationalCertificate(KeypairDelegate signingKey, byte[] signingCertificate,
                                                      byte[] operationalPublicKey, long fabricId, long nodeId) {
        throw new IllegalStateException(NO_STACK);
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setDeviceAttestationDelegate(int failSafeExpiryTimeoutSecs, DeviceAttestationDelegate delegate) {
        deviceAttestationDelegate = delegate;
    }

    public void establishPaseConnection(long deviceId, int connId, long setupPincode) {
        commissioningFailed();
    }

    public void establishPaseConnection(long deviceId, String address, int port, long setupPincode) {
        commissioningFailed();
    }

    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode,
                                      byte[] csrNonce) {
        commissioningFailed();
    }

    public void commissionDevice(long deviceId, byte[] csrNonce, NetworkCredentials networkCredentials) {
        commissioningFailed();
    }

    public void continueCommissioning(long devicePtr, boolean ignoreAttestationFailure) {
        commissioningFailed();
    }

    /** Every commissioning step needs the stack; the failure goes to the completion listener. */
    private void commissioningFailed() {
        if (completionListener != null) {
            completionListener.onError(new IllegalStateException(NO_STACK));
        }
    }

    public void setAttestationTrustStoreDelegate(AttestationTrustStoreDelegate delegate) {
        attestationTrustStoreDelegate = delegate;
    }

    public void setNOCChainIssuer(NOCChainIssuer issuer) {
        nocChainIssuer = issuer;
    }

    /**
     * Compressed fabric id: the first 8 bytes of HKDF-SHA256 over the root public key (without the 0x04
     * prefix), salted with the big-endian fabric id, info "CompressedFabric".
     */
    public long getCompressedFabricId() {
        try {
            X509Certificate root = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(params.rootCertificate));
            ECPublicKey key = (ECPublicKey) root.getPublicKey();
            byte[] ikm = ByteBuffer.allocate(64).put(fixed32(key.getW().getAffineX()))
                    .put(fixed32(key.getW().getAffineY())).array();
            byte[] salt = ByteBuffer.allocate(8).putLong(params.fabricId).array();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(salt, "HmacSHA256"));
            byte[] prk = mac.doFinal(ikm);
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            mac.update("CompressedFabric".getBytes(StandardCharsets.US_ASCII));
            mac.update((byte) 1);
            return ByteBuffer.wrap(mac.doFinal(), 0, 8).getLong();
        } catch (Exception e) {
            return 0L;
        }
    }

    /** No device is being commissioned without a Matter stack. */
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        return 0L;
    }

    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        callback.onConnectionFailure(nodeId, new IllegalStateException(closed ? "Controller closed" : NO_STACK));
    }

    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths,
                         List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs) {
        callback.onError(null, null, new IllegalStateException(NO_STACK));
    }

    public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeList,
                      int timedRequestTimeoutMs, int imTimeoutMs) {
        callback.onError(null, new IllegalStateException(NO_STACK));
    }

    /** The SPAKE2+ verifier is computed by the native stack; without it there is none (null). */
    public PaseVerifierParams computePaseVerifier(long devicePtr, long setupPincode, int iterations, byte[] salt) {
        return null;
    }

    public void openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator,
                                                 long setupPinCode, OpenCommissioningCallback callback) {
        callback.onError(-1, devicePtr);
    }

    public void shutdownCommissioning() {
    }

    public void cleanSession() {
    }

    public void close() {
        closed = true;
    }

    public byte[] extractSkidFromPaaCert(byte[] paaCert) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(paaCert));
            byte[] ext = cert.getExtensionValue(SUBJECT_KEY_IDENTIFIER);
            // OCTET STRING { OCTET STRING keyIdentifier }: skip both short-form headers.
            return ext == null || ext.length < 4 ? null : Arrays.copyOfRange(ext, 4, ext.length);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] fixed32(BigInteger v) {
        byte[] b = v.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, out, 32 - n, n);
        return out;
    }
}
