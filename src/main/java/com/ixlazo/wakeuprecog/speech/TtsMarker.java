/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package com.ixlazo.wakeuprecog.speech;

public interface TtsMarker {
}
