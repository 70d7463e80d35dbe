package app.io;

import app.home.RemoteConfigSource;

public final class SubscriptionCloser extends SubscriptionHolder {
    /**
     * The RemoteConfigSource is the Controller whose previous subscription gets closed.
     */
    public SubscriptionCloser(RemoteConfigSource subscriptionRepository) {
        super(subscriptionRepository);
        melnotro.ry.m.l(subscriptionRepository, "repository");
    }
}
