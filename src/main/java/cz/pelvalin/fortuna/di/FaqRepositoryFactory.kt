package cz.pelvalin.fortuna.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.faq.FaqRepository
import fortuna.feature.ticketArena.data.faq.FaqRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Resolves the API under "evlaFenApi", the same name the share and consent factories use, so
 * all three read one definition.
 */
internal class FaqRepositoryFactory : Function2<Scope, ParametersHolder, FaqRepository> {

    companion object {
        internal val instance = FaqRepositoryFactory()
    }

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FaqRepository = FaqRepositoryImpl(
        scope.get<EvlaFenApi>(qualifier = named("evlaFenApi"))
    )
}
