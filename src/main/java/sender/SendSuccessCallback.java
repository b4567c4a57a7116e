/*
 * Success listener for one sent message. It logs a fixed marker together with the byte array it
 * was built with, ignores the task's result and returns Unit.
 */
package sender;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendSuccessCallback extends Lambda implements Function1 {
    public final byte[] bytes;

    public SendSuccessCallback(byte[] bytes) {
        super(1);
        this.bytes = bytes;
    }

    @Override
    public final Object invoke(Object result) {
        Log.i("ImageSenderService", "SENT SUCCESSFULLY " + this.bytes);
        return Unit.INSTANCE;
    }
}
