package melnotro.jv;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * A repository fed by a subscription: its updates, and closing and opening the subscription.
 */
public interface a_2 {
    SharedFlow subscribe();

    void closePreviousSubscription();

    void connectToSubscription();
}
