/*
 * Answers the hot-user use case by reading a flag from the repository's current remote config
 * value each time it is asked, with no caching in this class.
 */
package app.profile;

import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;

import kotlin.jvm.internal.Intrinsics;
import melnotro.hotuser.IsHotUserEnabledUseCase;

public final class HotUserConfig implements IsHotUserEnabledUseCase {
    public final RemoteConfigRepository repository;

    public HotUserConfig(RemoteConfigRepository remoteConfigRepository) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "remoteConfigRepository");
        this.repository = remoteConfigRepository;
    }

    public final boolean isHotUserEnabled() {
        // The current data value is cast to RemoteConfig at call time, so a changed config shows
        // up on the next call.
        return ((RemoteConfig) this.repository.getData().getValue()).isHotUserEnabled();
    }

    @Override
    public boolean invoke() {
        return isHotUserEnabled();
    }
}
