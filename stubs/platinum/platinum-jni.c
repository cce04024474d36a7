/* Stand-in for the Platinum UPnP stack's JNI library (libplatinum-jni) behind com.velrevo.platinum.UPnP:
   the handle is just a running flag; the stand-in servers are read from the devices file instead. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

JNIEXPORT jlong JNICALL Java_com_velrevo_platinum_UPnP__1init(JNIEnv *env, jclass cls) {
  return (jlong)(intptr_t)calloc(1, sizeof(int));
}

JNIEXPORT jint JNICALL Java_com_velrevo_platinum_UPnP__1start(JNIEnv *env, jclass cls, jlong self) {
  *(int *)(intptr_t)self = 1;
  return 0;
}

JNIEXPORT jint JNICALL Java_com_velrevo_platinum_UPnP__1stop(JNIEnv *env, jclass cls, jlong self) {
  *(int *)(intptr_t)self = 0;
  return 0;
}
