/*
 * Stand-in for the app's missing libnative-lib.so (NDKFiles). Each of the five functions returns a
 * Java system property, read through JNI: native-lib.baseUrl, native-lib.baseHeader,
 * native-lib.encAlgo, native-lib.encKey and native-lib.encIV. No value is written here; the stand-in
 * server (stubs/server) chooses them when it starts and sets the properties.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring none = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key, none);
}

JNIEXPORT jstring JNICALL Java_com_quaradex_parent_retrofit_NDKFiles_baseUrlFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "native-lib.baseUrl");
}

JNIEXPORT jstring JNICALL Java_com_quaradex_parent_retrofit_NDKFiles_baseHeaderFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "native-lib.baseHeader");
}

JNIEXPORT jstring JNICALL Java_com_quaradex_parent_retrofit_NDKFiles_baseEncAlgoFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "native-lib.encAlgo");
}

JNIEXPORT jstring JNICALL Java_com_quaradex_parent_retrofit_NDKFiles_baseEncIVFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "native-lib.encIV");
}

JNIEXPORT jstring JNICALL Java_com_quaradex_parent_retrofit_NDKFiles_baseEncKeyFromJNI(JNIEnv *env, jclass cls) {
    return property(env, "native-lib.encKey");
}
