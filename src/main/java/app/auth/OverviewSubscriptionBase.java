/*
 * Base overview subscription that passes each call to the controller. subscribe connects,
 * unsubscribe closes the previous subscription, and observeOverview returns the controller's
 * shared flow.
 */
package app.auth;

import app.home.Controller;

import app.overview.OverviewSubscription;

public abstract class OverviewSubscriptionBase implements OverviewSubscription {
    public final Controller overviewRepository;

    public OverviewSubscriptionBase(Controller overviewRepository) {
        this.overviewRepository = overviewRepository;
    }

    public void unsubscribe() {
        this.overviewRepository.closePreviousSubscription();
    }

    public void subscribe() {
        this.overviewRepository.connectToSubscription();
    }

    public kotlinx.coroutines.flow.SharedFlow observeOverview() {
        return this.overviewRepository.subscribe();
    }
}
