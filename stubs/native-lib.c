/*
 * Stand-in for the app's native-lib, whose two strings (Base64 text) are hidden in the published
 * library. Each function returns the Base64 text held in a setting of this machine: the
 * environment variables DJMIXER_JNI_STRING1 and DJMIXER_JNI_STRING2, or "" when unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring fromEnv(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_example_djmixerplayer_adsdata_activity_SplashActivity_getJniString1(JNIEnv *env, jobject self) {
    return fromEnv(env, "DJMIXER_JNI_STRING1");
}

JNIEXPORT jstring JNICALL
Java_com_example_djmixerplayer_adsdata_activity_SplashActivity_getJniString2(JNIEnv *env, jobject self) {
    return fromEnv(env, "DJMIXER_JNI_STRING2");
}
