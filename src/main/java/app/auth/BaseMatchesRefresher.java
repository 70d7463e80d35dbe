/*
 * Base for refreshers that pass each refresh to the controller given at construction. refresh
 * calls the controller's refresh and returns Unit at once, without suspending on the continuation.
 */
package app.auth;

import melnotro.convert.Refresher;

import app.home.Controller;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class BaseMatchesRefresher implements Refresher {
    public final Controller matchesRepository;

    public BaseMatchesRefresher(Controller matchesRepository) {
        this.matchesRepository = matchesRepository;
    }

    @Override // melnotro.convert.Refresher
    public Object refresh(Continuation coroutineContinuation) {
        this.matchesRepository.refresh();
        return Unit.INSTANCE;
    }
}
