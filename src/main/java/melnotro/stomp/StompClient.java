/*
 * Speaks STOMP over an OkHttp WebSocket that the constructor opens at once. SocketListener sends
 * CONNECT when the socket opens and passes each text to handleIncoming. handleIncoming parses
 * frames, marks the client connected on CONNECTED and re-sends every stored subscription, routes
 * MESSAGE bodies to the listener whose id matches the subscription header, and finishes a
 * disconnect when the RECEIPT matches receiptId. Subscriptions live in a map keyed by id, and the
 * connected flag, changed only through updateConnectionState, decides which frames go out.
 * Keep-alive newlines are scheduled on a main-looper handler after each incoming batch.
 */
package melnotro.stomp;

import android.os.Handler;
import android.os.Looper;

import fortuna.core.log.FortunaLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class StompClient {

    public static final Companion companion = new Companion(null);

    /**
     * Changed only via updateConnectionState; CONNECT is sent only while this is false, and
     * SUBSCRIBE, UNSUBSCRIBE, DISCONNECT and keep-alive writes only while it is true.
     */
    public boolean connected;
    /**
     * May be null, in which case updateConnectionState reports nothing.
     */
    public final ConnectionListener listener;
    public final String logTag;

    /**
     * Bound to the main looper, so both keep-alive tasks run on the main thread.
     */
    public final Handler handler;
    public final Runnable heartbeatTask;
    /**
     * Receipt value of the last DISCONNECT; a RECEIPT carrying the same receipt-id completes the
     * shutdown.
     */
    public String receiptId;
    public final String endpoint;
    public WebSocket socket;
    public final Runnable pingTask;


    /**
     * Keyed by subscription id in insertion order; synchronizedMap makes single calls atomic, but
     * iteration needs a copy, as handleIncoming makes.
     */
    public final Map<String, Subscription> subscriptions;

    public StompClient(String str, ConnectionListener connectionListener, OkHttpClient client) {
        Intrinsics.checkNotNullParameter(str, "endpoint");
        Intrinsics.checkNotNullParameter(client, "client");
        this.endpoint = str;
        this.listener = connectionListener;
        this.logTag = "STOMP_LOG";
        this.subscriptions = Collections.synchronizedMap(new LinkedHashMap<>());
        // Sends one newline keep-alive; handleIncoming reschedules it after each incoming text on
        // ordinary endpoints.
        this.pingTask = () -> sendPing(this);
        // Self-rescheduling keep-alive for in-app-notification endpoints: it writes a newline and
        // reposts itself every 25000 ms until connected turns false.
        this.heartbeatTask = new Runnable() {
            @Override
            public void run() {
                if (StompClient.isConnected(StompClient.this)) {
                    WebSocket webSocket = StompClient.getSocket(StompClient.this);
                    if (webSocket != null) {
                        webSocket.send("\n");
                    }
                    StompClient.getHandler(StompClient.this).postDelayed(this, 25000L);
                }
            }
        };
        this.handler = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        URI create = URI.create(str);
        // Origin is only scheme and host joined by ://, so the endpoint's port and path are
        // dropped.
        builder.addHeader("origin", create.getScheme() + "://" + create.getHost());
        // Opening is asynchronous; SocketListener.onOpen sends CONNECT once the handshake
        // succeeds.
        this.socket = client.newWebSocket(builder.build(), new SocketListener());
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Static entry that SocketListener uses to route state changes through updateConnectionState.
     */
    public static final void setConnected(StompClient stompClient, boolean z) {
        stompClient.updateConnectionState(z);
    }

    public final void connect() {
        if (!this.connected) {
            FortunaLogger.INSTANCE.d("StompClient::connect", this.logTag);
            LinkedHashMap headers = new LinkedHashMap();
            // Offers STOMP 1.1 and 1.0; heart-beat 0,10000 says this client sends no heartbeats
            // and wants server heartbeats every 10000 ms.
            headers.put("accept-version", "1.1,1.0");
            headers.put("heart-beat", "0,10000");
            new StompFrame("CONNECT", headers, null).send(this.socket);
        }
    }

    public final void disconnect() {
        if (this.connected) {
            Map headers = new LinkedHashMap();
            // The current time in milliseconds, as decimal text, becomes the receipt id and is
            // remembered so handleIncoming can match the server's RECEIPT.
            String str = String.valueOf(new Date().getTime());
            receiptId = str;
            headers.put("receipt", str == null ? "" : str);
            new StompFrame("DISCONNECT", headers, null).send(this.socket);
        }
    }

    public final void sendSubscribe(Subscription subscription) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("id", subscription.getId());
        linkedHashMap.put("destination", subscription.getTopic());
        // The frame is written only while connected; subscriptions added earlier go out when
        // CONNECTED arrives.
        if (connected) {
            new StompFrame("SUBSCRIBE", linkedHashMap, null).send(socket);
        }
    }

    public final boolean hasSubscriptions() {
        return !this.subscriptions.isEmpty();
    }

    /**
     * Notifies the listener only when the value actually changes, so repeated false values from
     * onClosed and onFailure report a single disconnect.
     */
    public final void updateConnectionState(boolean z) {
        boolean z2 = false;
        if (this.connected != z) {
            z2 = true;
        }
        this.connected = z;
        ConnectionListener connectionListener = this.listener;
        if (connectionListener != null && z2) {
            if (z) {
                connectionListener.onConnected(this);
                return;
            }
            // Cancels pending keep-alive tasks before reporting the disconnect.
            handler.removeCallbacks(pingTask);
            handler.removeCallbacks(heartbeatTask);
            listener.onDisconnected(this);
        }
    }

    public final void subscribe(String str, String str2, MessageListener messageListener) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "topic");
        FortunaLogger.INSTANCE.d("StompClient::subscribe id: " + str + " topic: " + str2, this.logTag);
        // A null listener makes the call do nothing beyond the log line.
        if (messageListener != null) {
            Subscription subscription = new Subscription(str, str2, messageListener);
            // Reusing an id replaces the map entry, so only the newest listener receives messages
            // for it.
            sendSubscribe(subscription);
            this.subscriptions.put(subscription.getId(), subscription);
        }
    }

    public final void unsubscribe(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        FortunaLogger.INSTANCE.d("StompClient::unsubscribe " + str, this.logTag);
        // Removed locally even while disconnected, so it is not re-sent on the next CONNECTED.
        Subscription subscription = (Subscription) this.subscriptions.remove(str);
        if (subscription != null && this.connected) {
            LinkedHashMap headers = new LinkedHashMap();
            headers.put("id", subscription.getId());
            new StompFrame("UNSUBSCRIBE", headers, null).send(this.socket);
        }
    }

    public static final boolean isConnected(StompClient stompClient) {
        return stompClient.connected;
    }

    public static final String getLogTag(StompClient stompClient) {
        return stompClient.logTag;
    }

    public static final WebSocket getSocket(StompClient stompClient) {
        return stompClient.socket;
    }

    public static final Handler getHandler(StompClient stompClient) {
        return stompClient.handler;
    }

    /**
     * The one instance remoteModule registers; StompConnection builds its clients itself.
     */
    public static final class Factory {
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns false without sending anything while any subscription remains; true only means
     * disconnect was invoked, and that call does nothing when the client is not connected.
     */
    public final boolean disconnectIfIdle() {
        if (!this.subscriptions.isEmpty()) {
            return false;
        }
        disconnect();
        return true;
    }

    /**
     * Bridges OkHttp socket events into this client: open triggers CONNECT, text goes to
     * handleIncoming, and close or failure marks the client disconnected.
     */
    public final class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(response, "response");
            StompClient.this.connect();
        }

        @Override
        public void onMessage(WebSocket webSocket, String str) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(str, "text");
            StompClient.this.handleIncoming(str);
        }

        @Override
        public void onClosing(WebSocket webSocket, int i, String str) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(str, "reason");
            super.onClosing(webSocket, i, str);
            // Answers the peer's close with a normal 1000 close so the socket can reach onClosed.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int i, String str) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(str, "reason");
            StompClient.setConnected(StompClient.this, false);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable th, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(th, "t");
            // OkHttp may pass a null response here, which then appears as null in the log text.
            FortunaLogger.INSTANCE.error(th, "StompClient failed to connect -> " + response, StompClient.getLogTag(StompClient.this));
            StompClient.setConnected(StompClient.this, false);
        }
    }

    /**
     * Splits the text into frames and handles them in order, since one WebSocket message can carry
     * several frames.
     */
    public final void handleIncoming(String str) {
        for (StompFrame framme : StompFrame.parser.parseAll(str == null ? "" : str)) {
            switch (framme.getCommand()) {
                case "CONNECTED":
                    updateConnectionState(true);
                    // Walks a copy, so subscribe or unsubscribe calls made during the loop do not
                    // change the collection being iterated.
                    for (Subscription subscription : new ArrayList<>(this.subscriptions.values())) {
                        sendSubscribe(subscription);
                    }
                    break;
                case "ERROR": {
                    updateConnectionState(false);
                    WebSocket webSocket = this.socket;
                    if (webSocket != null) {
                        // 1002 is the WebSocket protocol-error close code.
                        webSocket.close(1002, null);
                    }
                    break;
                }
                case "MESSAGE": {
                    // The server echoes the subscription id here; frames for unknown or removed
                    // ids are dropped.
                    String str3 = framme.getHeaders().get("subscription");
                    Subscription subscription = this.subscriptions.get(str3);
                    if (subscription != null) {
                        subscription.getListener().onMessage(framme.getBody());
                    }
                    break;
                }
                case "RECEIPT": {
                    String obj = framme.getHeaders().get("receipt-id");
                    if (obj != null) {
                        String str4 = receiptId;
                        // Only the receipt of this client's own DISCONNECT ends the connection;
                        // other receipts are ignored.
                        if (str4 != null && Intrinsics.areEqual(obj, str4)) {
                            updateConnectionState(false);
                            WebSocket webSocket = this.socket;
                            if (webSocket != null) {
                                webSocket.close(1000, "success");
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Any incoming text while connected restarts the keep-alive schedule.
        if (connected) {
            // Removing before posting keeps a single heartbeat chain running instead of stacking
            // one per batch.
            if (StringsKt.contains(this.endpoint, "in-app-notification", false)) {
                handler.removeCallbacks(this.heartbeatTask);
                handler.post(heartbeatTask);
                return;
            }
            // Other endpoints get one newline 10000 ms after the latest incoming text, and each
            // new batch pushes it back.
            handler.removeCallbacks(pingTask);
            handler.postDelayed(pingTask, 10000L);
        }
    }

    /**
     * Static form run by pingTask; it writes nothing unless connected and a socket exists.
     */
    public static final void sendPing(StompClient stompClient) {
        Intrinsics.checkNotNullParameter(stompClient, "this$0");
        if (stompClient.connected) {
            WebSocket webSocket = stompClient.socket;
            if (webSocket != null) {
                webSocket.send("\n");
            }
        }
    }

}
