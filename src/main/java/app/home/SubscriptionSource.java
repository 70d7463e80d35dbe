/*
 * Declares keyed fetching and observing of subscriptions, and closing the previous subscription.
 */
package app.home;

public interface SubscriptionSource {
    Object fetch(int i, kotlin.coroutines.Continuation coroutineContinuation);

    kotlinx.coroutines.flow.Flow observe(int i);

    void closePreviousSubscription();
}
