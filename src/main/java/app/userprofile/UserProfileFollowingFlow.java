/*
 * Exposes the following repository's observe() Flow unchanged, so collectors see what that
 * repository emits; FollowingPageLoader and FollowingToggler send their page requests to the same
 * repository type.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowingRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileFollowingFlow {
    public final UserProfileFollowingRepository followingRepository;

    public UserProfileFollowingFlow(UserProfileFollowingRepository followingRepository) {
        Intrinsics.checkNotNullParameter(followingRepository, "followingRepository");
        this.followingRepository = followingRepository;
    }

    public final kotlinx.coroutines.flow.Flow observeFollowing() {
        return this.followingRepository.observe();
    }
}
