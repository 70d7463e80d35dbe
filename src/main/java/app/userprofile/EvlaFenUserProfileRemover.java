/*
 * Delegates removeProfile to the repository's unfollowUser, passing the user id and continuation
 * unchanged and returning that call's result, suspension marker included.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EvlaFenUserProfileRemover {
    public final EvlaFenUserProfileRepository repository;

    public EvlaFenUserProfileRemover(EvlaFenUserProfileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object removeProfile(String userId, Continuation continuation) {
        return this.repository.unfollowUser(userId, continuation);
    }
}
