// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). Not the real
// library. setIsNeedAddress(boolean) asks for the address with each location, setOpenGps(boolean)
// lets the client use the GPS provider.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    boolean useGps;

    public LocationClientOption() {
    }

    /** Whether each location comes with its address (Android's Geocoder). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Whether the GPS provider's fix may be used. */
    public void setOpenGps(boolean useGps) {
        this.useGps = useGps;
    }
}
