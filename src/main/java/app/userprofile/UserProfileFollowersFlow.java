/*
 * Exposes the followers repository's observe() Flow unchanged, so collectors see what that
 * repository emits; FollowersPageLoader and FollowersPageFollower send their page requests to the
 * same repository type.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowersRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileFollowersFlow {
    public final UserProfileFollowersRepository followersRepository;

    public UserProfileFollowersFlow(UserProfileFollowersRepository followersRepository) {
        Intrinsics.checkNotNullParameter(followersRepository, "followersRepository");
        this.followersRepository = followersRepository;
    }

    public final kotlinx.coroutines.flow.Flow observeFollowers() {
        return this.followersRepository.observe();
    }
}
