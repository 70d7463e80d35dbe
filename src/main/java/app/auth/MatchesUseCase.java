/*
 * Holds a null-checked matches repository in a public field and adds no method of its own.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.MatchesRepository;

public final class MatchesUseCase {
    public final MatchesRepository repository;

    public MatchesUseCase(MatchesRepository matchesRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchesRepository, "repository");
        this.repository = matchesRepository;
    }
}
