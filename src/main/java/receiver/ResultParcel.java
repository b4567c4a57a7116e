/*
 * Carries a result-receiver binder across a Parcel. Reading from a parcel recovers either the
 * same-process stub or a proxy to a remote one. Writing puts the receiver's binder back, creating
 * a local ResultBinder first when none exists. A ResultBinder forwards incoming results to send on
 * the enclosing parcel, so a subclass that overrides send receives them.
 */
package receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultParcel implements Parcelable {
    /**
     * Null after reading a parcel that held no binder. writeToParcel fills it in lazily.
     */
    public ResultReceiverInterface receiver;

    public static final Creator<ResultParcel> CREATOR =
            new Creator<ResultParcel>() {
                @Override
                public final ResultParcel createFromParcel(Parcel in) {
                    return new ResultParcel(in);
                }

                @Override
                public final ResultParcel[] newArray(int size) {
                    return new ResultParcel[size];
                }
            };

    public final class ResultBinder extends ResultReceiverInterface.ResultReceiverStub {

        // Forwards a received result to the enclosing parcel.
        public void send(int resultCode, Bundle resultData) {
            ResultParcel.this.send(resultCode, resultData);
        }
    }

    public ResultParcel(Parcel source) {
        ResultReceiverInterface resultReceiverInterface = null;
        IBinder binder = source.readStrongBinder();
        if (binder != null) {
            // queryLocalInterface finds the stub attached under DESCRIPTOR only within the same
            // process. Otherwise a proxy wraps the raw binder.
            IInterface iInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof ResultReceiverInterface)) {
                resultReceiverInterface = new ResultReceiverInterface.ResultReceiverStub.ResultReceiverProxy(binder);
            } else {
                resultReceiverInterface = (ResultReceiverInterface) iInterface;
            }
        }
        receiver = resultReceiverInterface;
    }

    /**
     * Empty here. This is the method ResultBinder calls for each result.
     */
    public void send(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two concurrent writes from creating two different ResultBinders.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultBinder();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

}
