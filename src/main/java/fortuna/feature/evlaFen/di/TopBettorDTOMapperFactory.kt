/*
 * Returns a new TopBettorDTOMapper per call without reading the scope or the parameters.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.TopBettorDTOMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopBettorDTOMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return TopBettorDTOMapper()
    }
}
