/*
 * Null-tolerant peek that passes null for a null receiver, plus a wrapping helper.
 */
@file:JvmName("ConsumableKt")

package cz.pelvalin.fortuna.model

fun <T> Consumable<T>?.peek(block: (T?) -> Unit) = block(this?.get())

fun <T> T.toConsumable() = Consumable(this)
