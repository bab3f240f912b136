/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, carrying ciphertext as Base64 text. The
 * key is either MD5Util.getMD5StringBit16 of the tenant ID (of tenant ID plus app ID in
 * decryptMqtt) or a key string from the caller, in both cases taken as UTF-8 bytes. Every method
 * builds a new Cipher, so calls share no cipher state, and encrypts and decrypts only delegate.
 */
package com.quadanex.common.utils

import android.text.TextUtils
import android.util.Base64
import com.quadanex.common.device.IotBase
import com.mivevo.utils.MD5Util
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AesUtil {

    /**
     * In ECB each 16-byte block is encrypted on its own, and PKCS5 padding rounds the output up to
     * a multiple of 16 bytes, so 20 input bytes give 32.
     */
    private val DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding" //默认的加密算法
    private val KEY_ALGORITHM = "AES"

    /**
     * AES加密操作
     *
     * @param input 待加密内容
     * @return 返回Base64转码后的加密数据
     */
    fun encrypt(input: String): String {
        val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)// 创建密码器
        val rawKey = MD5Util.getMD5StringBit16(IotBase.tenantId)
            .toByteArray(Charsets.UTF_8)
        val key: SecretKey = SecretKeySpec(rawKey, KEY_ALGORITHM)
        // Init throws InvalidKeyException unless the key has 16, 24 or 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, key) // 初始化
        val result = cipher.doFinal(input.toByteArray(charset("UTF-8")))
        return Base64.encodeToString(result, Base64.NO_WRAP) // 转换为Base64字符串
    }

    /**
     * AES解密操作
     *
     * @param encryptData Base64编码的密文
     * @return 解密后的字符串
     */
    fun decrypt(encryptData: String?): String {
        val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)// 创建密码器
        val rawKey = MD5Util.getMD5StringBit16(IotBase.tenantId)
            .toByteArray(Charsets.UTF_8)
        val key: SecretKey = SecretKeySpec(rawKey, KEY_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key)
        // Nothing is caught here: bad Base64, bad padding or a wrong key propagate to the caller,
        // unlike in decryptMqtt.
        val result = cipher.doFinal(
            Base64.decode(
                encryptData,
                Base64.DEFAULT
            )
        )
        return String(result)
    }

    /**
     * AES解密操作，密钥由 tenantId-appId 生成
     *
     * @param encryptData 密文
     * @return 解密后的字符串，失败或为空时返回空字符串
     */
    fun decryptMqtt(encryptData: String?): String {
        try {
            // Null or empty input skips decryption and returns the empty string.
            if (!TextUtils.isEmpty(encryptData)) {
                val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)// 创建密码器
                // The tenant and app IDs joined by a hyphen give a different key from the one
                // encrypt and decrypt use.
                val rawKey =
                    MD5Util.getMD5StringBit16("${IotBase.tenantId}-${IotBase.appId}").toByteArray(
                        Charsets.UTF_8
                    )
                val key: SecretKey = SecretKeySpec(rawKey, KEY_ALGORITHM)
                cipher.init(Cipher.DECRYPT_MODE, key)
                val result = cipher.doFinal(
                    Base64.decode(
                        encryptData,
                        Base64.DEFAULT
                    )
                )
                return String(result)
            }
        } catch (e: java.lang.Exception) {
            // 解密失败时返回空字符串
        }
        return ""
    }

    /**
     * AES加密操作
     * @param input 要加密的字符串
     * @return 加密后的文本
     */
    fun encrypts(input: String): String {
        return encrypt(input)
    }

    /**
     * AES解密操作
     * @param encryptData 要解密的字符串
     * @return 解密后的字符串
     */
    fun decrypts(encryptData: String?): String {
        return decrypt(encryptData)
    }

    /**
     * The MAC is stripped of colons and lowercased, productId is appended, and the first 16
     * characters become the AES key. That key encrypts "devsn+productId+devsn", and the Base64
     * ciphertext is then hashed by MD5Util. For example, MAC AA:BB:CC:DD:EE:FF with productId
     * P1234567 gives the key aabbccddeeffP123. If the MAC and productId together have fewer than
     * 16 characters, substring throws.
     */
    fun getMd5Key(devsn: String, productId: String, devMac: String): String {
        val realMac = devMac.replace(":", "").lowercase(Locale.getDefault())
        var aesKey = realMac + productId
        val plainText = "$devsn+$productId+$devsn"
        aesKey = aesKey.substring(0, 16)
        return MD5Util.getMD5StringBit16(encryptKey(plainText, aesKey))
    }

    fun encryptKey(
        input: String,
        key: String
    ): String {
        val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)// 创建密码器
        val rawKey = key.toByteArray(Charsets.UTF_8)
        val key: SecretKey = SecretKeySpec(rawKey, KEY_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key) // 初始化
        val result = cipher.doFinal(input.toByteArray(charset("UTF-8")))
        return Base64.encodeToString(result, Base64.NO_WRAP) // 转换为Base64字符串
    }

    /**
     * 地图解密
     * @param encryptData 地图数据
     * @param key 密钥
     */
    fun decryptMap(encryptData: ByteArray, key: String): ByteArray {
        val data = String(encryptData, Charset.forName("UTF-8"))

        // 使用AES解密
        val cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM)// 创建密码器
        val rawKey = key.toByteArray(Charsets.UTF_8)
        val secretKey: SecretKey = SecretKeySpec(rawKey, KEY_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val result =
            cipher.doFinal(Base64.decode(encryptData, Base64.DEFAULT))
        val hexString = String(result)
        // The decrypted text is hex, and the non-null assertion throws if converting it to bytes
        // returns null.
        return ByteUtil.hexStringToByteArray(hexString)!!
    }
}
