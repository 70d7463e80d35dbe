/*
 * Gives EventStartUpdater the MatchStartNotifier from the scope. EventStartCleaner and
 * ObserveEventStartUseCase, built in neighbouring definitions, resolve the same notifier type.
 */
package cz.pelvalin.fortuna.di

import app.home.MatchStartNotifier
import melnotro.matchdetail.EventStartUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef40 : Function2<Scope, ParametersHolder, EventStartUpdater> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EventStartUpdater {
        return EventStartUpdater(p1.get(MatchStartNotifier::class, null, null))
    }
}
