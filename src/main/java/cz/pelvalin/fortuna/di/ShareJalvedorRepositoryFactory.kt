/*
 * Produces a JalvedorShareSource backed by ShareJalvedorRepositoryImpl, which receives the
 * "evlaFenApi"-qualified EvlaFenApi and a BrandRepository from the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ShareJalvedorRepositoryImpl
import fortuna.feature.ticketArena.data.EvlaFenApi
import app.urlresult.JalvedorShareSource
import app.logging.BrandRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The function type returns the JalvedorShareSource interface, so callers see that type rather
 * than the implementation class.
 */
internal class ShareJalvedorRepositoryFactory : Function2<Scope, ParametersHolder, JalvedorShareSource> {

    companion object {
        /**
         * A shared, stateless instance that registrations can reuse.
         */
        internal val instance = ShareJalvedorRepositoryFactory()
    }

    /**
     * The qualifier must match the name under which EvlaFenApi was registered.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): JalvedorShareSource = ShareJalvedorRepositoryImpl(
        scope.get<EvlaFenApi>(qualifier = named("evlaFenApi")),
        scope.get<BrandRepository>()
    )
}
