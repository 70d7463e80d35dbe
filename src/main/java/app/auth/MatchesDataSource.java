/*
 * Holds a MatchesRepository in a public field and adds no behaviour of its own while implementing
 * EmptyContract.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import app.prematch.EmptyContract;

public final class MatchesDataSource implements EmptyContract {
    public final MatchesRepository matchesRepository;

    public MatchesDataSource(MatchesRepository matchesRepository) {
        this.matchesRepository = matchesRepository;
    }
}
