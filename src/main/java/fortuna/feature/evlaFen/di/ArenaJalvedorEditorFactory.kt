package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import melnotro.configuration.ArenaJalvedorEditor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArenaJalvedorEditorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        // Needs EvlaFenConfigurationRepository resolvable from this scope whenever this
        // factory runs; parameters are ignored.
        return ArenaJalvedorEditor(
            scope.get<EvlaFenConfigurationRepository>()
        )
    }
}
