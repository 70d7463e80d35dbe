/*
 * Suspends for 300 milliseconds, then returns the loading flag unchanged.
 */
package fortuna.feature.jalvedor.presentation

import kotlinx.coroutines.delay

internal class LoadingDelay : suspend (Boolean) -> Boolean {
    override suspend fun invoke(loading: Boolean): Boolean {
        delay(300)
        return loading
    }
}
