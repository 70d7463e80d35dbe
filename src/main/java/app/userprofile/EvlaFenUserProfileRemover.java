package app.userprofile;

import fortuna.feature.evlaFen.domain.userProfile.EvlaFenUserProfileRepository;

import melnotro.hy.Continuation;
import melnotro.ry.Intrinsics;

public final class EvlaFenUserProfileRemover {
    public final EvlaFenUserProfileRepository repository;

    public EvlaFenUserProfileRemover(EvlaFenUserProfileRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Calls unfollowUser with the same userId and returns its result unchanged. There is no
     * mapping to Unit.
     */
    public final Object removeProfile(String userId, Continuation continuation) {
        return this.repository.unfollowUser(userId, continuation);
    }
}
