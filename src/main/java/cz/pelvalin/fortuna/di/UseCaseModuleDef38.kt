/*
 * Supplies LiveDetailStatisticsUseCase with a LiveDetailStatisticsRepository resolved without a
 * qualifier. The lookup runs on every invoke, so the repository definition must be resolvable
 * whenever this factory runs.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import app.io.LiveDetailStatisticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef38 : Function2<Scope, ParametersHolder, LiveDetailStatisticsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LiveDetailStatisticsUseCase {
        return LiveDetailStatisticsUseCase(liveDetailStatisticsRepository = p1.get(qualifier = null, clazz = LiveDetailStatisticsRepository::class))
    }
}
