/*
 * Builds a JalvedorMapper for Koin from a currency parser and a timestamp source, both resolved
 * from the requesting scope.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.JalvedorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JalvedorMapperFactory : (Scope, ParametersHolder) -> JalvedorMapper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JalvedorMapper {
        // Each value is resolved by the type of its named parameter.
        return JalvedorMapper(
            currencyParser = scope.get(),
            getTimestamp = scope.get(),
        )
    }
}
