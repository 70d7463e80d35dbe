package cz.pelvalin.fortuna.di

import app.home.TicketMapper2
import app.logging.BrandProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [TicketMapper2]
 *
 */
class TicketMapper2Factory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Only BrandProvider is resolved. The parameters holder passed in goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        TicketMapper2(scope.get<BrandProvider>())
}
