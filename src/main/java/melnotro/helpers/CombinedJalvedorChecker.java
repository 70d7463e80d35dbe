package melnotro.helpers;

import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.RemoteConfigRepository;

import melnotro.betslipflag.CombinedJalvedorConfig;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedJalvedorChecker implements CombinedJalvedorConfig {

    public final RemoteConfigRepository remoteConfigRepository;
    public final Configuration configuration;

    public CombinedJalvedorChecker(RemoteConfigRepository remoteConfigRepository, Configuration configuration) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.remoteConfigRepository = remoteConfigRepository;
        this.configuration = configuration;
    }

    /**
     * True only when the remote config flag is set and a "jalvedorService" endpoint is configured.
     * The endpoint is not checked when the flag is off.
     */
    @Override
    public boolean isCombinedJalvedorEnabled() {
        return remoteConfigRepository.getData().getValue().isCombinedJalvedorEnabled() &&
                configuration.getEndpointUrl("jalvedorService") != null;
    }
}
