/*
 * Passes an OverviewRepository to OverviewSubscriptionBase; the null check runs after the super
 * call.
 */
package app.auth;

import app.home.OverviewRepository;

public final class TopLiveEventsUseCase extends OverviewSubscriptionBase {
    public TopLiveEventsUseCase(OverviewRepository overviewRepository) {
        super(overviewRepository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overviewRepository, "topLiveEventsRepository");
    }
}
