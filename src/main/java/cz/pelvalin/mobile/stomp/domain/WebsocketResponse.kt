package cz.pelvalin.mobile.stomp.domain

import com.google.gson.annotations.SerializedName

/**
 * Data classes representing responses received from a WebSocket connection.
 * These models represent the different types of operations that can be performed
 * on data received through the websocket.
 *
 * @param T The type of data contained in the response.
 */
sealed class WebsocketResponse<T> {
    /**
     * Every variant carries an id, so callers can match inserts, updates and deletes by it.
     */
    abstract val id: String

    data class Insert<T> (
        @SerializedName("id")
        override val id: String,
        @SerializedName("data")
        val data: T,
    ) : WebsocketResponse<T>()

    data class Update<T> (
        @SerializedName("id")
        override val id: String,
        @SerializedName("data")
        val data: T,
    ) : WebsocketResponse<T>()

    /**
     * Delete carries only the id, with no data payload.
     */
    data class Delete<T> (
        @SerializedName("id")
        override val id: String,
    ) : WebsocketResponse<T>()
}
