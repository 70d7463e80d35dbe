/*
 * Either no endpoint has been chosen (NotSet) or an Endpoint is held (Set).
 */
package cz.pelvalin.fortuna.model

sealed class EndpointResult {
    object NotSet : EndpointResult()
    data class Set(val endpoint: Endpoint) : EndpointResult()
}
