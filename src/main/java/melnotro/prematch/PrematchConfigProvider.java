/*
 * Reads the prematch section of the shared configuration and turns three of its limits into an
 * AppConfig. Where the section or its parent is absent, each limit falls back to 0.
 */
package melnotro.prematch;

import fortuna.core.config.data.AppStructure;
import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.PrematchConfig;

import melnotro.config.AppConfig;
import melnotro.prematchui.ConfigProvider;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchConfigProvider implements ConfigProvider {
    private final Configuration configuration;

    public PrematchConfigProvider(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    public final AppConfig toPopularConfig(PrematchConfig prematchConfig) {
        // Each of the three values falls back to 0 when prematchConfig is null, so a null input
        // gives new AppConfig(0, 0, 0).
        return new AppConfig(prematchConfig != null ? prematchConfig.getMaxPopularSports() : 0, prematchConfig != null ? prematchConfig.getMaxPopularLeagues() : 0, prematchConfig != null ? prematchConfig.getMaxDefaultExpanded() : 0);
    }

    @Override
    public AppConfig getConfig() {
        PrematchConfig prematchConfig;
        AppStructure appStructure = this.configuration.getAppStructure();
        // The configuration is read on each call, so the result follows later changes. A null app
        // structure or a null prematch section both pass null on, which gives the all-zero config.
        return toPopularConfig((appStructure == null || (prematchConfig = appStructure.getPrematch()) == null) ? null : prematchConfig);
    }
}
