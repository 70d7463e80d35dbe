package fortuna.core.ui.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view binding held for as long as the lifecycle that [lifecycleOwnerOf] gives for the owner: bound by [binder] on
 * first read, when [canBind] allows the current state, and dropped when that lifecycle is destroyed.
 */
abstract class LifecycleViewBindingDelegate<R : Any, T : Any>(private val binder: (R) -> T) : ReadOnlyProperty<R, T> {
    private var binding: T? = null

    abstract fun canBind(thisRef: R, state: Lifecycle.State): Boolean

    abstract fun lifecycleOwnerOf(thisRef: R): LifecycleOwner

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = lifecycleOwnerOf(thisRef).lifecycle
        check(canBind(thisRef, lifecycle.currentState)) { "Binding of ${property.name} read in state ${lifecycle.currentState}" }
        val bound = binder(thisRef)
        binding = bound
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return bound
    }
}
