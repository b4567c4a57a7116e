/*
 * Coroutine exception handler that, on Android releases before P, hands each exception to the
 * handler returned by a public static method found on Thread by reflection. It looks the method up
 * on first use and caches it in a volatile field, and later calls reuse that result. On P and
 * later it does nothing.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    /**
     * Starts as this object, a marker meaning not yet looked up. After the lookup it holds the
     * Method or null, so a failed lookup is not retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception)
    {
        boolean isNeedToReportException = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
        if (isNeedToReportException) {
            Object preHandler = _preHandler;
            Method method;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                // Looked up once; a missing or unusable method is cached as null
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(
                            method.getModifiers()
                    )) {
                        method = null;
                    }
                } catch (Throwable e) {
                    method = null;
                }
                _preHandler = method;
            }
            // A missing method, a failed invoke, or a result that is not an
            // UncaughtExceptionHandler all end with the exception forwarded nowhere.
            Object result = null == method ? null : invokeStatic(method);
            Thread.UncaughtExceptionHandler ueh = null;
            if (result instanceof Thread.UncaughtExceptionHandler) {
                ueh = (Thread.UncaughtExceptionHandler) result;
            }
            if (null != ueh) {
                ueh.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    /**
     * Calls the method with no receiver and no arguments. Access and invocation failures become
     * null; other exceptions still propagate.
     */
    private static Object invokeStatic(Method method) {
        try {
            return method.invoke(null);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}
