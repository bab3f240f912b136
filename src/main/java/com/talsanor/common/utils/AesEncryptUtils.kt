/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding and carries the ciphertext
 * as Base64 text. The key string's UTF-8 bytes are used directly as the AES key.
 */
package com.talsanor.common.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesEncryptUtils {
    private const val ALGORITHMSTR = "AES/ECB/PKCS5Padding"

    @Throws(Exception::class)
    @JvmStatic
    fun encrypt(content: String, encryptKey: String): String {
        val cipher = Cipher.getInstance(ALGORITHMSTR)
        // The key's UTF-8 byte length must be 16, 24 or 32, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(encryptKey.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8)), Base64.DEFAULT)
    }

    @Throws(Exception::class)
    @JvmStatic
    fun decrypt(encryptStr: String?, decryptKey: String): String? {
        val cipher = Cipher.getInstance(ALGORITHMSTR)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(decryptKey.toByteArray(), "AES"))
        // Needs the same key that encrypt used. A different key or altered input usually makes
        // doFinal throw.
        return String(cipher.doFinal(Base64.decode(encryptStr, Base64.DEFAULT)))
    }
}
