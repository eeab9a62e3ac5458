package com.ixlazo.wakeuprecog.presenter;

import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.view.KeyboardLayout;
import com.yhao.floatwindow.FloatWindow;

/**
 * Keeps the bottom gesture bar off the soft keyboard: hidden while a keyboard is up, back under
 * its own switches (barKey, then qmpKey) once the keyboard is gone.
 */
class KeyboardListener implements KeyboardLayout.OnSoftInputStateChangeListener {

    final VoiceCommandPresenter presenter;

    KeyboardListener(VoiceCommandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSoftInputStateChanged(boolean isShow, int keyboardHeight) {
        FloatWindow bottom = FloatWindow.get(AppConstants.bottomKey);
        if (bottom == null || bottom.getView() == null) {
            return;
        }
        View bar = bottom.getView();
        if (isShow) {
            bar.setVisibility(View.GONE);
        } else {
            bar.setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true) ? View.VISIBLE : View.GONE);
            presenter.applyFloatVisibility(bar);
        }
    }
}
