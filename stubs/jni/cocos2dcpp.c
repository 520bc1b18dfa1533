/*
 * Stand-in for libcocos2dcpp.so, the cocos2d-x engine and the game in C++, which are not rebuilt:
 * each native of BubbleRotateDeline writes one line naming the call and its argument to stderr.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_zd_bubblebear_BubbleRotateDeline_exitgame(JNIEnv *env, jobject self)
{
    fprintf(stderr, "cocos2dcpp: exitgame()\n");
}

JNIEXPORT void JNICALL Java_com_zd_bubblebear_BubbleRotateDeline_openmusic(JNIEnv *env, jobject self, jint musicstate)
{
    fprintf(stderr, "cocos2dcpp: openmusic(%d)\n", musicstate);
}

JNIEXPORT void JNICALL Java_com_zd_bubblebear_BubbleRotateDeline_purchasecomplete(JNIEnv *env, jobject self, jint purchseid)
{
    fprintf(stderr, "cocos2dcpp: purchasecomplete(%d)\n", purchseid);
}
