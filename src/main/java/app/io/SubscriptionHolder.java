/*
 * Base class holding a Controller. closeSubscription only calls its closePreviousSubscription, and
 * subclasses such as SubscriptionCloser choose which repository type they accept.
 */
package app.io;

import app.home.Controller;

public abstract class SubscriptionHolder {
    public final Controller subscriptionRepository;

    public SubscriptionHolder(Controller subscriptionRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionRepository, "repository");
        this.subscriptionRepository = subscriptionRepository;
    }

    public final void closeSubscription() {
        this.subscriptionRepository.closePreviousSubscription();
    }
}
