/*
 * Exposes the profile store's item stream as the avatar-list use case. Both invoke and
 * observeProfile return the store's flow with no transformation.
 */
package app.profile;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import melnotro.hotuser.ObserveAvatarListUseCase;
import melnotro.akos.store.PremadeAkoStore;

public final class ProfileObserver implements ObserveAvatarListUseCase {
    public final PremadeAkoStore userProfileRepository;

    public ProfileObserver(PremadeAkoStore userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    public final Flow observeProfile() {
        // observeAkos is called anew on every call; whether each call gets a shared or a fresh
        // flow is up to the store.
        return this.userProfileRepository.observeAkos();
    }

    /** The repository's flow, read as the avatars by username. */
    @Override
    @SuppressWarnings("unchecked")
    public Flow invoke() {
        return observeProfile();
    }
}
