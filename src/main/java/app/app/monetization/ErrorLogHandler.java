package app.monetization;

import java.util.Date;

import app.data.AppGlobals;

import xb.b0_2;

/**
 * Passes exceptions escaping a coroutine to the crash log instead of rethrowing them.
 */
public final class ErrorLogHandler extends fb.a implements b0_2 {

    public ErrorLogHandler() {
        super(b0_2.a.a);
    }

    @Override
    public void d0(fb.f coroutineContext, Throwable th) {
        Date date = AppGlobals.lastNetworkCheck;
        AppGlobals.Companion.logCrash(th);
    }
}
