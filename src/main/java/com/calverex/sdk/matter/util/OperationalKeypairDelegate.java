/*
 * Generates one P-256 pair lazily under the enum's lock and keeps it only in memory. generateNOC
 * puts this public key into the controller's NOC, so a new process gets a new key and needs a new
 * NOC. getPublicKey gives the X and Y coordinates after the 0x04 prefix.
 */
package com.calverex.sdk.matter.util;

import chip.devicecontroller.KeypairDelegate;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;

/**
 * The operational key pair of this controller (EC P-256), made on first use.
 */
public enum OperationalKeypairDelegate implements KeypairDelegate {
    INSTANCE;

    private KeyPair keyPair;

    private synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                keyPair = generator.generateKeyPair();
            } catch (Exception e) {
                // Wrapped as an unchecked error; because the pair stays null, every later call
                // tries again.
                throw new IllegalStateException("EC P-256 not available", e);
            }
        }
        return keyPair;
    }

    @Override
    public byte[] getPublicKey() {
        ECPublicKey key = (ECPublicKey) keyPair().getPublic();
        // 65 bytes = 1 prefix byte + 32 for X + 32 for Y.
        byte[] point = new byte[65];
        point[0] = 0x04;
        copy32(key.getW().getAffineX(), point, 1);
        copy32(key.getW().getAffineY(), point, 33);
        return point;
    }

    private static void copy32(BigInteger v, byte[] out, int offset) {
        // Big-endian bytes with a sign bit: a 33-byte result has a leading 0x00, and a shorter one
        // lacks its leading zeros.
        byte[] b = v.toByteArray();
        int n = Math.min(32, b.length);
        // Right-aligns the value in its 32-byte slot. E.g. 33 bytes give n=32, starting at b[1];
        // 30 bytes are written two bytes in, and the two bytes before them stay 0.
        System.arraycopy(b, b.length - n, out, offset + 32 - n, n);
    }
}
