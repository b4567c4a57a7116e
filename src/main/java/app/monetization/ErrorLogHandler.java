/*
 * A coroutine exception handler registered under CoroutineExceptionHandler.Key. It passes the
 * uncaught exceptions of coroutines that carry it to AppGlobals.AppUtils.logCrash.
 */
package app.monetization;

import app.data.AppGlobals;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorLogHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public ErrorLogHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        AppGlobals.AppUtils.logCrash(exception);
    }
}
