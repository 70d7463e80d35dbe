/*
 * Shares one StompClient per endpoint through a static registry and closes it once it sits idle.
 * getOrCreate looks up or builds a connection, taking the OkHttpClient from the Koin root scope
 * under the stomp qualifier. subscribe wraps each listener in a ListenerHolder before handing it
 * to the client. unsubscribe detaches the holder and, once the client has no subscriptions left,
 * schedules a close 5000 ms later that a new subscribe cancels. The registry entry is dropped on
 * close or when the client reports a disconnect.
 */
package melnotro.stomp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fortuna.core.log.FortunaLogger;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import melnotro.logging.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.OkHttpClient;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.koin.core.error.NoBeanDefFoundException;

public final class StompConnection implements KoinComponent {

    public static final Companion companion = new Companion(null);
    /**
     * Registry of connections keyed by endpoint; every access shown synchronizes on this map
     * itself.
     */
    public static final Map<String, StompConnection> connections = new LinkedHashMap<>();

    public final StompClient client;
    public final String endpoint;
    public final TimeoutHandler handler;
    /**
     * Holders by subscription id, guarded by lock together with the client's subscription calls.
     */
    public final Map<String, ListenerHolder> listeners;
    /**
     * Serializes subscribe, unsubscribe and close, so a pending idle close and a new subscribe
     * cannot interleave.
     */
    public final Object lock;

    /**
     * Main-looper handler that delivers the delayed idle-close message; it holds only a weak
     * reference, so a pending message does not keep the connection reachable.
     */
    public static final class TimeoutHandler extends Handler {
        public final WeakReference<StompConnection> connectionRef;

        public TimeoutHandler(StompConnection stompConnection) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(stompConnection, "connection");
            this.connectionRef = new WeakReference<>(stompConnection);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Only code 57005 is acted on; if the connection has already been collected, nothing
            // happens.
            if (msg.what == 57005) {
                StompConnection connection = this.connectionRef.get();
                if (connection != null) {
                    StompConnection.closeConnection(connection);
                }
            }
        }
    }

    /**
     * Indirection handed to the client, so unsubscribe can cut off the caller's listener by
     * nulling this field even while the client still holds the holder.
     */
    public static final class ListenerHolder implements MessageListener {
        public MessageListener listener;

        public ListenerHolder(MessageListener listener) {
            this.listener = listener;
        }

        public final void setListener(MessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMessage(String str) {
            MessageListener listener = this.listener;
            if (listener != null) {
                listener.onMessage(str);
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {}

        /**
         * Returns the registered connection or creates and registers one; returns null when Koin
         * has no OkHttpClient under the stomp qualifier and rethrows any other failure.
         */
        public final StompConnection getOrCreate(String endpoint) {
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            StompConnection connection;
            // Lookup and insert happen under the registry lock, so two callers for the same
            // endpoint share one instance.
            synchronized (StompConnection.getConnections()) {
                connection = StompConnection.getConnections().get(endpoint);
                if (connection == null) {
                    try {
                        StompConnection created = new StompConnection(endpoint, null);
                        StompConnection.getConnections().put(endpoint, created);
                        connection = created;
                    } catch (Exception e) {
                        // No OkHttpClient bean for the "stomp" qualifier: no connection is returned
                        if (!(e instanceof NoBeanDefFoundException)) {
                            throw e;
                        }
                    }
                }
            }
            return connection;
        }
    }

    public StompConnection(String endpoint, DefaultConstructorMarker defaultConstructorMarker) {
        this(endpoint);
    }

    public StompConnection(String endpoint) {
        this.endpoint = endpoint;
        this.handler = new TimeoutHandler(this);
        this.listeners = new LinkedHashMap<>();
        this.lock = new Object();
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onConnected(StompClient stompClient) {
                FortunaLogger.INSTANCE.logMessage("Stomp client connected " + stompClient);
            }

            @Override
            public void onDisconnected(StompClient stompClient) {
                FortunaLogger.INSTANCE.logMessage("Stomp client disconnected " + stompClient);
                Map<String, StompConnection> map = StompConnection.getConnections();
                synchronized (map) {
                    // Removes the entry only if it still points at this instance, so a newer
                    // connection for the same endpoint stays registered.
                    if (map.get(getEndpoint(StompConnection.this)) == StompConnection.this) {
                        map.remove(getEndpoint(StompConnection.this));
                    }
                }
            }
        };

        org.koin.core.qualifier.StringQualifier qualifier = org.koin.core.qualifier.QualifierKt.named("stomp");
        // Throws NoBeanDefFoundException when no such bean exists, which getOrCreate turns into a
        // null result.
        OkHttpClient okHttpClient = (OkHttpClient) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);
        // Creating the client opens its socket immediately.
        this.client = new StompClient(endpoint, listener, okHttpClient);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void subscribe(String str, String str2, MessageListener messageListener) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "topic");
        Intrinsics.checkNotNullParameter(messageListener, "listener");
        synchronized (this.lock) {
            // Cancels any pending idle close, since the connection is in use again.
            this.handler.removeMessages(57005);
            this.listeners.put(str, new ListenerHolder(messageListener));
            // The client gets the holder, not the caller's listener.
            client.subscribe(str, str2, this.listeners.get(str));
        }
    }

    public final void unsubscribe(String subscriptionId) {
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        synchronized (this.lock) {
            // The client unsubscribes first, so hasSubscriptions below already reflects the
            // removal.
            this.client.unsubscribe(subscriptionId);
            ListenerHolder listenerHolder = this.listeners.remove(subscriptionId);
            if (listenerHolder != null) {
                // Detaching stops delivery for any message that reaches the holder afterwards.
                listenerHolder.setListener(null);
            }
            this.handler.removeMessages(57005);
            // Schedules the idle close after 5000 ms; for example, unsubscribing at t and
            // subscribing again at t+2 s cancels it, otherwise close runs at t+5 s.
            if (!this.client.hasSubscriptions()) {
                Handler handler = this.handler;
                handler.sendMessageDelayed(handler.obtainMessage(57005), 5000L);
            }
        }
    }

    public final void close() {
        // Keeps the connection and its registry entry while subscriptions remain; otherwise
        // disconnects when idle and removes the registry entry.
        synchronized (this.lock) {
            if (client.hasSubscriptions()) {
                return;
            }
            // Sends DISCONNECT only if the client is connected; the matching RECEIPT then closes
            // the socket.
            client.disconnectIfIdle();
            Map<String, StompConnection> map = connections;
            synchronized (map) {
                // Removes whatever entry is stored under this endpoint.
                map.remove(this.endpoint);
            }
        }
    }

    public static final void closeConnection(StompConnection stompConnection) {
        stompConnection.close();
    }

    public static final String getEndpoint(StompConnection stompConnection) {
        return stompConnection.endpoint;
    }

    public static final Map<String, StompConnection> getConnections() {
        return connections;
    }
}
