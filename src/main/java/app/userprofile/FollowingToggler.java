/*
 * Passes a FollowersPageRequest to the following repository's first-page request as a
 * suspend-style call that takes a Continuation and completes with Unit rather than with the page.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowingRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingToggler {
    public final UserProfileFollowingRepository repository;

    public FollowingToggler(UserProfileFollowingRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object toggleFollowing(FollowersPageRequest followersPageRequest, Continuation continuation) {
        // Loads the first page of the users that the request's user follows.
        Object request = repository.requestFirstPage(followersPageRequest, continuation);
        // Returning the suspension marker lets the caller suspend until the request resumes it; a
        // result returned without suspending is discarded in favour of Unit.
        if (request == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return request;
        }else {
            return Unit.INSTANCE;
        }
    }
}
