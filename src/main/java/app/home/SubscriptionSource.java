package app.home;

/**
 * Both fetch and observe are keyed by an int argument.
 */
public interface SubscriptionSource {
    Object fetch(int i, melnotro.hy.c coroutineContinuation);

    melnotro.p10.c observe(int i);

    void closePreviousSubscription();
}
