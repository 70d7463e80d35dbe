/*
 * Tracks whether the device is online and whether the backend API is reachable, judging the API
 * state from the status of each network response. Failed responses either set ERROR directly or
 * trigger a health check, and any other handled status sets LIVE. It also sets the updating flag
 * and emits a version-request event on a shared flow.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import cz.pelvalin.fortuna.persistence.PersistentData
import melnotro.api.HealthCheckApi
import melnotro.events.VersionRequestEvent
import melnotro.livedata.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import melnotro.network.ApiResponse
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConnectivityRepository(
    private val persistent: PersistentData
) : KoinComponent {

    private val onlineSource = MutableLiveData<Boolean>()
    private val apiStateSource = MutableLiveData<ApiState>()

    private val events = MutableSharedFlow<Any>()

    val persistedFlag = persistent.isUpdating()

    /**
     * Observers are not notified again when repeated responses report the same state.
     */
    val apiState: LiveData<ApiState> = apiStateSource.distinctUntilChanged()
    val onlineState: LiveData<Boolean> = onlineSource
    val eventFlow = events.asSharedFlow()

    fun handleResponse(result: ApiResponse.Status) {
        when {
            result is ApiResponse.Status.ServerError || result is ApiResponse.Status.NetworkError || result is ApiResponse.Status.Timeout -> {
                val url = result.url
                // A failing health-check URL sets ERROR at once. A 503 from a URL containing
                // "ticket/" leaves the state unchanged. Any other failure runs a health check.
                if (url.endsWith("isalive/check")) LiveDataUtils.update(apiStateSource, ApiState.ERROR) else if (!url.contains(
                        "ticket/"
                    ) || result.code != 503
                ) {
                    // A failing health check marks the API as unavailable
                    try {
                        // The call runs synchronously on the calling thread and its response is
                        // not read, so only an IOException changes the state here.
                        get<HealthCheckApi>().isAlive().execute()
                    } catch (e: IOException) {
                        LiveDataUtils.update(apiStateSource, ApiState.ERROR)
                    }
                }
            }

            result is ApiResponse.Status.Success || result is ApiResponse.Status.Redirection || result is ApiResponse.Status.ClientError || result is ApiResponse.Status.Informational ->
                LiveDataUtils.update(apiStateSource, ApiState.LIVE)
        }
    }

    /**
     * Sets the updating flag in [PersistentData] and emits a [VersionRequestEvent].
     */
    fun postVersionRequestEvent() {
        persistent.setUpdating(true)
        val scope = CoroutineScope(Dispatchers.Default)
        // The shared flow has no replay or buffer. If nothing is collecting, the event is dropped.
        // Otherwise emit suspends until collectors take it, so it runs in a separate coroutine.
        scope.launch { events.emit(VersionRequestEvent()) }
    }

    fun setOnline(online: Boolean) {
        onlineSource.postValue(online)
    }

    /**
     * Enum values for [apiState]
     */
    enum class ApiState {
        ERROR,
        LIVE
    }
}
