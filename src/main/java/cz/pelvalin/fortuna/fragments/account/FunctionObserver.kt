/*
 * Wraps a plain function as a LiveData observer that passes each changed value straight to it.
 */
package cz.pelvalin.fortuna.fragments.account

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any) { function(value) }
    /**
     * Matches other FunctionAdapter observers whose delegate equals this function.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    override fun hashCode(): Int = functionDelegate.hashCode()
}
