/*
 * Builds a CreateMatchDetailStatisticsUseCase from two scope lookups, PersistentData and then
 * LiveDetailStatisticsRepository, passed in constructor order. If either definition is missing,
 * Koin resolution fails before construction.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import cz.pelvalin.fortuna.usecases.livedetail.CreateMatchDetailStatisticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory24 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = CreateMatchDetailStatisticsUseCase(
        scope.get<PersistentData>(), scope.get<LiveDetailStatisticsRepository>()
    )
}
