/*
 * Computes MD5 of UTF-8 text: md5 gives the raw 16 bytes that AESUtils uses as a key, and encryMD5
 * gives the same bytes as hex.
 */
package com.mitator.frame4open.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtils {

    /**
     * The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String encryMD5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            // b & 0xFF turns each byte into 0 to 255; e.g. -1 prints as ff.
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is unchecked and callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
