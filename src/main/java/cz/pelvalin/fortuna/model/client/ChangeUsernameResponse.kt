/*
 * Carries whether a username change succeeded, plus an optional integer id.
 */
package cz.pelvalin.fortuna.model.client

data class ChangeUsernameResponse(
        val usernameChanged: Boolean,
        val betsysId: Int?
)
