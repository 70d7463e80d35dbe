/*
 * Turns a raw JSON message into the matching WebsocketResponseDto subtype by reading its
 * "operation" field, so callers get a concrete insert, update or delete object. The "data" payload
 * is deserialized through the Gson context, using the element type given at construction.
 */
package cz.pelvalin.mobile.stomp.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class WebsocketResponseDtoDeserializer<T>(private val dataType: Type) :
    JsonDeserializer<WebsocketResponseDto<T>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WebsocketResponseDto<T> {
        val jsonObject = json.asJsonObject
        // If "operation" or "id" is missing, the lookup yields null and this line throws, so the
        // message is not parsed.
        val operation = jsonObject["operation"].asString
        val id = jsonObject["id"].asString

        return when {
            // The comparison ignores case, so "insert" and "INSERT" both select InsertDto.
            operation.equals(WebsocketOperation.INSERT.name, true) -> {
                val payload = jsonObject["data"].asJsonObject
                // dataType is passed explicitly because T is erased at runtime.
                val productList = context.deserialize<T>(payload, dataType)
                WebsocketResponseDto.InsertDto(id, productList)
            }

            operation.equals(WebsocketOperation.UPDATE.name, true) -> {
                val payload = jsonObject["data"].asJsonObject
                val productList = context.deserialize<T>(payload, dataType)
                WebsocketResponseDto.UpdateDto(id, productList)
            }

            operation.equals(WebsocketOperation.DELETE.name, true) -> {
                WebsocketResponseDto.DeleteDto(id)
            }

            else -> {
                // Any other operation value aborts deserialization of the whole message.
                throw IllegalArgumentException("Unsupported WS operation: $operation")
            }
        }
    }
}
