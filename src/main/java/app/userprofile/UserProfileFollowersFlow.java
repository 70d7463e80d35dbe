package app.userprofile;

import fortuna.feature.evlaFen.domain.userProfile.UserProfileFollowersRepository;

import melnotro.ry.Intrinsics;

public final class UserProfileFollowersFlow {
    public final UserProfileFollowersRepository followersRepository;

    public UserProfileFollowersFlow(UserProfileFollowersRepository followersRepository) {
        Intrinsics.l(followersRepository, "followersRepository");
        this.followersRepository = followersRepository;
    }

    /**
     * Returns the followers repository's observe() result directly. Nothing is filtered or mapped
     * here.
     */
    public final melnotro.p10.c observeFollowers() {
        return this.followersRepository.observe();
    }
}
