/*
 * Offers an app update in a dialog and, on confirm, downloads the APK into the app data directory
 * with FileDownloader. Progress is shown in a notification, and the system installer opens when
 * the download completes. show keeps the URL and builds the dialog, bindViews wires the buttons by
 * type, onClick clears old files and calls downloadApk, and the completed callback calls
 * installApk. getInstance hands out one shared object that dismiss clears. The isdownload
 * preference is true from the start of a download until it completes.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.NotificationHelper;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixlazo.wakeuprecog.R;

import java.io.File;

public class DownloadDialog implements View.OnClickListener {
  Dialog dialog;
  String downloadUrl = null;
  /**
   * Shared object from getInstance; dismiss resets it so the next call gets a fresh one built with
   * the new context.
   */
  private static DownloadDialog instance;
  private TextView cancelView;
  private TextView confirmView;
  Context context;
  private TextView titleView;

  public DownloadDialog(Context appContext) {
    context = appContext;
  }

  @Override
  public void onClick(View view) {
    // The cancel view's id only dismisses. The confirm view's id clears old files, starts the
    // download and dismisses. Any other id does nothing.
    int id = view.getId();
    if(id != 2131296497) {
      if(id == 2131296752) {
        // Removes any earlier APK and its .temp partial file before downloading to the same path.
        deleteFile(new File(AppConstants.appDataDir + context.getString(R.string.app_name) + ".apk"));
        deleteFile(new File(AppConstants.appDataDir + context.getString(R.string.app_name) + ".apk" + ".temp"));
        this.downloadApk(this.downloadUrl, AppConstants.appDataDir + context.getString(R.string.app_name) + ".apk");
        PrefsHelper.getInstance().putBoolean("isdownload", true);
        dialog.dismiss();
      }
    } else {
      dialog.dismiss();
    }

  }

  /**
   * Synchronized so concurrent first calls cannot create two objects. Later calls ignore their
   * context and return the existing object until dismiss clears it.
   */
  public static synchronized DownloadDialog getInstance(Context appContext) {
    if(instance == null) {
      instance = new DownloadDialog(appContext);
    }

    return instance;
  }

  /**
   * type picks the buttons in bindViews: 1 shows only confirm, 2 and 3 show both, and any other
   * value shows only cancel. The dialog is not cancelable, so back closes it only through the
   * listener that types 2 and 3 install.
   */
  public void show(int type, String title, String url) {
    downloadUrl = url;
    dialog = new Dialog(context, 2131820742);
    View contentView = LayoutInflater.from(context).inflate(2131492947, null);
    dialog.setContentView(contentView);
    this.bindViews(contentView, title, type);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    dialog.setCancelable(false);
    WindowManager.LayoutParams attributes = window.getAttributes();
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    attributes.height = context.getResources().getDisplayMetrics().heightPixels;
    // Width is 80% of the screen, so 1080 pixels becomes 864; height is the full screen height.
    attributes.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.8D);
    window.setAttributes(attributes);
    dialog.show();
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
      }
    });
  }

  /**
   * Does nothing before the first show; otherwise it dismisses and drops the shared object.
   */
  public void dismiss() {
    if(dialog != null) {
      dialog.dismiss();
      instance = null;
    }

  }

  /**
   * Needs dialog already created, because types 1, 2 and 3 attach a key listener to it.
   */
  private void bindViews(View contentView, String title, final int type) {
    confirmView = (TextView)contentView.findViewById(2131296752);
    cancelView = (TextView)contentView.findViewById(2131296497);
    titleView = (TextView)contentView.findViewById(R.id.title);
    if(type != 2 && type != 3) {
      if(type == 1) {
        cancelView.setVisibility(View.GONE);
        confirmView.setOnClickListener(this);
        titleView.setText(title);
        // Returns false without dismissing, so with the dialog not cancelable, back does not close
        // a type 1 dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
              event.getAction();
            }

            return false;
          }
        });
      } else {
        // Any other type hides confirm, which leaves only cancel, and cancel dismisses.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setVisibility(View.GONE);
        cancelView.setText("");
      }
    } else {
      confirmView.setOnClickListener(this);
      cancelView.setOnClickListener(this);
      titleView.setText(title);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
          // Acts only on the release of back, so one press dismisses once; returning false leaves
          // the event unconsumed.
          if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
          }

          return false;
        }
      });
    }

  }

  /**
   * Deletes children first because a directory must be empty before it can be removed. Paths that
   * do not exist are skipped.
   */
  public void deleteFile(File file) {
    if(file.exists()) {
      if(file.isFile()) {
        file.delete();
      } else if(file.isDirectory()) {
        File[] children = file.listFiles();

        for(int i = 0; i < children.length; ++i) {
          this.deleteFile(children[i]);
        }
      }

      file.delete();
    }

  }

  /**
   * Only the progress and completed callbacks act; the other states have empty bodies.
   */
  public void downloadApk(String url, String path) {
    BaseDownloadTask task = FileDownloader.getImpl().create(url);
    task.setPath(path);
    task.setListener(new FileDownloadListener() {
      @Override
      protected void started(BaseDownloadTask downloadTask) {
      }

      @Override
      protected void pending(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
      }

      @Override
      protected void paused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
      }

      @Override
      protected void connected(BaseDownloadTask downloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
      }

      @Override
      protected void completed(BaseDownloadTask downloadTask) {
        PrefsHelper.getInstance().putBoolean("isdownload", false);
        NotificationHelper.cancelNotification(2);
        String apkPath = AppConstants.appDataDir + context.getString(R.string.app_name) + ".apk";
        installApk(context, apkPath);
      }

      @Override
      protected void error(BaseDownloadTask downloadTask, Throwable e) {
      }

      @Override
      protected void retry(BaseDownloadTask downloadTask, Throwable e, int retryingTimes, int soFarBytes) {
      }

      @Override
      protected void progress(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
        // Multiplies as long to avoid int overflow; for example, 5,000,000 of 20,000,000 bytes
        // gives 25.
        int percent = (int) (soFarBytes * 100L / totalBytes);
        // Id 2 matches the notification cancelled on completion.
        NotificationHelper.showProgressNotification("", percent + "%", 2, "小智同学下载服务", percent, 100);
      }

      @Override
      protected void warn(BaseDownloadTask downloadTask) {
      }
    });
    task.start();
  }

  /**
   * From Android N on, a FileProvider content URI with read permission granted is used instead of
   * a plain file URI, which may not be shared with other apps there. The authority is the package
   * name plus .fileprovider.
   */
  private void installApk(Context launchContext, String apkPath) {
    Intent intent = new Intent("android.intent.action.VIEW");
    Uri apkUri;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      File apkFile = new File(apkPath);
      apkUri = FileProvider.getUriForFile(launchContext, AppContext.getInstance().getPackageName() + ".fileprovider", apkFile);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    } else {
      apkUri = Uri.fromFile(new File(apkPath));
      intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    }

    launchContext.startActivity(intent);
  }
}
