/*
 * Holds two untyped slots and an integer kind, and implements several unrelated callback
 * interfaces whose methods each cast the slots to the types that one use expects. Constructors set
 * the kind and fill the slots, so which methods are callable depends on how the holder was built:
 * a mismatched cast throws ClassCastException. In h and zzb, kind 3 chains ad futures and kind 5
 * requeues an item on a ye1. Other kinds make zzb treat the result as an auth token response
 * passed to AuthHelper.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ae1;
import com.google.android.gms.internal.ads.ds1;
import com.google.android.gms.internal.ads.du;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.ev;
import com.google.android.gms.internal.ads.fs1;
import com.google.android.gms.internal.ads.hz0;
import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.ms1;
import com.google.android.gms.internal.ads.ni0;
import com.google.android.gms.internal.ads.oj2;
import com.google.android.gms.internal.ads.ol0;
import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.r90;
import com.google.android.gms.internal.ads.rd1;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.t30;
import com.google.android.gms.internal.ads.tj2;
import com.google.android.gms.internal.ads.to1;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.ve0;
import com.google.android.gms.internal.ads.vp1;
import com.google.android.gms.internal.ads.we0;
import com.google.android.gms.internal.ads.wp1;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xe0;
import com.google.android.gms.internal.ads.xe1;
import com.google.android.gms.internal.ads.ye0;
import com.google.android.gms.internal.ads.ye1;
import com.google.android.gms.internal.ads.zj2;
import com.google.android.gms.internal.firebase_auth_api.h0_2;
import com.google.android.gms.internal.firebase_auth_api.ji;
import com.google.android.gms.internal.firebase_auth_api.q0_2;
import com.google.android.gms.internal.firebase_auth_api.ta_2;
import com.google.android.gms.internal.firebase_auth_api.v_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import adview.AdTask;
import adview.ErrorInfo;
import auth.AuthHelper;
import callbacks.AuthCallback;
import callbacks.ChainCallback;
import client.ClientSettings;
import errors.StatusMapper;
import listeners.FailureListener;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class MultiTypeHolder
        implements FailureListener, ds1, pl0, uj2, ta_2, v_2
{
    /**
     * First slot; its type depends on the constructor and kind, for example an ev callback, a
     * ConcurrentHashMap or an AuthCallback.
     */
    public Object primary;
    public Object secondary;
    /**
     * Selects the branch in h and zzb; constructors set it to 0, 1, 8, 10 or a caller-chosen
     * value.
     */
    public final int kind;

    public MultiTypeHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 10 keeps the string in secondary and leaves primary null; getString reads it back.
     */
    public MultiTypeHolder(String value) {
        this.kind = 10;
        this.secondary = value;
    }

    /**
     * Kind 0 starts with an empty concurrent map in primary, read by getMap, and a zero counter in
     * secondary.
     */
    public MultiTypeHolder() {
        this.kind = 0;
        this.primary = new ConcurrentHashMap<>();
        this.secondary = new AtomicInteger(0);
    }

    /**
     * Takes the two slots in the reverse order from the (int, Object, Object) constructor.
     */
    public MultiTypeHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHolder(ev primary, du secondary) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 8 wraps each byte array through ji.a; zza_3 and zzb() return the two results.
     */
    public MultiTypeHolder(byte[] key, byte[] cert) {
        this.kind = 8;
        this.primary = ji.a(key);
        this.secondary = ji.a(cert);
    }

    /**
     * Unchecked cast: throws ClassCastException unless secondary holds a String, as after the kind
     * 10 constructor.
     */
    public final String getString() {
        return (String) secondary;
    }

    public final Map getMap() {
        return (Map) primary;
    }

    /**
     * Returns a one-element list built from a single tj2 for index 0; partitionCount, the limit
     * and the label pass through unchanged.
     */
    @Override
    public final wp1 c(int partitionCount, ni0 sizes, int[] alignments) {
        oj2 limit = (oj2) primary;
        String label = (String) secondary;
        vp1 endOffset = zj2.j;
        to1 result = new to1();
        int count = 0;
        // Only the first entry is ever added.
        while (true) {
            // getClass() acts as a null check, so a null sizes throws NullPointerException before
            // anything is added.
            sizes.getClass();
            if (count > 0) {
                return result.B();
            }
            int offset = count;
            // Reads alignments[0], so an empty array throws ArrayIndexOutOfBoundsException.
            result.y(new tj2(partitionCount, sizes, offset, limit, alignments[offset], label));
            count++;
        }
    }

    /**
     * A RemoteException from the ev in primary is logged and swallowed, so the failure never
     * reaches the caller.
     */
    @Override
    public final void onFailure(ErrorInfo error) {
        try {
            ev callback = (ev) primary;
            callback.b(error.getDetails());
        } catch (RemoteException e) {
            x20.e("", e);
        }

    }

    /**
     * Sets enabled on the adapter, then shows the interstitial through one of two remote calls.
     * Any Throwable from either call is wrapped as rd1, then logged and rethrown as ol0 carrying
     * the original cause.
     */
    @Override
    public final void g(boolean enabled, Context context, jh0 listener) throws ol0 {
        t01 primary = (t01) this.primary;
        hz0 secondary = (hz0) this.secondary;
        primary.getClass();

        try {
            ((ae1) secondary.b).b(enabled);
            // Example: with the ek.v0 flag at 3 and c.c at 2, S0 runs without a context; at 3 or
            // above, y3 receives the wrapped context instead.
            if (primary.c.c < (Integer) ClientSettings.instance.flags.get(ek.v0)) {
                ae1 adapter = (ae1) secondary.b;
                adapter.getClass();

                try {
                    adapter.a.S0();
                } catch (Throwable e) {
                    throw new rd1(e);
                }
            } else {
                ae1 adapter = (ae1) secondary.b;
                adapter.getClass();

                try {
                    adapter.a.y3(ObjectWrapper.wrap(context));
                } catch (Throwable e) {
                    throw new rd1(e);
                }
            }
        } catch (rd1 e) {
            x20.f("Cannot show interstitial.");
            throw new ol0(e.getCause());
        }
    }

    /**
     * Kind 3 forwards the error to the ds1 in primary, then schedules an AdTask for the ye0 on
     * j30.e. Every other kind only clears the ye1's d field under the ye1's own lock.
     */
    @Override
    public final void h(Throwable error) {
        switch (kind) {
            case 3:
                ((ds1) this.primary).h(error);
                j30.e.execute(new AdTask((ye0) this.secondary, 3));
                break;
            default:
                synchronized ((ye1) this.secondary) {
                    ((ye1) this.secondary).d = null;
                }
        }
    }

    /**
     * Returns the first ji built by the kind 8 constructor.
     */
    @Override
    public final ji zza_3() {
        return (ji) primary;
    }

    /**
     * Converts the error message to a Status and hands it to the AuthCallback in primary.
     */
    @Override
    public final void zza(String message) {
        Status error = StatusMapper.fromMessage(message);
        ((AuthCallback) primary).onStatus(error);
    }

    @Override
    public final ji zzb() {
        return (ji) secondary;
    }

    @Override
    public final void zzb(Object result) {
        List items;
        switch (kind) {
            case 3:
                ve0 update = (ve0) result;
                ye0 runner = (ye0) this.secondary;
                items = update.a;
                ds1 callback = (ds1) primary;
                ms1 future;
                // Starts from an already-completed future and links each step in list order on
                // runner.a. Each link attaches a Throwable handler (we0) for the callback, then
                // runs xe0 for that step, so ChainCallback sees the outcome of the last link.
                if (items != null && !items.isEmpty()) {
                    future = fs1.l0(null);
                    Iterator iterator = items.iterator();

                    while (iterator.hasNext()) {
                        ms1 step = (ms1) iterator.next();
                        future = fs1.o0(fs1.k0(future, Throwable.class, new we0(callback), runner.a), new xe0(runner, callback, step), runner.a);
                    }

                    fs1.s0(future, new ChainCallback(3, runner, callback), runner.a);
                    break;
                }

                // A null or empty list skips chaining and runs t30 with the callback on runner.a
                // directly.
                runner.a.execute(new t30(callback, 4));
                break;
            case 5:
                Void ignored = (Void) result;
                // Under the ye1's lock, clears d and puts the xe1 from primary back at the front
                // of c. It calls a() again only when e equals 1.
                synchronized ((ye1) this.secondary) {
                    ((ye1) this.secondary).d = null;
                    ((ye1) this.secondary).c.addFirst((xe1) this.primary);
                    if (((ye1) this.secondary).e == 1) {
                        ((ye1) this.secondary).a();
                    }
                    break;
                }
            default:
                h0_2 response = (h0_2) result;
                // A non-empty w means the response carries w and e, which go to the callback
                // wrapped in r90 instead of building a token.
                if (!TextUtils.isEmpty(response.w)) {
                    ((AuthCallback) this.primary).onResult(new r90(response.w, response.e, null));
                } else {
                    // Builds a Bearer token from b, a and d (boxed to Long) and passes it, with
                    // flag c and this holder, to AuthHelper.handleTokenResponse.
                    q0_2 token = new q0_2(response.b, response.a, Long.valueOf(response.d), "Bearer");
                    AuthHelper helper = (AuthHelper) this.secondary;
                    AuthCallback authCallback = (AuthCallback) this.primary;
                    Boolean flag = response.c;
                    AuthHelper.handleTokenResponse(authCallback, helper, this, token, flag, null);
                }
        }
    }
}
