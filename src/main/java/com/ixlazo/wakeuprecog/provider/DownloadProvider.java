/*
 * Subclasses the support FileProvider without changes, so it behaves exactly like FileProvider.
 */
package com.ixlazo.wakeuprecog.provider;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {
    public DownloadProvider() {
    }
}
