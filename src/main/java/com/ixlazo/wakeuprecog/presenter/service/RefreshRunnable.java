package com.ixlazo.wakeuprecog.presenter.service;

class RefreshRunnable implements Runnable {
    final MainService service;

    RefreshRunnable(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.hideOverlay();
    }
}
