/*
 * Wraps a value so that a consume block runs on it at most once, while peek calls can read it any
 * number of times. The nested Observer applies one chosen strategy to each emitted Consumable.
 */
package cz.pelvalin.fortuna.model

class Consumable<T>(private val what: T) {

    private var _consumed = false

    /**
     * Returns null without running block once consumed. The flag is set before block runs, so a
     * block that throws still counts as consumed.
     */
    fun <R> consume(block: (T) -> R): R? {
        return if (!_consumed) {
            _consumed = true
            block(what)
        } else {
            null
        }
    }

    fun contains(t: T) = t == what

    /**
     * Equality and hashCode both include the consumed flag, so an instance's hash changes after
     * consume.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Consumable<*>

        if (what != other.what) return false
        if (_consumed != other._consumed) return false

        return true
    }

    fun get() = what

    fun getConsumed() = _consumed

    override fun hashCode(): Int {
        var result = what?.hashCode() ?: 0
        result = 31 * result + _consumed.hashCode()
        return result
    }

    fun peek(block: (T) -> Unit) { block(get()) }

    fun peekIfUnconsumed(block: (T) -> Unit) {
        if (!getConsumed()) block(get())
    }

    class Observer<T>
    constructor(
        private val strategy: Strategy = Strategy.CONSUME,
        private val block: (t: T) -> Unit
    ):
        androidx.lifecycle.Observer<Consumable<T>>
    {
        override fun onChanged(t: Consumable<T>) {
            when(strategy) {
                Strategy.PEEK -> t.peek(block)
                Strategy.CONSUME -> t.consume(block)
                Strategy.PEEK_IF_UNCONSUMED -> t.peekIfUnconsumed(block)
            }
        }

        enum class Strategy {
            PEEK,
            CONSUME,
            PEEK_IF_UNCONSUMED
        }
    }
}
