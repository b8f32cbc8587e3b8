/*
 * Adapts a Kotlin function to a LiveData Observer, passing each onChanged value to that function.
 */
package co.belvirex.app.search.modules.productsList

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ProductsListViewModelSamAndroidxLifecycleObserverClosure0<T>(
    private val function: (t: T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashing follow the wrapped function, so two adapters around the same function
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
