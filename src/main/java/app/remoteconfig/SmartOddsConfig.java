package app.remoteconfig;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import melnotro.ry.m;

public final class SmartOddsConfig {
    public final RemoteConfigRepository repository;

    public SmartOddsConfig(RemoteConfigRepository remoteConfigRepository) {
        m.l(remoteConfigRepository, "remoteConfigRepository");
        this.repository = remoteConfigRepository;
    }

    /**
     * Reads the repository's current config on every call, so nothing is cached here.
     */
    public final boolean isSmartOddsEnabled2() {
        return ((RemoteConfig) this.repository.getData().getValue()).isSmartOddsEnabled();
    }
}
