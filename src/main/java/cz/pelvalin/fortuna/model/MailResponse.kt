/*
 * Mutable response carrying an optional message, null by default.
 */
package cz.pelvalin.fortuna.model

data class MailResponse(
        var message: String? = null
)
