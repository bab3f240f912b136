/*
 * Answers the device controller's request for a Product Attestation Authority certificate during
 * attestation. Four PAA certificates are kept as Base64 constants, and the array field fixes the
 * order in which they are searched. On each lookup, every candidate is decoded, its subject key
 * identifier is pulled out through the held ChipDeviceController, and that identifier is compared
 * with the requested one. The first match is returned as raw bytes; if none match, null is
 * returned. No state changes after construction, so lookups do not depend on call order.
 */
package com.calverex.sdk.matterlib;

import android.util.Base64;

import chip.devicecontroller.AttestationTrustStoreDelegate;
import chip.devicecontroller.ChipDeviceController;

import com.calverex.smart.android.common.utils.L;

import java.util.Arrays;

/**
 * Trust Delegate used to provide a list of PAAs for verification
 */
public class PaaTrustStoreDelegate implements AttestationTrustStoreDelegate {

    private static final String LOG_TAG = "ThingMatterAttestationTrustStoreDelegate";
    /**
     * Used only to extract the subject key identifier from decoded certificate bytes, so it must
     * be non-null before the first lookup.
     */
    private final ChipDeviceController chipDeviceController;

    public PaaTrustStoreDelegate(ChipDeviceController chipDeviceController) {
        this.chipDeviceController = chipDeviceController;
    }

    /**
     * Each constant is Base64 text split by embedded newline characters; the Android
     * Base64.DEFAULT decoder skips those line breaks, so the constants can keep this wrapped
     * layout.
     */
    private static final String PAA_CERT_ONE =
            "MIIBkTCCATegAwIBAgIHC4+6qN2G7jAKBggqhkjOPQQDAjAaMRgwFgYDVQQDDA9N\n"
                    +
                    "YXR0ZXIgVGVzdCBQQUEwIBcNMjEwNjI4MTQyMzQzWhgPOTk5OTEyMzEyMzU5NTla\n"
                    +
                    "MBoxGDAWBgNVBAMMD01hdHRlciBUZXN0IFBBQTBZMBMGByqGSM49AgEGCCqGSM49\n"
                    +
                    "AwEHA0IABBDvAqgah7aBIfuo0xl4+AejF+UKqKgoRGgokUuTPejt1KXDnJ/3Gkzj\n"
                    +
                    "ZH/X9iZTt9JJX8ukwPR/h2iAA54HIEqjZjBkMBIGA1UdEwEB/wQIMAYBAf8CAQEw\n"
                    +
                    "DgYDVR0PAQH/BAQDAgEGMB0GA1UdDgQWBBR4XOcFuGuPTm/Hk6pgy0PqaWiC1TAf\n"
                    +
                    "BgNVHSMEGDAWgBR4XOcFuGuPTm/Hk6pgy0PqaWiC1TAKBggqhkjOPQQDAgNIADBF\n"
                    +
                    "AiEAue/bPqBqUuwL8B5h2u0sLRVt22zwFBAdq3mPrAX6R+UCIGAGHT411g2dSw1E\n"
                    +
                    "ja12EvfoXFguP8MS3Bh5TdNzcV5d";
    private static final String PAA_CERT_TWO =
            "MIIBvTCCAWSgAwIBAgIITqjoMYLUHBwwCgYIKoZIzj0EAwIwMDEYMBYGA1UEAwwP\n"
                    +
                    "TWF0dGVyIFRlc3QgUEFBMRQwEgYKKwYBBAGConwCAQwERkZGMTAgFw0yMTA2Mjgx\n"
                    +
                    "NDIzNDNaGA85OTk5MTIzMTIzNTk1OVowMDEYMBYGA1UEAwwPTWF0dGVyIFRlc3Qg\n"
                    +
                    "UEFBMRQwEgYKKwYBBAGConwCAQwERkZGMTBZMBMGByqGSM49AgEGCCqGSM49AwEH\n"
                    +
                    "A0IABLbLY3KIfyko9brIGqnZOuJDHK2p154kL2UXfvnO2TKijs0Duq9qj8oYShpQ\n"
                    +
                    "NUKWDUU/MD8fGUIddR6Pjxqam3WjZjBkMBIGA1UdEwEB/wQIMAYBAf8CAQEwDgYD\n"
                    +
                    "VR0PAQH/BAQDAgEGMB0GA1UdDgQWBBRq/SJ3H1Ef7L8WQZdnENzcMaFxfjAfBgNV\n"
                    +
                    "HSMEGDAWgBRq/SJ3H1Ef7L8WQZdnENzcMaFxfjAKBggqhkjOPQQDAgNHADBEAiBQ\n"
                    +
                    "qoAC9NkyqaAFOPZTaK0P/8jvu8m+t9pWmDXPmqdRDgIgI7rI/g8j51RFtlM5CBpH\n"
                    +
                    "mUkpxyqvChVI1A0DTVFLJd4=";
    /**
     * This constant wraps at a longer width than the others, which makes no difference to
     * decoding.
     */
    private static final String PAA_CERT_THREE =
            "MIIBqTCCAU+gAwIBAgIRAjag4Z9E4rs66DU81lWM2BowCgYIKoZIzj0EAwIwITEfMB0GA1UEAwwW\n" +
                    "VHV5YSBHbG9iYWwgTWF0dGVyIFBBQTAgFw0yMzA1MTEwMzM3NTJaGA85OTk5MTIzMTIzNTk1OVow\n" +
                    "ITEfMB0GA1UEAwwWVHV5YSBHbG9iYWwgTWF0dGVyIFBBQTBZMBMGByqGSM49AgEGCCqGSM49AwEH\n" +
                    "A0IABH4CeKD2gYwer2ruMLHlaHHQrAOojboW2PVJgF1yNaoWJX7kJpMvL3l2g95Ia687IpmYCbto\n" +
                    "H6Q4hZwwaSICO/GjZjBkMBIGA1UdEwEB/wQIMAYBAf8CAQEwHwYDVR0jBBgwFoAUhLmLZqwa/Za2\n" +
                    "RQ8j07uWTU6KnGYwHQYDVR0OBBYEFIS5i2asGv2WtkUPI9O7lk1OipxmMA4GA1UdDwEB/wQEAwIB\n" +
                    "BjAKBggqhkjOPQQDAgNIADBFAiEA/b0F0/4AiOXOexodWOFMjHDTc3WuIyZPa6pbKDgROdsCIGBP\n" +
                    "a6+9WufbJfEDqMG6APR6y4UL6EJ38aQ0nzfvGL7X";
    /**
     * To add a trusted root, add a constant like this one and also list it in paaCerts; a constant
     * left out of the array is never searched.
     */
    private static final String PAA_CERT_FOUR =
            "MIIBvDCCAWKgAwIBAgIGAYRXDp5eMAoGCCqGSM49BAMCMDAxGDAWBgNVBAMMD1R1\n" +
                    "eWEgTWF0dGVyIFBBQTEUMBIGCisGAQQBgqJ8AgEMBDEyNUQwIBcNMjIxMTA4MTE0\n" +
                    "NDQ2WhgPOTk5OTEyMzEyMzU5NTlaMDAxGDAWBgNVBAMMD1R1eWEgTWF0dGVyIFBB\n" +
                    "QTEUMBIGCisGAQQBgqJ8AgEMBDEyNUQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNC\n" +
                    "AAQEUjCg9l3KEG1clKDMUifywrM0K9Gov0bHuoyvLM814ROF+0n5pZCxFLBi6B9k\n" +
                    "DcZVia3LIHu7cN3VdvZbw+SSo2YwZDASBgNVHRMBAf8ECDAGAQH/AgEBMB8GA1Ud\n" +
                    "IwQYMBaAFDVXUqOnIFgzdx76vqUyZwywsx0JMB0GA1UdDgQWBBQ1V1KjpyBYM3ce\n" +
                    "+r6lMmcMsLMdCTAOBgNVHQ8BAf8EBAMCAQYwCgYIKoZIzj0EAwIDSAAwRQIgBM5O\n" +
                    "Zkgp6kiwdTX8ubii0/zzeh6/ZlVS8Cr4CW7lzSgCIQDzcQyiTX7t5+K7MZ+26Vgu\n" +
                    "cXq+8bBdhTUbaM1CpHa2zw==";

