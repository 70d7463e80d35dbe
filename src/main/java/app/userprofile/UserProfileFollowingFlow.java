package app.userprofile;

import fortuna.feature.evlaFen.domain.userProfile.UserProfileFollowingRepository;

import melnotro.ry.Intrinsics;

public final class UserProfileFollowingFlow {
    public final UserProfileFollowingRepository followingRepository;

    public UserProfileFollowingFlow(UserProfileFollowingRepository followingRepository) {
        Intrinsics.l(followingRepository, "followingRepository");
        this.followingRepository = followingRepository;
    }

    /**
     * Returns the following repository's observe() result directly. Nothing is filtered or mapped
     * here.
     */
    public final melnotro.p10.c observeFollowing() {
        return this.followingRepository.observe();
    }
}
