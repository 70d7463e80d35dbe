/*
 * Keeps a non-null MatchesRepository in a public final field, and the constructor fails fast on a
 * null repository.
 */
package app.io;

import cz.pelvalin.fortuna.repository.MatchesRepository;

public final class MatchesSource {
    public final MatchesRepository matchesRepository;

    public MatchesSource(MatchesRepository matchesRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
        this.matchesRepository = matchesRepository;
    }
}
