/*
 * Mutable response with an untyped error and a payment token, both null by default.
 */
package cz.pelvalin.fortuna.model

data class GetPaymentTokenResponse(
        var error: Any? = null,
        var token: PaymentToken? = null
)
