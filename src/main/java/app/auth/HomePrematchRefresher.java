/*
 * Implements ValueMapper's suspending map as a trigger that refreshes the home prematch events
 * repository and maps no value.
 */
package app.auth;

import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import melnotro.mapping.ValueMapper;

public final class HomePrematchRefresher implements ValueMapper {
    public final HomePrematchEventsRepository homePrematchEventsRepository;

    public HomePrematchRefresher(HomePrematchEventsRepository homePrematchEventsRepository) {
        this.homePrematchEventsRepository = homePrematchEventsRepository;
    }

    @Override // melnotro.mapping.ValueMapper
    public Object map(Continuation coroutineContinuation) {
        // Refreshes with the default value of its argument.
        this.homePrematchEventsRepository.refresh(false);
        // Returning Unit without suspending means callers see map finish at once, and the
        // continuation goes unused.
        return Unit.INSTANCE;
    }
}
