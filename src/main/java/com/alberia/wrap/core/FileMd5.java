/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 1 KB chunks, then renders
 * the 16 result bytes as a 32-character lowercase hex string.
 */
package com.alberia.wrap.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileMd5 {
    public FileMd5() {
    }

    public static String computeFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        FileInputStream stream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
            int read;
            // A read may return fewer bytes than the buffer holds, so only the first read bytes go
            // to the digest; -1 marks end of file.
            while((read = stream.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
                stream.close();
            }

        return bytesToHex(digest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        if(bytes != null && bytes.length > 0) {
            byte[] array = bytes;
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                byte value = array[index];
                // Masking with 255 turns a negative byte such as -1 into 255 ("ff"); values below
                // 16 give one digit, so a 0 is prepended, e.g. 10 becomes "0a".
                String hex = Integer.toHexString(value & 255);
                if(hex.length() < 2) {
                    builder.append(0);
                }

                builder.append(hex);
            }

            return builder.toString();
        } else {
            return null;
        }
    }

}
