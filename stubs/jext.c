/* Stand-in for jext, the native library of the Windows launcher that hosts this JVM
   and shows its progress: it prints each report on standard output as "msg cur/total". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_norvinia_ProgressReporter_report(JNIEnv *env, jclass cls,
                                                             jstring msg, jint cur, jint total)
{
    const char *s = (*env)->GetStringUTFChars(env, msg, NULL);
    printf("%s %d/%d\n", s, (int)cur, (int)total);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, msg, s);
}
