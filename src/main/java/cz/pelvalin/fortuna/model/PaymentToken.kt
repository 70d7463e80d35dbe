/*
 * Mutable holder for an access token, which is null until set.
 */
package cz.pelvalin.fortuna.model

data class PaymentToken(
    var accessToken: String? = null,
)
