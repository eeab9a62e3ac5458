package com.ixlazo.wakeuprecog.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the songs on the device from the media store. Needs the storage (or audio) read
 * permission; without it, or with no media provider, the list is empty.
 */
public class Musicdata {

    public static ArrayList<Music> getMultiDatas(Context context) {
        ArrayList<Music> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                Music music = new Music();
                music.setMusicName(cursor.getString(0));
                music.setSinger(cursor.getString(1));
                music.setSavePath(cursor.getString(2));
                list.add(music);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
