/*
 * Lets a MessageObserver act as a LiveData Observer by forwarding each changed value to it.
 */
package net.priletro.assistant

import androidx.lifecycle.Observer
import app.ui.MessageObserver
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a [MessageObserver] into an actual [Observer]. */
class FunctionObserver(private val delegate: MessageObserver) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }


    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    /**
     * Two wrappers of the same delegate compare equal, and hashCode follows the delegate to match.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            delegate == other.getFunctionDelegate()


    override fun hashCode(): Int = delegate.hashCode()
}
