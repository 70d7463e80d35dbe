/*
 * Holds a MatchesRepository reference and rejects null at construction, with the error naming the
 * argument "repository".
 */
package app.io;

import cz.pelvalin.fortuna.repository.MatchesRepository;

public final class MatchesHolder {
    public final MatchesRepository matchesRepository;

    public MatchesHolder(MatchesRepository matchesRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchesRepository, "repository");
        this.matchesRepository = matchesRepository;
    }
}
