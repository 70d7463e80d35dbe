/*
 * Builds ObserveEventStartUseCase, passing the scope's MatchStartNotifier as the
 * matchesStartNotifier argument. This is the third definition here that depends on that notifier
 * type, alongside EventStartUpdater and EventStartCleaner.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.prematch.ObserveEventStartUseCase
import app.home.MatchStartNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef42 : Function2<Scope, ParametersHolder, ObserveEventStartUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveEventStartUseCase {
        return ObserveEventStartUseCase(matchesStartNotifier = p1.get(clazz = MatchStartNotifier::class, qualifier = null, parameters = null))
    }
}
