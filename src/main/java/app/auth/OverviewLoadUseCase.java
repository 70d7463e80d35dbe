/*
 * Passes a RemoteConfigSource to OverviewSubscriptionBase; the null check runs after the super
 * call.
 */
package app.auth;

import app.home.RemoteConfigSource;

public final class OverviewLoadUseCase extends OverviewSubscriptionBase {
    public OverviewLoadUseCase(RemoteConfigSource remoteConfigSource) {
        super(remoteConfigSource);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigSource, "overviewRepository");
    }
}
