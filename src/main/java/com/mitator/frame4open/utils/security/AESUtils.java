package com.mitator.frame4open.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The platform's encryption: AES/CBC/PKCS5Padding over UTF-8 text, the cipher text as Base64
 * without line breaks (it travels in headers, a form field and reply bodies). Keys and IVs are made
 * from texts of any length (access tokens, the app id, the token request's settings).
 */
public class AESUtils {
    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    /** A 128-bit key: the MD5 digest of the text. */
    public static byte[] getKey(String text) {
        return SecurityUtils.md5(text);
    }

    /** A 16-byte IV: the text's UTF-8 bytes, cut or padded with zeros to 16. */
    public static byte[] getIv(String text) {
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }

    public static String aesEncipherString(byte[] key, byte[] iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decryptString(byte[] key, byte[] iv, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
