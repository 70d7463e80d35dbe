/*
 * Answers a prematch ids request with the first value of the repository's cached matches flow for
 * those ids and string. The call suspends until that flow emits, and FlowKt.first throws
 * NoSuchElementException if the flow ends empty.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import fortuna.feature.prematch.domain.usecase.PrematchIdsUseCase;

import fortuna.feature.prematch.model.matches.PrematchIds;

import kotlin.coroutines.Continuation;

public final class PrematchMatchesFetcher implements PrematchIdsUseCase {
    public final MatchesRepository matchesRepository;

    public PrematchMatchesFetcher(MatchesRepository matchesRepository) {
        this.matchesRepository = matchesRepository;
    }

    @Override // fortuna.feature.prematch.domain.usecase.PrematchIdsUseCase
    public Object invoke(PrematchIds prematchIds, String str, Continuation continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(this.matchesRepository.getCachedMatches(prematchIds, str), continuation);
    }
}
