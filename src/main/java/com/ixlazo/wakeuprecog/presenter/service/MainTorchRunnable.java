/*
 * Turns MainService's torch on. It uses CameraManager.setTorchMode from Android M, and the legacy
 * Camera API before M or when setTorchMode rejects the camera id. All exceptions, including an
 * interrupted sleep, are printed and swallowed.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;

class MainTorchRunnable implements Runnable {
    final MainService service;

    MainTorchRunnable(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    service.cameraManager.setTorchMode(service.cameraId, true);
                } catch (CameraAccessException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException err) {
                    // The fallback opens the legacy camera only when none is cached and stores its
                    // parameters on the service, so a later run reuses the same Camera.
                    if (service.camera == null) {
                        service.camera = Camera.open();
                        service.cameraParameters = service.camera.getParameters();
                    }
                    // Waits the same 100 ms as the pre-M branch before switching the flash mode to
                    // torch and starting the preview.
                    Thread.sleep(100);
                    service.cameraParameters.setFlashMode("torch");
                    service.camera.setParameters(service.cameraParameters);
                    service.camera.startPreview();
                }
            } else {
                // This branch never opens a camera, so camera and cameraParameters must already be
                // set on the service.
                Thread.sleep(100);
                service.cameraParameters.setFlashMode("torch");
                service.camera.setParameters(service.cameraParameters);
                service.camera.startPreview();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
