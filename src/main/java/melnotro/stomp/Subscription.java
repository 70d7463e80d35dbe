/*
 * Immutable record of one STOMP subscription. Its id is sent as the id header and matched against
 * the subscription header of MESSAGE frames, its topic is the destination, and its listener
 * receives the bodies. Equality and hash cover all three fields, so two records with the same id
 * but different listeners are not equal.
 */
package melnotro.stomp;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {

    public final String id;
    public final MessageListener listener;
    public final String topic;

    public Subscription(String str, String str2, MessageListener messageListener) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "topic");
        Intrinsics.checkNotNullParameter(messageListener, "listener");
        this.id = str;
        this.topic = str2;
        this.listener = messageListener;
    }

    public final String getId() {
        return this.id;
    }

    public final MessageListener getListener() {
        return this.listener;
    }

    public final String getTopic() {
        return this.topic;
    }

    @Override
    public int hashCode() {
        // For id hash a, topic hash b and listener hash c the result is (a*31+b)*31+c; for
        // example, 1, 2 and 3 give 1026.
        return (((this.id.hashCode() * 31) + this.topic.hashCode()) * 31) + this.listener.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        if (!Intrinsics.areEqual(this.id, subscription.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topic, subscription.topic)) {
            return false;
        }
        // Listener equality is whatever the listener type defines; ListenerHolder does not
        // override equals, so holders compare by identity.
        if (!Intrinsics.areEqual(this.listener, subscription.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Subscription(id=" + this.id + ", topic=" + this.topic + ", listener=" + this.listener + ")";
    }

}
