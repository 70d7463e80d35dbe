/*
 * Builds a ChangeFavoriteMatchUseCase by resolving the unqualified SaveFavoriteMatchIdsUseCase
 * from the calling Koin scope and passing it as the saveFavoriteMatchIds argument.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef3 : Function2<Scope, ParametersHolder, ChangeFavoriteMatchUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChangeFavoriteMatchUseCase {
        return ChangeFavoriteMatchUseCase(saveFavoriteMatchIds = p1.get(clazz = SaveFavoriteMatchIdsUseCase::class, qualifier = null, parameters = null))
    }
}
