/*
 * Stand-in for the game's native library MyGame (the Cocos2d-x game itself is not part of this
 * project). Each native method of TRGame and QuavovelTool logs its name and arguments through
 * android.util.Log under tag "MyGame"; nativeGetNotifyUrl returns "".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void say(JNIEnv *env, const char *format, ...) {
    va_list args;
    va_start(args, format);
    int length = vsnprintf(NULL, 0, format, args);
    va_end(args);
    char *message = malloc(length + 1);
    va_start(args, format);
    vsnprintf(message, length + 1, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, message));
    free(message);
}

/* Logs a method with one string argument. */
static void sayString(JNIEnv *env, const char *name, jstring value) {
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    say(env, "%s %s", name, chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT void JNICALL Java_com_torvovo_trgame_TRGame_nativeInit(JNIEnv *env, jclass cls, jobject activity) {
    jclass type = (*env)->GetObjectClass(env, activity);
    jmethodID getName = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Class"), "getName", "()Ljava/lang/String;");
    sayString(env, "nativeInit", (jstring) (*env)->CallObjectMethod(env, type, getName));
}

JNIEXPORT void JNICALL Java_com_torvovo_trgame_TRGame_nativePlatformLoginSucceed(JNIEnv *env, jclass cls, jstring args) {
    sayString(env, "nativePlatformLoginSucceed", args);
}

JNIEXPORT void JNICALL Java_com_torvovo_trgame_TRGame_nativePlatformLoginFail(JNIEnv *env, jclass cls, jstring args) {
    sayString(env, "nativePlatformLoginFail", args);
}

JNIEXPORT void JNICALL Java_com_torvovo_trgame_TRGame_nativeSetPlatformLogout(JNIEnv *env, jclass cls, jstring args) {
    sayString(env, "nativeSetPlatformLogout", args);
}

JNIEXPORT void JNICALL Java_com_torvovo_trgame_TRGame_nativePaymentResult(JNIEnv *env, jclass cls, jstring args) {
    sayString(env, "nativePaymentResult", args);
}

JNIEXPORT void JNICALL Java_com_quavovel_sdk_QuavovelTool_nativeyijiepayResult(JNIEnv *env, jclass cls, jstring trGameId, jint result, jstring qkGameId) {
    const char *order = (*env)->GetStringUTFChars(env, trGameId, NULL);
    const char *qk = (*env)->GetStringUTFChars(env, qkGameId, NULL);
    say(env, "nativeyijiepayResult %s %d %s", order, result, qk);
    (*env)->ReleaseStringUTFChars(env, trGameId, order);
    (*env)->ReleaseStringUTFChars(env, qkGameId, qk);
}

JNIEXPORT void JNICALL Java_com_quavovel_sdk_QuavovelTool_nativeGameExit(JNIEnv *env, jclass cls) {
    say(env, "nativeGameExit");
}

JNIEXPORT jstring JNICALL Java_com_quavovel_sdk_QuavovelTool_nativeGetNotifyUrl(JNIEnv *env, jclass cls) {
    say(env, "nativeGetNotifyUrl");
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_quavovel_sdk_QuavovelTool_nativeOwnGameExit(JNIEnv *env, jclass cls) {
    say(env, "nativeOwnGameExit");
}
