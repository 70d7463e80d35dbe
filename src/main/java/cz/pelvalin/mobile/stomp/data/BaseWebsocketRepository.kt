package cz.pelvalin.mobile.stomp.data

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import cz.pelvalin.mobile.stomp.domain.WebsocketResponse
import melnotro.dispatchers.AppDispatchers
import melnotro.stomp.JsonMessageHandler
import melnotro.stomp.StompConnection
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

private const val UNSUBSCRIBE_DELAY_MS = 5000L

/**
 *
 * A repository that holds [SharedFlow] of [WebsocketResponse] and automatically listens to a configured [StompConnection]
 * while there is at least one collector of [data].
 *
 *
 * When no collectors are present for 5 seconds the repository unsubscribes from the stomp endpoint.
 * The [data] will still be available till the repository exists.
 *
 * See [WebsocketResponse] for possible types.
 */
abstract class BaseWebsocketRepository<Data, Domain>(
    private val endpointName: String?,
    private val topicName: String?,
    private val subscriptionId: String,
    private val clazz: Class<Data>,
    internal val websocketResponseMapper: WebsocketResponseMapper,
    dispatcher: AppDispatchers
) {
    /**
     * Replay 1 hands new collectors the latest response; with no extra buffer and DROP_OLDEST,
     * tryEmit always succeeds and slow collectors may skip messages.
     */
    private val _data = MutableSharedFlow<WebsocketResponse<Domain>>(1, 0, BufferOverflow.DROP_OLDEST)
    val data: SharedFlow<WebsocketResponse<Domain>> = _data

    // Only data -> domain transformation logic
    abstract fun Data.transform(): Domain

    internal var socketListener: JsonMessageHandler? = null

    init {
        CoroutineScope(dispatcher.io).launch {
            // A false is held for UNSUBSCRIBE_DELAY_MS and is dropped if a collector returns
            // sooner, so subscribe() may run again while already subscribed.
            _data.subscriptionCount
                .map { it > 0 }
                .distinctUntilChanged()
                .debounce { if (it) 0 else UNSUBSCRIBE_DELAY_MS }
                .onEach { hasSubscribers ->
                    if (hasSubscribers) subscribe()
                    else {
                        if (socketListener != null) {
                            unsubscribe()
                        }
                    }
                }
                .collect()
        }
    }

    internal fun subscribe() {
        // Keeps one listener per repository when subscribe() is repeated after a cancelled
        // unsubscribe.
        if (socketListener != null) return
        // Parse websocket messages with a deserializer that picks the DTO type by the message operation
        val messageType: Type = TypeToken.getParameterized(WebsocketResponseDto::class.java, clazz).type
        val valueType: Type = TypeToken.get(clazz).type
        val gson = GsonBuilder()
            .registerTypeAdapter(WebsocketResponseDto::class.java, WebsocketResponseDtoDeserializer<Data>(valueType))
            .create()
        val listener = object : JsonMessageHandler(gson, messageType) {
            override fun onData(obj: Any?) {
                @Suppress("UNCHECKED_CAST") val dto = obj as WebsocketResponseDto<Data>?
                if (dto != null) {
                    _data.tryEmit(websocketResponseMapper(dto) { it.transform() })
                }
            }
        }
        // Set before the connection lookup, so a null endpoint, a null topic or a missing
        // connection is not retried until unsubscribe() clears it.
        socketListener = listener
        endpointName?.let { stompEndpoint ->
            topicName?.let { stompTopic ->
                StompConnection.companion.getOrCreate(stompEndpoint)
                    ?.subscribe(subscriptionId, stompTopic, listener)
            }
        }
    }

    internal fun unsubscribe() {
        // The listener is cleared even when no connection is found for the endpoint.
        endpointName?.let { StompConnection.connections[it]?.unsubscribe(subscriptionId) }
        socketListener = null
    }
}
