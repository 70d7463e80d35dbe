package app.profile;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import melnotro.akos.store.PremadeAkoStore;

public final class ProfileObserver {
    public final PremadeAkoStore userProfileRepository;

    public ProfileObserver(PremadeAkoStore userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * Returns the repository's observe() result unchanged. Nothing is held here between calls.
     */
    public final Flow observeProfile() {
        return this.userProfileRepository.observeAkos();
    }
}
