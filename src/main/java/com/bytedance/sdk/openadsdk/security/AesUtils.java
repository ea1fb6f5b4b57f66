/*
 * AES helpers that turn text into Base64 ciphertext and back, plus two helpers that yield
 * 16-character key strings. getDeviceKey accepts the device key only at exactly 16 characters, and
 * deriveKey rotates such a key; either result can be given to encryptAes or decryptAes. Both of
 * those build the key from the string's raw bytes and use the same cipher transform. Any failure
 * is printed and returned as null.
 */
package com.bytedance.sdk.openadsdk.security;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 获取长度为16的密钥，否则返回 null
     */
    public static String getDeviceKey() {
        String device = DeviceUtils.getEncryptKey();
        // Any other length, or a null key, returns null, so callers get either a 16-character key
        // or nothing.
        if (device != null && device.length() == 16) {
            return device;
        }
        return null;
    }

    public static String deriveKey(String baseKey) {
        if (baseKey != null && baseKey.length() == 16) {
            // Doubling the key and taking characters 8 to 23 rotates it by eight:
            // "0123456789abcdef" becomes "89abcdef01234567", still 16 characters long.
            String temp = baseKey + baseKey;
            return temp.substring(8, 24);
        }
        return null;
    }

    // 加密和解密使用的模式
    private static final String cipherTransform = new String(Base64.decode("QUVTL0VDQi9QS0NTNVBhZGRpbmc=",
            Base64.DEFAULT));
    private static final String cipherTransformAlt = new String(Base64.decode("QUVTL0VDQi9QS0NTN1BhZGRpbmc=",
            Base64.DEFAULT));

    /**
     * 加密
     *
     * @param content 字符串内容
     * @return 加密后的base64编码
     */
    public static String encryptAes(String content, String key) {
        try {
            // The key bytes come from the platform default charset; a null key or content throws
            // here and is caught, giving null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptedBytes = cipher.doFinal(content.getBytes("utf-8"));
            // Output uses Base64.DEFAULT, the same flag decryptAes decodes with.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @return 解密后的字符串
     */
    @Nullable
    public static String decryptAes(String content, String key) {
        // Null or empty input returns null before any key handling; a wrong key or corrupt data
        // fails in doFinal and also returns null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            byte[] decodedBytes = Base64.decode(content, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
