/*
 * Holds one decoded websocket message as an insert, update or delete, each keyed by an id.
 */
package cz.pelvalin.mobile.stomp.data

import com.google.gson.annotations.SerializedName

sealed class WebsocketResponseDto<T> {
    abstract val id: String

    data class InsertDto<T>(
        @SerializedName("id") override val id: String,
        @SerializedName("data") val data: T
    ) : WebsocketResponseDto<T>()

    data class UpdateDto<T>(
        @SerializedName("id") override val id: String,
        @SerializedName("data") val data: T
    ) : WebsocketResponseDto<T>()

    /**
     * Has no payload, because the deserializer never reads "data" for a delete.
     */
    data class DeleteDto<T>(
        @SerializedName("id") override val id: String
    ) : WebsocketResponseDto<T>()
}
