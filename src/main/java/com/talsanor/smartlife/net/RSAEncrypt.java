/*
 * Encrypts and decrypts strings with RSA by cutting the input into blocks, since one RSA operation
 * takes only a bounded number of bytes. Keys come from Base64 text: X.509 for public keys and
 * PKCS#8 for private keys. Encryption runs each plaintext block through the cipher, joins the
 * outputs and Base64-encodes them without line breaks; decryption reverses that with its own block
 * size. The singleton only opens the Android key store to answer containsKey; the static cipher
 * methods do not use it.
 */
package com.talsanor.smartlife.net;

import android.util.Base64;

import com.talsanor.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import timber.log.Timber;

/**
 * @desc RSA加密解密
 */
public class RSAEncrypt {
    /**
     * 加密算法RSA
     */
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * PKCS#1 v1.5 padding uses at least 11 bytes per block. The encrypt limit below fits a 1024-bit
     * key (128 − 11 = 117 plaintext bytes); the decrypt limit is the 256-byte block of a 2048-bit key.
     */
    private static final String RSA_MODE_OAEP = "RSA/ECB/PKCS1Padding";
    /**
     * 分段加密的最大块
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * 分段解密的最大块
     */
    private static final int MAX_DECRYPT_BLOCK = 256;
    /**
     * Alias looked up by containsKey; nothing in this class stores an entry under it.
     */
    private static final String KEY_ALIAS = "RSACIPERKEY";

    private static class MyHolder {
        private static final RSAEncrypt INSTANCE = new RSAEncrypt();
    }

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDrdHFNZPTJmXzYsnnC8bR8ETtFYBuwInkIljboBro9JSUPt7cQ/gVGOXpaFwNJmopOwXp7SBflg4n9xAp4TRhuk3wn3IoElLzoIDOhcRB6FXJR47nWC4WuuSfNUmscXsIXlc35DtnBEXUJvGKUUvijheYdPYm3j0fuHvNRS4UYqwIDAQAB";


    /**
     * Null if loading the Android key store failed; containsKey then reports false.
     */
    private KeyStore keyStore;

    public static RSAEncrypt instance() {
        return MyHolder.INSTANCE;
    }

    private RSAEncrypt() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) is how the Android key store is initialised; it takes no file or
            // password.
            keyStore.load(null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            Timber.w(e);
        }
    }

    public boolean containsKey() {
        if (keyStore == null)
            return false;
        boolean containsAlias = false;
        try {
            containsAlias = keyStore.containsAlias(KEY_ALIAS);
        } catch (Exception e) {
            Timber.w(e);
        }
        return containsAlias;
    }

    /**
     * Returns null when the decoded bytes are not a valid X.509 RSA key; malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which is not caught here.
     */
    public static Key getPublicKey(String publicKeyStr) {
        try {
            //通过X509编码的Key指令获得公钥对象
            byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Timber.w(e);
        }
        return null;
    }

    /**
     * 获取私钥
     */
    public static Key getPrivateKey(String privateKeyStr) {
        try {
            //通过PKCS#8编码的Key指令获得私钥对象
            byte[] keyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            Timber.w(e);
        }
        return null;
    }

    /**
     * 公钥分段加密
     */
    public static String encrypt(String encryptOrigin, Key publicKey) throws Exception {
        return encrypt(encryptOrigin, publicKey, MAX_ENCRYPT_BLOCK);
    }

    /**
     * blockSize must fit the key: PKCS#1 padding needs 11 bytes, so a 1024-bit key allows 117 and
     * a 2048-bit key 245. Example: 300 bytes at 117 become blocks of 117, 117 and 66, and with a
     * 1024-bit key give 3 × 128 = 384 bytes before Base64.
     */
    public static String encrypt(String encryptOrigin, Key publicKey, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_MODE_OAEP);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // getBytes() uses the platform default charset, which is UTF-8 on Android, matching the
        // UTF-8 used when decrypting.
        byte[] data = encryptOrigin.getBytes();
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > blockSize) {
                // Each doFinal over a range is a complete, independent RSA operation, so every
                // block is padded on its own.
                cache = cipher.doFinal(data, offSet, blockSize);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count rather than accumulated; only the last
            // block may be shorter.
            offSet = i * blockSize;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    /**
     * 私钥分段解密
     */
    public static String decrypt(String cryptedStr, Key privateKey) throws Exception {
        return decrypt(cryptedStr, privateKey, MAX_DECRYPT_BLOCK);
    }

    /**
     * blockSize must equal the key's ciphertext block length, 256 bytes for a 2048-bit key; each
     * decrypted block is shorter than its input, so outputs are joined in a growing stream.
     */
    public static String decrypt(String cryptedStr, Key privateKey, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_MODE_OAEP);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] data = Base64.decode(cryptedStr, Base64.NO_WRAP);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > blockSize) {
                cache = cipher.doFinal(data, offSet, blockSize);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * blockSize;
        }
        byte[] decryptedData = out.toByteArray();
        LogUtil.e("解密", "明文大小" + decryptedData.length);
        out.close();
        // Plaintext is decoded as UTF-8 only after all blocks are joined, so multi-byte characters
        // split across blocks come out whole.
        return new String(decryptedData, StandardCharsets.UTF_8);
    }
}
