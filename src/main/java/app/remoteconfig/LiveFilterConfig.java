/*
 * Reads two live filter flags, league and time, from the repository's current remote config value.
 * Neither flag is cached, so each call reflects the latest value.
 */
package app.remoteconfig;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LiveFilterConfig {
    public final RemoteConfigRepository repository;

    public LiveFilterConfig(RemoteConfigRepository remoteConfigRepository) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        this.repository = remoteConfigRepository;
    }

    public final boolean isLiveLeagueFilterEnabled2() {
        return ((RemoteConfig) this.repository.getData().getValue()).isLiveLeagueFilterEnabled();
    }

    public final boolean isLiveTimeFilterEnabled2() {
        return ((RemoteConfig) this.repository.getData().getValue()).isLiveTimeFilterEnabled();
    }
}
