package sender;

import android.content.Context;

import androidx.lifecycle.k_2;

import fb.f;

import i9.w_2;

import ob.j_2;

import xb.f0_2;
import xb.n1_2;
import xb.s0_2;

public final class MessageSender {
    public static boolean enabled;
    public static final cc.e_2 scope;

    static {
        // One scope, built once, is shared by every send started from this class.
        n1_2 job = k_2.a();
        dc.b_2 dispatcher = s0_2.c;
        scope = f0_2.a(f.a.a(dispatcher, job));
        enabled = true;
    }

    /**
     * Drops the message when enabled is false. The flag starts true, and a failed node lookup can
     * clear it.
     */
    public static void sendMessage(Context context, String path, String message) {
        j_2.e(message, "message");
        if (enabled) {
            w_2.i(scope, null, new SendMessageCoroutine(path, message, context, null), 3);
        }
    }
}
