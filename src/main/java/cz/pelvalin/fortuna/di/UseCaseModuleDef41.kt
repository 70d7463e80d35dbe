/*
 * Creates an EventStartCleaner over the unqualified MatchStartNotifier, mirroring
 * UseCaseModuleDef40, which passes that notifier type to EventStartUpdater.
 */
package cz.pelvalin.fortuna.di

import app.home.MatchStartNotifier
import melnotro.matchdetail.EventStartCleaner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef41 : Function2<Scope, ParametersHolder, EventStartCleaner> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EventStartCleaner {
        return EventStartCleaner(p1.get(MatchStartNotifier::class, null, null))
    }
}
