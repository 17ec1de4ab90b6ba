/*
 * Exposes the cipher settings held in the "ttdsdk" native library: the algorithm names plus two
 * IV/key pairs, one set of request values and one set for responses. Each public getter forwards
 * to a matching private native method, so nothing is stored on the Java side.
 */
package com.mitator.frame4sdk;

public class TtdAesUtils {

    static {
        // Runs once when the class is first used, before any native getter can be called; if the
        // library cannot be loaded, class initialization fails and none of the getters work.
        System.loadLibrary("ttdsdk");
    }

    public static String getIv() {
        return getNativeIv();
    }

    public static String getKey() {
        return getNativeKey();
    }

    public static String getDefaultCipherAlgorithm() {
        return getNativeDefaultCipherAlgorithm();
    }

    public static String getKeyAlgorithm() {
        return getNativeKeyAlgorithm();
    }

    public static String getRespondIv() { return getNativeRespondIv();}

    public static String getRespondKey() {
        return getNativeRespondKey();
    }

    /**
     * Each native method must have a matching implementation in the loaded library, or the first
     * call to it throws UnsatisfiedLinkError.
     */
    private static native String getNativeDefaultCipherAlgorithm();
    private static native String getNativeKeyAlgorithm();
    private static native String getNativeIv();
    private static native String getNativeKey();
    private static native String getNativeRespondIv();
    private static native String getNativeRespondKey();
}
