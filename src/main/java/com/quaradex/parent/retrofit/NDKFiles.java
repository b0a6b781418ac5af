/*
 * Exposes string values held in the native library native-lib through static getters, each
 * delegating to a matching JNI method. The static initializer loads the library when the class is
 * first used. Because of that, calling any getter, or loading a provider that reads getBaseUrl,
 * loads the library first.
 */
package com.quaradex.parent.retrofit;

public class NDKFiles {

    static {
        System.loadLibrary("native-lib");
    }
    // Static values - NDK

    public static String getBaseUrl() {
        return baseUrlFromJNI();
    }

    public static String getBaseHeader() {
        return baseHeaderFromJNI();
    }

    public static String getBaseEncAlgo() {
        return baseEncAlgoFromJNI();
    }

    public static String getBaseEncIV() {
        return baseEncIVFromJNI();
    }

    public static String getBaseEncKey() {
        return baseEncKeyFromJNI();
    }

    private static native String baseUrlFromJNI();
    private static native String baseHeaderFromJNI();
    private static native String baseEncAlgoFromJNI();
    private static native String baseEncIVFromJNI();
    private static native String baseEncKeyFromJNI();

}
