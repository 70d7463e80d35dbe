/*
 * Exposes RemoteConfig as a StateFlow, which always holds a current value.
 */
package fortuna.core.config.data

import kotlinx.coroutines.flow.StateFlow
interface RemoteConfigRepository {
    val data: StateFlow<RemoteConfig>
    fun init()
}
