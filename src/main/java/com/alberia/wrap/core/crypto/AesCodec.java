/*
 * Encrypts strings, and decrypts strings or byte arrays, with a 128-bit block cipher and a key
 * that is built once and then cached. encrypt pads the text's bytes to a multiple of 16 with
 * random digits and encrypts each 16-byte block separately. It appends one extra encrypted block
 * holding the true byte length and returns everything as uppercase hex. decrypt and decryptBytes
 * reverse this: they split the input into blocks, decrypt them, read the length from the last
 * block and cut the joined output to that many bytes.
 */
package com.alberia.wrap.core.crypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 128 位分组加解密工具类
 */

public final class AesCodec {
    /** 密钥第一段 */
    private static byte[] keyPart1 = BuildKeys.PART1.getBytes();
    
    /** 密钥第二段 */
    private static byte[] keyPart2 = BuildKeys.PART2.getBytes();
    
    /** 密钥第三段 */
    private static byte[] keyPart3 = BuildKeys.PART3.getBytes();
    
    /** 密钥第四段 */
    private static byte[] keyPart4 = BuildKeys.PART4.getBytes();

    //缓存密钥
    private static byte[] key;

    /**
     * 加密
     * @param src 明文
     * @param passwd 密码，仅校验非空
     * @return 密文
     */
    public static String encrypt(String src, String passwd) {
        if (isEmpty(src) || isEmpty(passwd)) {
            return null;
        }

        // The key is assembled from the four parts on first use and reused by every later call.
        if (key == null) {
            key = buildKey();
        }
        try {
            byte[] tmp_iv;
            List<byte[]> list = new ArrayList<>();
            List<byte[]> cs = new ArrayList<>();

            int len = src.getBytes().length;
            // Padding example: 35 bytes leave 35 % 16 = 3, so 13 random ASCII digits are appended,
            // giving 48 bytes, which is three blocks; an exact multiple of 16 gets no padding.
            int balance = len % 16; //扩容16的倍数
            if (balance != 0) {
                String tmp = "";
                Random r = new Random();
                for (int i = 0; i < 16 - balance; i++) {
                    tmp += (char) (r.nextInt(10) + '0');
                }
                src += tmp;
            }

            tmp_iv = src.getBytes();
            int loop = tmp_iv.length / 16;
            for (int i = 0; i < loop; i++) {
                byte[] midd = new byte[16];
                int idx = 0;
                for (int j = i * 16; j < (i * 16) + 16; j++) {
                    midd[idx++] = tmp_iv[j];
                }
                list.add(midd);
            }

            for (int i = 0; i < list.size(); i++) {
                // Each block is encrypted independently with the same key; nothing carries over
                // from one block to the next.
                cs.add(encryptBlock(key, list.get(i)));
            }

            // Builds the length trailer: each decimal digit of len becomes the hex pair "0d", so
            // 35 gives "0305", which is left-padded with zeros to 32 hex characters and decoded to
            // 16 bytes.
            String tmp = String.valueOf(len);
            StringBuilder tmp1 = new StringBuilder();
            for (int i = 0; i < tmp.length(); i++) {
                tmp1.append('0').append(tmp.charAt(i));
            }

            String mi = "00000000000000000000000000000000";
            mi = mi.substring(0, 32 - tmp1.toString().length()) + tmp1.toString();
            byte[] mi_bytes = hexToBytes(mi);
            for (int i = 0; i < mi_bytes.length; i++) {
                // Adding 0x30 turns each byte into its ASCII digit, so the trailer for 35 reads as
                // the text 0000000000000035 before it is encrypted as the final block.
                mi_bytes[i] += 0x30;
            }
            cs.add(encryptBlock(key, mi_bytes));

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cs.size(); i++) {
                sb.append(toHex(cs.get(i)));
            }

            // The output has 32 hex characters per block; 35 bytes of text give 3 data blocks plus
            // the trailer, so 128 characters.
            return sb.toString().trim();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static byte[] encryptBlock(byte[] key, byte[] data) {
        AesBlockCipher aes = new AesBlockCipher();
        aes.setKey(key);
        byte[] result = new byte[16];
        aes.encrypt(data, result);
        return result;
    }
    
    /**
     * 解密
     * @param dest 密文
     * @param passwd 密码，仅校验非空
     * @return 明文
     */
    public static String decrypt(String dest, String passwd) {
        if (isEmpty(dest) || isEmpty(passwd)) {
            return null;
        }
        
        if (key == null) {
            key = buildKey();
        }
        // Unlike encrypt, nothing here catches exceptions. Input shorter than 32 hex characters
        // yields no block, so the later lookup of the last block throws.
        byte[] code = hexToBytes(dest);
        
        int loop = code.length / 16;
        
        List<byte[]> list_mi = new ArrayList<>();
        List<byte[]> list_tmp = new ArrayList<>();
        
        for (int i = 0; i < loop; i++) {
            byte[] midd = new byte[16];
            for (int j = 0; j < 16; j++) {
                midd[j] = code[(i * 16) + j];
            }
            list_mi.add(midd);
        }

        for (int i = 0; i < list_mi.size(); i++) {
            list_tmp.add(decryptBlock(key, list_mi.get(i)));
        }
        
        // The last decrypted block is the length trailer; subtracting 0x30 turns its ASCII digits
        // back into the values 0 to 9.
        for (int j = 0; j < list_tmp.get(list_tmp.size() - 1).length; j++) {
            list_tmp.get(list_tmp.size() - 1)[j] -= 0x30;
        }
        
        StringBuilder stmp = new StringBuilder();
        byte[] stmp_byte = list_tmp.get(list_tmp.size() - 1);
        // Each digit value is appended as text, so the trailer rebuilds "0000000000000035", which
        // Integer.valueOf parses as 35.
        for (int catch_byte : stmp_byte) {
            stmp.append(String.valueOf(catch_byte));
        }
        
        int lenx = Integer.valueOf(stmp.toString());
        
        // All blocks are joined, trailer included, but only the first lenx bytes, the original
        // text without padding, become the result.
        byte[] mima = new byte[list_tmp.size() * 16];
        
        int idx = 0;
        for (int i = 0; i < list_tmp.size(); i++) {
            byte[] midd = list_tmp.get(i);
            for (byte aMidd : midd) {
                mima[idx++] = aMidd;
            }
        }
        
        return new String(mima, 0, lenx);
    }

    private static byte[] decryptBlock(byte[] key, byte[] data) {
        AesBlockCipher aes = new AesBlockCipher();
        aes.setKey(key);
        byte[] result = new byte[16];
        aes.decrypt(data, result);
        return result;
    }

    private static boolean isEmpty(String str) {
        return (str == null || "".equals(str));
    }
    
    /**解密（字节流）
     * @param dest 加密数据 hex 16进制 binary 字节流
     * @param passwd 解密密钥，仅校验非空
     * @param type 加密的类型 hex 字符串，binary 字节流
     * @return 返回解密后的字节数组
     */
    public static byte[] decryptBytes(byte[] dest, String passwd, String type) {
        if(dest == null || isEmpty(passwd)){
            return null;
        }
        if (key == null) {
            key = buildKey();
        }

        byte[] bytes = null;
        // With "hex", dest holds hex characters that are decoded as text; with "binary" it already
        // holds cipher bytes; any other type returns null.
        if("hex".equals(type)) {
            bytes = hexToBytes(new String(dest));
        }else if("binary".equals(type)){
            bytes = dest;
        }else {
            return null;
        }

        int loop = bytes.length / 16;

        List<byte[]> list_mi = new ArrayList<>();
        List<byte[]> list_tmp = new ArrayList<>();

        for (int i = 0; i < loop; i++) {
            byte[] midd = new byte[16];
            for (int j = 0; j < 16; j++) {
                midd[j] = bytes[(i * 16) + j];
            }
            list_mi.add(midd);
        }

        for (int i = 0; i < list_mi.size(); i++) {
            list_tmp.add(decryptBlock(key, list_mi.get(i)));
        }

        // From here the steps match decrypt: remove the ASCII offset from the trailer, parse the
        // length, and keep only that many leading bytes.
        for (int j = 0; j < list_tmp.get(list_tmp.size() - 1).length; j++) {
            list_tmp.get(list_tmp.size() - 1)[j] -= 0x30;
        }

        StringBuilder stmp = new StringBuilder();
        byte[] stmp_byte = list_tmp.get(list_tmp.size() - 1);
        for (int catch_byte : stmp_byte) {
            stmp.append(String.valueOf(catch_byte));
        }

        int lenx = Integer.valueOf(stmp.toString());

        byte[] mima = new byte[list_tmp.size() * 16];

        int idx = 0;
        for (int i = 0; i < list_tmp.size(); i++) {
            byte[] midd = list_tmp.get(i);
            for (byte aMidd : midd) {
                mima[idx++] = aMidd;
            }
        }

        byte[] resultBytes = Arrays.copyOf(mima, lenx);

        return resultBytes;
    }


    private static String toHex(byte[] b) {

        StringBuilder hs = new StringBuilder("");
        String stmp;
        for (int n = 0; n < b.length; n++) {
            // Masking keeps bytes 0x80 to 0xFF from becoming negative ints; single-digit results
            // get a leading zero, so each byte gives exactly two characters.
            stmp =Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1) hs.append("0").append(stmp);
            else hs.append(stmp);
        }
        return hs.toString().toUpperCase().trim();
    }
    
    private final static String HEX = "0123456789ABCDEF";
    
    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        // Each pair of characters becomes one byte, high nibble first; an odd trailing character
        // is ignored, and null or empty input returns null.
        int l = hex.length() / 2;
        char[] hc = hex.toCharArray();
        byte[] ba = new byte[l];
        for (int i = 0; i < l; i++) {
            ba[i] = (byte) (HEX.indexOf(hc[2 * i]) << 4 | HEX.indexOf(hc[2 * i + 1]));
        }
        return ba;
    }

    private static byte[] buildKey() {
        // The four parts are joined as text and then decoded as hex, so the key is half as many
        // bytes as the joined text has characters.
        return hexToBytes(new String(keyPart1) + new String(keyPart2) + new String(keyPart3) + new String(keyPart4));
    }

}
