/*
 * Stand-in for the Matter SDK's chip.devicecontroller.ChipDeviceController (JNI in the real SDK, not served).
 * There is no Matter stack here; only what the built code calls: reading the subject key identifier of a DER
 * certificate.
 */
package chip.devicecontroller;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class ChipDeviceController {
    private static final String SUBJECT_KEY_IDENTIFIER = "2.5.29.14";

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
}
