/*
 * Returns a new EvlaFenConfigurationMapper per call; its constructor takes nothing, so the scope
 * and parameters are never read.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.EvlaFenConfigurationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EvlaFenConfigurationMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return EvlaFenConfigurationMapper()
    }
}
