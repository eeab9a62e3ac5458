/*
 * Reloads the cached music list when the media scanner finishes, showing a progress dialog while a
 * scan runs. The started broadcast opens the dialog, and the finished broadcast reloads the list
 * into AppContext and closes it.
 */
package com.ixlazo.wakeuprecog.presenter;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.model.Musicdata;

import java.util.ArrayList;

public class refreshReciver extends BroadcastReceiver {
    /**
     * Shared between broadcasts, so a dialog can be closed only if this same instance also
     * received the started broadcast.
     */
    ProgressDialog progressDialog=null;
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i("xinxi","onReceive");
        if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
            ArrayList<Music> list= Musicdata.getMultiDatas(context);
            AppContext.getInstance().setMusicList(list);
            // Null when this instance never saw a started broadcast; the music list is still
            // refreshed.
            if(progressDialog!=null){
                progressDialog.cancel();
            }
        }else if(Intent.ACTION_MEDIA_SCANNER_STARTED.equals(intent.getAction())) {

            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("列表正在刷新中,请等待......");
            progressDialog.show();
        }
    }

}
