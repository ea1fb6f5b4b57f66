package com.alberia.wrap.core.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 单个 16 字节分组的加解密（ECB，无填充）。
 */
final class AesBlockCipher {

    private SecretKeySpec keySpec;

    void setKey(byte[] key) {
        keySpec = new SecretKeySpec(key, "AES");
    }

    void encrypt(byte[] in, byte[] out) {
        run(Cipher.ENCRYPT_MODE, in, out);
    }

    void decrypt(byte[] in, byte[] out) {
        run(Cipher.DECRYPT_MODE, in, out);
    }

    private void run(int mode, byte[] in, byte[] out) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, keySpec);
            cipher.doFinal(in, 0, 16, out, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
