#include <jni.h>

// Ad ids and keys that FireBaseInitializeApp reads at start, "::"-separated in the order it reads
// them. No real ids or keys exist here: every field is a placeholder.

extern "C" JNIEXPORT jstring JNICALL
Java_com_talverel_dev_tamil_speechtotext_FireBaseInitializeApp_StringADMobCode(JNIEnv *env, jobject) {
    // pub id :: app id :: banner :: interstitial :: native :: merchant id :: in-app public key
    // :: firebase key :: rectangle
    return env->NewStringUTF("pub-placeholder::app-placeholder::banner-placeholder"
                             "::interstitial-placeholder::native-placeholder::merchant-placeholder"
                             "::public-key-placeholder::firebase-key-placeholder::rectangle-placeholder");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_talverel_dev_tamil_speechtotext_FireBaseInitializeApp_StringFBCode(JNIEnv *env, jobject) {
    // native banner :: native :: interstitial
    return env->NewStringUTF("fb-native-banner-placeholder::fb-native-placeholder::fb-interstitial-placeholder");
}
