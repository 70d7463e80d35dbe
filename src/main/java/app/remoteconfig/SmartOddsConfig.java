package app.remoteconfig;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SmartOddsConfig {
    public final RemoteConfigRepository repository;

    public SmartOddsConfig(RemoteConfigRepository remoteConfigRepository) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        this.repository = remoteConfigRepository;
    }

    /**
     * Reads the repository's current config on every call, so nothing is cached here.
     */
    public final boolean isSmartOddsEnabled2() {
        return ((RemoteConfig) this.repository.getData().getValue()).isSmartOddsEnabled();
    }

    /**
     * Whether smart odds are on, read anew from the remote config on each call.
     */
    public final boolean isSmartOddsEnabled() {
        return isSmartOddsEnabled2();
    }

    /**
     * The same flag, for callers that use the config as a condition.
     */
    public final boolean invoke() {
        return isSmartOddsEnabled2();
    }
}
