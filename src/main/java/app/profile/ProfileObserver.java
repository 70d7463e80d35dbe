package app.profile;

import melnotro.p10.c;
import melnotro.ry.m;
import melnotro.userprofile.UserProfileRepository;

public final class ProfileObserver {
    public final UserProfileRepository userProfileRepository;

    public ProfileObserver(UserProfileRepository userProfileRepository) {
        m.l(userProfileRepository, "userProfileRepository");
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * Returns the repository's observe() result unchanged. Nothing is held here between calls.
     */
    public final c observeProfile() {
        return this.userProfileRepository.observe();
    }
}
