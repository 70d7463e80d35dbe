package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.JalvedorDTOMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class JalvedorDTOMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // The type argument for get() is inferred from JalvedorDTOMapper's constructor parameter.
        return JalvedorDTOMapper(
            scope.get()
        )
    }
}
