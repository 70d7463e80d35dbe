/*
 * Fetches one item by integer index from a SubscriptionSource, handing the coroutine continuation
 * straight to fetch and returning its result unchanged.
 */
package app.io;

import app.home.SubscriptionSource;

public final class EventByIdLoader {
    public final SubscriptionSource repository;

    public EventByIdLoader(SubscriptionSource repository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object loadById(int index, kotlin.coroutines.Continuation continuation) {
        return this.repository.fetch(index, continuation);
    }
}
