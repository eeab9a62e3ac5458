/*
 * Turns FlashService's torch on. From Android M it uses CameraManager.setTorchMode on
 * service.cameraId; before M it sets the legacy camera to torch flash mode and starts the preview.
 * Every exception is printed rather than thrown.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.hardware.camera2.CameraAccessException;
import android.os.Build;

class FlashTorchRunnable implements Runnable {
    final FlashService service;

    FlashTorchRunnable(FlashService service) {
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
                    // If setTorchMode rejects the camera id with an IllegalArgumentException, the
                    // service is marked running and flashOn is called instead.
                    service.running = true;
                    service.flashOn();
                }
            } else {
                // This branch never opens a camera, so service.camera and service.cameraParams
                // must already be set.
                Thread.sleep(100);
                service.cameraParams.setFlashMode("torch");
                service.camera.setParameters(service.cameraParams);
                service.camera.startPreview();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
