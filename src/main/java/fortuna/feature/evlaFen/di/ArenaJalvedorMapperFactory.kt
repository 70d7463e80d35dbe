package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.JalvedorMapper as ArenaJalvedorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaJalvedorMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Builds a new ArenaJalvedorMapper per call from the scope's currency parser and clock.
        return ArenaJalvedorMapper(scope.get(), scope.get())
    }
}
