/*
 * Requests the next page of followers from the followers repository and completes with Unit,
 * discarding whatever the request itself returns.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.UserProfileFollowersRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FollowersPageLoader {
    public final UserProfileFollowersRepository repository;

    public FollowersPageLoader(UserProfileFollowersRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object loadNextFollowersPage(Continuation continuation) {
        Object request = repository.requestNextPage(continuation);
        // The suspension marker must be returned unchanged so the caller suspends; any other
        // result is replaced by Unit.
        if (request == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return request;
        }
        return Unit.INSTANCE;
    }
}
