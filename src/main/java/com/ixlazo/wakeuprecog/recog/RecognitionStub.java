/*
 * Declares a package-private class whose only member is an empty constructor.
 */
package com.ixlazo.wakeuprecog.recog;

class RecognitionStub {
    RecognitionStub() {
    }
}