    /**
     * Base64-encoded PAA certificates, checked in this order.
     */
    private final String[] paaCerts = new String[]{
            PAA_CERT_FOUR, PAA_CERT_THREE, PAA_CERT_TWO, PAA_CERT_ONE
    };

    /**
     * The skid argument is compared byte for byte with each certificate's extracted identifier,
     * and the matching certificate is returned exactly as decoded from its constant.
     */
    @Override
    public byte[] getProductAttestationAuthorityCert(byte[] skid) {
        // Certificates are decoded again on every call, with no caching. If two entries share an
        // identifier, the one listed first in paaCerts wins, because the loop returns on the first
        // match.
        for (String cert : paaCerts) {
            byte[] paaBytes = Base64.decode(cert, Base64.DEFAULT);
            // Arrays.equals checks length and contents, and two null arrays count as equal. So a
            // null skid matches only when extraction also yields null for that certificate.
            if (Arrays.equals(skid, chipDeviceController.extractSkidFromPaaCert(paaBytes))) {
                L.i(LOG_TAG, "getProductAttestationAuthorityCert: found matching PAA cert");
                return paaBytes;
            }
        }
        L.i(LOG_TAG, "getProductAttestationAuthorityCert: no matching PAA cert found");
        // Returning null rather than throwing tells the caller that no trusted PAA covers the
        // requested identifier.
        return null;
    }
}
