/*
 * Defines the binder interface for delivering a result code and an optional Bundle. The stub side
 * decodes incoming transactions and hands them to ResultParcel.ResultBinder, while the proxy side
 * only wraps a remote binder. The stub attaches itself under DESCRIPTOR, so same-process lookups
 * return it directly.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiverInterface extends IInterface {
    /**
     * The replace runs at class load and yields android.support.v4.os.IResultReceiver. Both the
     * stub and the interface-transaction reply use this value.
     */
    final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public static abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {
        /**
         * Equals 0, since FIRST_CALL_TRANSACTION is 1.
         */
        public static final int NO_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION - 1;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes have their interface token checked. System codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case IBinder.FIRST_CALL_TRANSACTION:
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // A nonzero int signals that a Bundle follows. A 0 means resultData is null.
                    if (data.readInt() != 0) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    // Assumes the stub is a ResultParcel.ResultBinder, the subclass that handles
                    // this code. No reply is written.
                    ResultParcel.ResultBinder resultBinder = (ResultParcel.ResultBinder) this;
                    resultBinder.send(resultCode, resultData);
                    return true;

                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public ResultReceiverStub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in ResultParcel can
            // return it without a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static final class ResultReceiverProxy implements ResultReceiverInterface {

            public final IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
