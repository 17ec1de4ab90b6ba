// Stand-in for a renamed copy of Apache Commons Codec (org.apaches.commons.codec), which no registry serves: it
// hands on to commons-codec from the registry.
package org.apaches.commons.codec.digest;

public final class DigestUtils {
    private DigestUtils() {
    }

    /** The MD5 digest of the string's UTF-8 bytes, as 32 lower-case hex digits. */
    public static String md5Hex(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
