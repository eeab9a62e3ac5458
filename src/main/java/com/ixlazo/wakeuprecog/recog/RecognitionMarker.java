/*
 * Declares an empty interface with no methods to implement.
 */
package com.ixlazo.wakeuprecog.recog;

public interface RecognitionMarker {
}
