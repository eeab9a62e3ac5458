// Stand-in for the GDT ad SDK's AdData (com.qq.e.comm.pi). Not the real library: no ad is ever
// served here, so nothing implements it.
package com.qq.e.comm.pi;

public interface AdData {

    String getTitle();

    String getDesc();

    /** 2 = video. */
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {

        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
