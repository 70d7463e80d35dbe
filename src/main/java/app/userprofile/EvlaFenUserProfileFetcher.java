/*
 * Delegates fetchProfile to the repository's followUser, passing the user id and continuation
 * unchanged and returning whatever that call returns, suspension marker included.
 */
package app.userprofile;

import fortuna.feature.ticketArena.domain.userProfile.EvlaFenUserProfileRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EvlaFenUserProfileFetcher {
    public final EvlaFenUserProfileRepository repository;

    public EvlaFenUserProfileFetcher(EvlaFenUserProfileRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object fetchProfile(String userId, Continuation continuation) {
        return this.repository.followUser(userId, continuation);
    }
}
