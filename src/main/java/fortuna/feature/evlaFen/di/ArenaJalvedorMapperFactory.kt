package fortuna.feature.evlaFen.di

import melnotro.evlafen.ArenaJalvedorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaJalvedorMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Builds a new ArenaJalvedorMapper per call without touching the scope.
        return ArenaJalvedorMapper()
    }
}
