/*
 * Carries the logout reply, where loggedout defaults to false when not given.
 */
package cz.pelvalin.fortuna.model.client

data class ClientLogoutResponse (
    val loggedout: Boolean = false
)
