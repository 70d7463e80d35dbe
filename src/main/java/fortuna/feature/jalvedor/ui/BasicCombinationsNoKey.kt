/*
 * A function that ignores its argument and always returns null.
 */
package fortuna.feature.jalvedor.ui

object BasicCombinationsNoKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
