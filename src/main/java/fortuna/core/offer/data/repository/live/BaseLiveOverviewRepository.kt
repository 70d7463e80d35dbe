/*
 * Keeps a live map of domain items keyed by id. The map is seeded from an initial data flow and
 * then patched by websocket insert, update and delete responses. Loading runs only while the map
 * has subscribers: the watcher in init starts the initial load and websocket collection when
 * subscribers appear, and cancels both when none remain. Subclasses supply the initial flow, its
 * mapping, the id function, the websocket stream and the filter for incoming items.
 */
package fortuna.core.offer.data.repository.live

import cz.pelvalin.mobile.stomp.domain.WebsocketResponse
import cz.pelvalin.mobile.stomp.domain.WebsocketResponse.Delete
import cz.pelvalin.mobile.stomp.domain.WebsocketResponse.Insert
import cz.pelvalin.mobile.stomp.domain.WebsocketResponse.Update
import melnotro.dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

abstract class BaseLiveOverviewRepository<Data, Domain>(private val dispatcher: AppDispatchers) {
    /**
     * A LinkedHashMap-backed map, so values keep insertion order. The initial load replaces it
     * whole, while websocket responses edit a copy.
     */
    private val _data: MutableStateFlow<Map<String, Domain>> = MutableStateFlow(emptyMap())
    /**
     * Order follows insertion. An update keeps its entry's place.
     */
    // Its JVM getter is renamed so a subclass can also implement a Java getData().
    @get:JvmName("dataFlow")
    val data: Flow<List<Domain>> = _data.map { it.values.toList() }

    abstract fun getDomainId(domain: Domain): String

    abstract fun initialDataFlow(): Flow<Data>

    abstract fun mapInitialData(data: Data): List<Domain>

    /**
     * Websocket data responses
     */
    abstract val websocketData: Flow<WebsocketResponse<Domain>>

    abstract suspend fun shouldProcessWebsocketData(domain: Domain): Boolean

    /**
     * Placeholder jobs let cancel be called before any collection has started.
     */
    private var initialDataJob: Job = Job()
    private var websocketJob: Job = Job()

    init {
        // Collect data only while someone is subscribed to it
        CoroutineScope(dispatcher.io).launch {
            // Subscriber counts 0, 1, 2 map to false, true, true, and distinctUntilChanged passes
            // a single true, so collection starts only once per active period.
            _data.subscriptionCount
                .map { it > 0 }
                .distinctUntilChanged()
                .mapLatest { hasData ->
                    if (!hasData) {
                        initialDataJob.cancel()
                        websocketJob.cancel()
                    } else {
                        collectInitialData()
                        collectWebsockets()
                    }
                }
                .collect()
        }
    }

    private suspend fun collectInitialData() {
        // Cancelling the previous load keeps a refresh from leaving two collectors writing the
        // map.
        initialDataJob.cancel()
        initialDataJob = CoroutineScope(dispatcher.io).launch {
            initialDataFlow()
                .map {
                    mapInitialData(it).associateBy { domain -> getDomainId(domain) }
                }
                .collect {
                    // Replaces the entire map, dropping any websocket changes applied before this
                    // emission.
                    _data.value = it
                }
        }
    }

    private suspend fun collectWebsockets() {
        websocketJob = CoroutineScope(dispatcher.default).launch {
            websocketData
                .mapNotNull {
                    // Delete responses always pass. Insert and Update pass only when they carry
                    // data that the subclass filter accepts, and any other response type is
                    // dropped.
                    when (it) {
                        is Delete -> {
                            it
                        }

                        is Insert -> {
                            it.data?.run {
                                if (shouldProcessWebsocketData(this)) it else null
                            }
                        }

                        is Update -> {
                            it.data?.run {
                                if (shouldProcessWebsocketData(this)) it else null
                            }
                        }

                        else -> null
                    }
                }
                .collect {
                    // The copy is keyed by the response id, not getDomainId. An Insert for an
                    // existing id overwrites that entry in place.
                    _data.update { current ->
                    val dataCopy = current.toMutableMap()
                    when (it) {
                        is Insert -> {
                            it.data?.let { data ->
                                dataCopy += it.id to data
                            }
                        }

                        is Update -> {
                            it.data?.let { data ->
                                dataCopy += it.id to data
                            }
                        }

                        is Delete -> dataCopy -= it.id
                        else -> Unit
                    }
                    dataCopy
                    }
                }
        }
    }

    /**
     * Returns once the new load is launched, without waiting for its data.
     */
    suspend fun refresh() {
        collectInitialData()
    }
}
