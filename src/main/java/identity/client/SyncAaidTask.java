/*
 * Main-thread step after DeleteAaidTask: reuses its processor and context to call syncAaid for a
 * new AAID.
 */
package identity.client;

class SyncAaidTask implements Runnable {

    final DeleteAaidTask task;

    SyncAaidTask(DeleteAaidTask deleteAaidTask) {
        task = deleteAaidTask;
    }

    @Override
    public void run() {
        task.processor.syncAaid(task.context);
    }
}
