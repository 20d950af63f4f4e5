/*
 * Stand-in for the app's native "keys" library, which hides the real server addresses and can't
 * be had. It answers with the address of a server on this machine: the Java system property
 * "keys.host" (read at each call, so a test may change it), else the KEYS_HOST environment
 * variable, else http://127.0.0.1:8080. The ad settings live under "/get_ad_settings" there.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void host(JNIEnv *env, char *out, size_t size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "keys.host"));
    const char *env_value = getenv("KEYS_HOST");
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(out, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    } else {
        snprintf(out, size, "%s", env_value != NULL ? env_value : "http://127.0.0.1:8080");
    }
}

JNIEXPORT jstring JNICALL
Java_com_melvalia_video_status_SplashActivity_gethosturl(JNIEnv *env, jobject self) {
    char url[1024];
    host(env, url, sizeof url - 32);
    snprintf(url + strlen(url), 32, "/get_ad_settings");
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_melvalia_video_status_StatusListActivity_getMainhosturl(JNIEnv *env, jobject self) {
    char url[1024];
    host(env, url, sizeof url);
    return (*env)->NewStringUTF(env, url);
}

JNIEXPORT jstring JNICALL
Java_com_melvalia_video_status_VideoListActivity_getMainhosturl(JNIEnv *env, jobject self) {
    char url[1024];
    host(env, url, sizeof url);
    return (*env)->NewStringUTF(env, url);
}
