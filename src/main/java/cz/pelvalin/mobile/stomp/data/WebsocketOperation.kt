/*
 * The three operations a websocket message can carry, matched by name ignoring case.
 */
package cz.pelvalin.mobile.stomp.data

enum class WebsocketOperation {
    INSERT, UPDATE, DELETE
}
