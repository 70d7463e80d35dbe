package app.profile;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import melnotro.userprofile.UserProfileRepository;

public final class ProfileObserver {
    public final UserProfileRepository userProfileRepository;

    public ProfileObserver(UserProfileRepository userProfileRepository) {
        Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * Returns the repository's observe() result unchanged. Nothing is held here between calls.
     */
    public final Flow observeProfile() {
        return this.userProfileRepository.observe();
    }
}
