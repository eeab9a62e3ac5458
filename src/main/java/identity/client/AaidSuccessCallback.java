/*
 * Success listener attached by AaidProcessor.syncAaid: it stores the returned id in the
 * processor's cached aaid field, turning a null or empty id into "", so getAaid never yields null.
 */
package identity.client;

import android.text.TextUtils;

import platform.hms.analytics.core.common.log.Logger;
import platform.hms.concurrent.task.OnSuccessListener;
import platform.hms.device.aaid.entity.AaidResult;

class AaidSuccessCallback implements OnSuccessListener<AaidResult> {

    final AaidProcessor processor;

    AaidSuccessCallback(AaidProcessor aaidProcessor) {
        processor = aaidProcessor;
    }

    @Override
    public void onSuccess(AaidResult aaidResult) {
        processor.aaid = aaidResult.getId();
        if (TextUtils.isEmpty(processor.aaid)) {
            processor.aaid = "";
        }
        Logger.info("AAIDProcessor", "get aaid success");
    }
}
