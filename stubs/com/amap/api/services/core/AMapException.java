// Stand-in for the Amap search SDK's AMapException (com.amap.api.services.core). Not the real library.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
