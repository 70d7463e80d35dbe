/*
 * Creates a TicketCodeGenerator that receives the scope's BrandProvider, and construction throws
 * if there is no BrandProvider definition.
 */
package cz.pelvalin.fortuna.di

import app.io.TicketCodeGenerator
import app.logging.BrandProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketCodeGeneratorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        return TicketCodeGenerator(
            scope.get<BrandProvider>()
        )
    }
}
