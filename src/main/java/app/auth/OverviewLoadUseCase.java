package app.auth;

import app.home.RemoteConfigSource;

public final class OverviewLoadUseCase extends OverviewSubscriptionBase {
    /**
     * Reuses OverviewSubscriptionBase with a remote config source as its input.
     */
    public OverviewLoadUseCase(RemoteConfigSource remoteConfigSource) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigSource, "overviewRepository");
        super(remoteConfigSource);
    }
}
