package sender;

import android.util.Log;

import cb.y_2;

import ob.l_2;

/**
 * Success callback for one send. It logs the array reference, not its contents.
 */
public final class SendSuccessCallback extends l_2 implements nb.l_2 {
    public final byte[] $bytes;

    public SendSuccessCallback(byte[] bytes) {
        super(1);
        this.$bytes = bytes;
    }

    @Override
    public final Object invoke(Object result) {
        Log.i("ImageSenderService", "SENT SUCCESSFULLY " + this.$bytes);
        return y_2.a;
    }
}
