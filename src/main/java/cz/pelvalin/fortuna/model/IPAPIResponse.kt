/*
 * Country name and country code from a lookup response, each possibly null.
 */
package cz.pelvalin.fortuna.model

data class IPAPIResponse(
    val country: String?,
    val countryCode: String?
)
