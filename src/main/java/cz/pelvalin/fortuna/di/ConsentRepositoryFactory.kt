/*
 * Builds ConsentRepositoryImpl from the EvlaFenApi registered under the name "evlaFenApi". A named
 * qualifier only matches a definition declared with that exact name, so an unqualified or
 * differently named EvlaFenApi will not satisfy it.
 */
package cz.pelvalin.fortuna.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.consent.ConsentRepository
import fortuna.feature.ticketArena.data.consent.ConsentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ConsentRepositoryFactory : Function2<Scope, ParametersHolder, ConsentRepository> {

    companion object {
        /**
         * The factory is stateless, so this single instance can serve every call.
         */
        internal val instance = ConsentRepositoryFactory()
    }

    /**
     * Uses the same "evlaFenApi" qualifier as the share-jalvedor factory.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ConsentRepository = ConsentRepositoryImpl(
        scope.get<EvlaFenApi>(qualifier = named("evlaFenApi"))
    )
}
