/*
 * The account state of the client, as ClientOverview.status carries it.
 */
package cz.pelvalin.fortuna.model.navipro.client

enum class ClientStatus {
    REGISTERED,
    VERIFIED,
    BLOCKED
}
