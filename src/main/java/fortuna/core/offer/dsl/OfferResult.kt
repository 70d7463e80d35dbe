package fortuna.core.offer.dsl

import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall

/**
 * The outcome of an offer-service call made through [execute]: the mapped items, or an error when
 * any request of the chain failed.
 */
sealed interface OfferResult<out T> {
    data class Success<out T>(val items: T) : OfferResult<T>

    data class Error(val message: String? = null) : OfferResult<Nothing>
}

/**
 * Runs the requests the block defines in order, each request's mapping folding its response into
 * the result that starts as [initial]. The first failed request ends the chain with
 * [OfferResult.Error].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> OfferServiceApiCallDsl.execute(
    initial: T,
    block: suspend OfferServiceApiCallDsl.() -> Unit,
): OfferResult<T> {
    block()
    var result: Any? = initial
    var previous: Any? = null
    requestDefinitions.forEach { definition ->
        when (val response = apiCall { definition.apiCall(offerService, previous) }) {
            is ApiResult.Success -> {
                result = definition.persistence(result, response.data)
                previous = response.data
            }
            else -> return OfferResult.Error(response.message)
        }
    }
    return OfferResult.Success(result as T)
}

/** Defines one request of [execute]'s chain. */
suspend fun OfferServiceApiCallDsl.request(block: suspend RequestDefinitionDsl.(Unit) -> Unit) =
    requestDefinitionForService(block)

/** The service call of a request; the second argument is the previous request's output. */
fun RequestDefinitionDsl.call(block: suspend melnotro.api.holder.ApiHolder<*>.(Any?) -> Any?) =
    defineApiCall(block)

/** Folds a request's response (second argument) into the result so far (first argument). */
fun RequestDefinitionDsl.mapResult(block: (Any?, Any?) -> Any?) = definePersistence(block)
