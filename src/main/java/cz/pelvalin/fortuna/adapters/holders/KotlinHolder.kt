/*
 * Keeps the row's root view that Epoxy passes to bindView. Each property made with bindView or
 * bindOptionalView looks its child up by id on first read and keeps the result. Reading one of
 * them before bindView has run throws, because view is lateinit.
 */
package cz.pelvalin.fortuna.adapters.holders

import android.view.View

import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinHolder : EpoxyHolder() {

    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * A missing id throws IllegalStateException, naming both the id and the property.
     */
    fun <V : View> bindView(id: Int) : ReadOnlyProperty<KotlinHolder, V> = ViewDelegate { host, prop ->
        host.view.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
    }

    /**
     * A missing view gives null, and that null is also cached.
     */
    fun <V : View> bindOptionalView(id: Int) : ReadOnlyProperty<KotlinHolder, V?> = ViewDelegate { host, _ ->
        host.view.findViewById(id)
    }

    /** Looks the view up on first access and caches it. */
    @Suppress("UNCHECKED_CAST")
    class ViewDelegate<out V : View?> internal constructor(private val initializer: (KotlinHolder, KProperty<*>) -> V) : ReadOnlyProperty<KotlinHolder, V> {

        /**
         * This marker tells "not looked up yet" apart from a cached null, so a missing optional
         * view is not searched for again.
         */
        private object UninitializedValue

        private var value: Any? = UninitializedValue

        override fun getValue(thisRef: KotlinHolder, property: KProperty<*>): V {
            if (value == UninitializedValue) {
                value = initializer(thisRef, property)
            }
            return value as V
        }
    }
}
