/*
 * Callbacks a StompClient fires when its connected state flips.
 */
package melnotro.stomp;

public interface ConnectionListener {

    void onConnected(StompClient stompClient);

    void onDisconnected(StompClient stompClient);

}
