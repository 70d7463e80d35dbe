/*
 * Returns the app configuration synchronously by delegating straight to the config provider, which
 * the constructor checks is not null.
 */
package app.prematch;

import melnotro.config.AppConfig;

import melnotro.prematchui.ConfigProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GetConfigUseCase {
    public final ConfigProvider repository;

    public GetConfigUseCase(ConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "repository");
        this.repository = configProvider;
    }

    public final AppConfig getConfig() {
        return this.repository.getConfig();
    }
}
