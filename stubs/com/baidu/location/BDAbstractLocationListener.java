// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location). Not the
// real library: the Baidu location service can't be had here.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
