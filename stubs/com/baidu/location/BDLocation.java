// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location). Not the real library: it
// wraps an android.location.Location and the android.location.Address that Android's Geocoder gave
// for it (null when none).
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private final Location location;
    private final Address address;

    BDLocation(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    /** The full address line, or null when there is no address. */
    public String getAddrStr() {
        if (address == null) {
            return null;
        }
        if (address.getMaxAddressLineIndex() >= 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i));
            }
            return sb.toString();
        }
        return join(address.getAdminArea(), address.getLocality(), address.getSubLocality(), address.getThoroughfare());
    }

    /** Country. */
    public String getCountry() {
        return address == null ? null : address.getCountryName();
    }

    /** Province. */
    public String getProvince() {
        return address == null ? null : address.getAdminArea();
    }

    /** City. */
    public String getCity() {
        return address == null ? null : address.getLocality();
    }

    /** District. */
    public String getDistrict() {
        return address == null ? null : address.getSubLocality();
    }

    /** A short description of the place: its feature name or street. */
    public String getLocationDescribe() {
        if (address == null) {
            return null;
        }
        return address.getFeatureName() != null ? address.getFeatureName() : address.getThoroughfare();
    }

    /** Longitude. */
    public double getLongitude() {
        return location.getLongitude();
    }

    /** Latitude. */
    public double getLatitude() {
        return location.getLatitude();
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
