/*
 * Parses an ApiException's error body as a JSON array of ApiError. It returns an empty list when
 * there is no body or when parsing throws.
 */
@file:JvmName("ApiExceptionKt")

package fortuna.core.network.exceptions

import com.google.gson.reflect.TypeToken
import melnotro.json.GsonJsonParser
import melnotro.json.JsonParser

fun ApiException.errors(jsonSerializer: JsonParser): List<ApiError> {
    val errorBody = this.response?.errorBody() ?: return emptyList()
    return try {
        val reader = errorBody.charStream()
        // A Gson parser gets a parameterized List type directly, while other parsers read an array
        // and convert it.
        when (jsonSerializer) {
            is GsonJsonParser -> jsonSerializer.gson.fromJson<List<ApiError>>(
                reader,
                TypeToken.getParameterized(List::class.java, ApiError::class.java).type
            )
            else -> (jsonSerializer.fromReader(reader, Array<ApiError>::class.java) as Array<ApiError>).toList()
        }
    } catch (e: Exception) {
        null
    }.orEmpty()
}
