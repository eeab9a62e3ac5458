/*
 * Runnable that fetchAaid submits to AaidProcessor's worker thread: it asks the AAID client to
 * delete the current AAID, then posts a SyncAaidTask to the main thread to request a fresh one.
 */
package identity.client;

import android.content.Context;

import platform.hms.analytics.core.common.log.Logger;
import platform.hms.device.aaid.AaidClient;

class DeleteAaidTask implements Runnable {

    final AaidProcessor processor;
    final Context context;

    DeleteAaidTask(AaidProcessor aaidProcessor, Context pContext) {
        processor = aaidProcessor;
        context = pContext;
    }

    @Override
    public void run() {
        try {
            AaidClient.getInstance(context).deleteAaid();
        } catch (Exception e) {
            Logger.warn("AAIDProcessor", e.getMessage());
        } catch (NoClassDefFoundError noClassDefFoundError) {
            // Both catches only log, so the re-sync below is still posted when deletion threw.
            Logger.error("AAIDProcessor", "delete aaid failed,Please upgrade the hms version");
        }
        // re-sync the AAID on the main thread
        processor.mainExecutor.execute(new SyncAaidTask(this));
    }
}
