/*
 * Returns the constant 200L for every list argument, including an empty one.
 */
package fortuna.feature.ticketArena.presentation

internal object BaseFilterViewModelDebounce : (List<*>) -> Long {
    override fun invoke(it: List<*>): Long {
        return 200L
    }
}
