/*
 * Derives a six-character uppercase code from an app id or a nonce: each overload hashes the value
 * with SecurityUtils.encryMD5, keeps characters 11 through 16 of the hash string and upper-cases
 * them.
 */
package com.mitator.frame4open.utils.security;

public class Security {

    public static String getMD5Value(String appId) {
        try {
            return SecurityUtils.encryMD5(appId).substring(11, 17).toUpperCase();
        } catch (Exception e) {
            // Any failure, including a hash string shorter than 17 characters that makes substring
            // throw, is printed and turns into a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static String getMD5Value(long nonce) {
        try {
            // The nonce is turned into its decimal text before hashing, so 42 is hashed as "42".
            return SecurityUtils.encryMD5(nonce + "").substring(11, 17).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
