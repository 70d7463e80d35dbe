/*
 * Acts as a feature-flag provider whose answer is the enabled state of the loaded configuration,
 * read from the repository on every invoke.
 */
package app.auth;

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository;

import melnotro.jalvedor.FeatureFlagProvider;

public final class EvlaFenConfigCondition implements FeatureFlagProvider {
    public final EvlaFenConfigurationRepository evlaFenConfigurationRepository;

    public EvlaFenConfigCondition(EvlaFenConfigurationRepository evlaFenConfigurationRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(evlaFenConfigurationRepository, "evlaFenConfigurationRepository");
        this.evlaFenConfigurationRepository = evlaFenConfigurationRepository;
    }

    @Override // melnotro.jalvedor.FeatureFlagProvider
    public boolean invoke() {
        // Nothing is cached in this class, so each call reflects whatever load returns at that
        // moment.
        return evlaFenConfigurationRepository.load().isEnabled();
    }
}
