/*
 * Passes an ObservableStateSource to OverviewSubscriptionBase; the null check runs after the super
 * call.
 */
package app.auth;

import app.home.ObservableStateSource;

public final class OverviewUseCase extends OverviewSubscriptionBase {
    public OverviewUseCase(ObservableStateSource observableStateSource) {
        super(observableStateSource);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observableStateSource, "overviewRepository");
    }
}
