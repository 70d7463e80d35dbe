/*
 * Carries the verification reply: a required verified flag plus nullable login state and betsysId.
 */
package cz.pelvalin.fortuna.model.client

data class ClientVerifyResponse (
    val verified: Boolean,
    val logged: Boolean?,
    val betsysId: Int?
)
