/*
 * Sealed endpoint type whose ApiGateway case supplies the base URL.
 */
package cz.pelvalin.fortuna.model

sealed class Endpoint(
    open val url: String
) {
    data class ApiGateway(override val url: String) : Endpoint(url)
}
