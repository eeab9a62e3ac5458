/*
 * Lets the service's hideOverlay be posted, delayed or cancelled on a Handler.
 */
package com.ixlazo.wakeuprecog.presenter.service;

class HideOverlayRunnable implements Runnable {
    final MainService service;

    HideOverlayRunnable(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.hideOverlay();
    }
}
