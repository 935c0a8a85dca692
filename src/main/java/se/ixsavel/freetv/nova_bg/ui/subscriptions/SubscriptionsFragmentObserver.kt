/*
 * Equality and hash code both follow the wrapped function. equals accepts any other object that is
 * both an Observer and a FunctionAdapter with an equal delegate, and onChanged only forwards each
 * value to the function.
 */
package se.ixsavel.freetv.nova_bg.ui.subscriptions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData observer, comparing equal by the wrapped function.
internal class SubscriptionsFragmentObserver<T>(private val function: Function1<T, Unit>) :
        Observer<T>, FunctionAdapter {

    override final fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if ((other !is Observer<*>) || (other !is FunctionAdapter)) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
