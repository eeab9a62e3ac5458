/*
 * Defines a Binder interface with one call that returns a process name across processes.
 * ProcessServiceStub is the receiving side, and its constructor registers it under DESCRIPTOR.
 * onTransact answers the interface query with that descriptor. For the getProcessName code, it
 * checks the caller's interface token, calls the subclass's getProcessName, then writes a
 * no-exception marker followed by the string.
 */
package com.ixlazo.wakeuprecog.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProcessService extends IInterface {

    public String getProcessName() throws RemoteException;

    public static abstract class ProcessServiceStub extends Binder
            implements IProcessService {
        private static final String DESCRIPTOR = "com.ixlazo.wakeuprecog.Inter.ProcessService";
        /**
         * The first code Binder leaves free for app calls, and the calling side must send this
         * same code.
         */
        static final int TRANSACTION_getProcessName = IBinder.FIRST_CALL_TRANSACTION;

        public ProcessServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_getProcessName:
                    data.enforceInterface(descriptor);
                    String _result = this.getProcessName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                default:
                    // Any other code is passed to Binder, which handles its own system
                    // transactions and returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
