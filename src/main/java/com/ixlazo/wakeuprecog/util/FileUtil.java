/*
 * Prepares storage for model files. getModelDirectory picks or creates a directory named after the
 * app package, and copyAsset copies a bundled asset to a file path, skipping a file that already
 * exists unless forced.
 */
package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.ixlazo.wakeuprecog.common.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * create the model files
 */
public class FileUtil {

    /**
     * Tries a package-named folder at the external storage root first, then falls back to a folder
     * under the app's own external files directory. Throws RuntimeException if neither can be
     * created.
     */
    public static String getModelDirectory(Context context) {

        String packageName = AppContext.getInstance().getPackageName();
        String modelDir = Environment.getExternalStorageDirectory().toString() + "/" + packageName;
        if (!ensureDirExists(modelDir)) {
            modelDir = context.getExternalFilesDir(packageName).getAbsolutePath();
            if (!ensureDirExists(modelDir)) {
                throw new RuntimeException("create model resources dir failed :" + modelDir);
            }
        }
        return modelDir;
    }

    /**
     * True when the path already exists or when mkdirs creates it along with any missing parents.
     */
    public static boolean ensureDirExists(String name) {
        File dir = new File(name);
        if (!dir.exists()) {
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    public static void copyAsset(final AssetManager assets, final String sourcePath, final String destPath,
                                 boolean force)
            throws IOException {

        File file = new File(destPath);
        // With force the destination is overwritten; without it an existing file is left as it is
        // and nothing is read.
        if (force) {
        } else if (!force && file.exists()) {
            return;
        }

        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = assets.open(sourcePath);
            os = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((length = is.read(buffer, 0, buffer.length)) >= 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            // The nested finally closes the input stream even if closing the output throws.
            try {
                if (os != null) {
                    os.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
    }
}
