/*
 * Base for main-dispatcher coroutine dispatchers that also schedule delays. Timeouts are not
 * overridden here; invokeOnTimeout goes straight to the Delay interface's default implementation
 * through DefaultImpls.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    @Override
    public DisposableHandle invokeOnTimeout(
            long timeMillis,
            Runnable block,
            CoroutineContext context
    ) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }
}
