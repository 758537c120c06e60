/*
 * Wraps a function as a LiveData Observer, so that each emitted value, including null, is passed
 * to it.
 */
package net.brivovex.ui.job.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function adapter for LiveData observers
 */
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function are
     * equal. Any Observer that is also a FunctionAdapter can match.
     */
    override fun equals(other: Any?): Boolean = 
        other is Observer<*> && other is FunctionAdapter && 
        getFunctionDelegate() == other.getFunctionDelegate()
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(t: Any?) = function(t)
}
