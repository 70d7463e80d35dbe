/*
 * Builds a JalvedorDataTicketMapper for Koin, passing it the BrandProvider resolved from the
 * scope; the parameters holder is not read.
 */
package cz.pelvalin.fortuna.di

import app.home.JalvedorDataTicketMapper
import app.logging.BrandProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [JalvedorDataTicketMapper]
 *
 */
class JalvedorDataTicketMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        JalvedorDataTicketMapper(scope.get<BrandProvider>())
}
