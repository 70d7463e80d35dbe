/*
 * SubscriptionHolder built from a RemoteConfigSource; the superclass rejects null before this
 * constructor's own check runs.
 */
package app.io;

import app.home.RemoteConfigSource;

public final class SubscriptionCloser extends SubscriptionHolder {
    public SubscriptionCloser(RemoteConfigSource subscriptionRepository) {
        super(subscriptionRepository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionRepository, "repository");
    }
}
