/*
 * Starts Baidu location updates and saves each result into PrefsHelper. start creates a
 * LocationClient on the application context, registers the shared LocationReceiver, asks for
 * address details with GPS enabled and begins updates. Each callback then stores the address text
 * and a scaled coordinate pair.
 */
package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    static LocationHelper instance;

    /**
     * Created on the first call and shared after that.
     */
    public static LocationHelper getInstance()
    {
        if(instance == null)
        {
            instance = new LocationHelper();
        }

        return instance;
    }
    public LocationClient locationClient = null;
    private LocationReceiver listener = new LocationReceiver();

    /**
     * Each call builds and starts a new client with the same listener.
     */
    public void start(Context context) {

        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(listener);
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(true);
        locationClient.setLocOption(clientOption);
        locationClient.start();


    }


    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            String strAddress = location.getAddrStr();
            location.getCountry();
            location.getProvince();
            location.getCity();
            location.getDistrict();
            Log.i("xinxi", strAddress + "  " + location.getLocationDescribe());
            PrefsHelper.getInstance().putString("addr", strAddress);
            // Stored as "longitude,latitude" in millionths of a degree, rounded; for example
            // 116.404 becomes 116404000.
            PrefsHelper.getInstance().putString("location", (Math.round(location.getLongitude() * 1000000.0) + "," + Math.round(location.getLatitude() * 1000000.0)));


        }

    }
}
