package cz.pelvalin.fortuna.di

import app.auth.CombinedJalvedorChecker
import melnotro.betslipflag.CombinedJalvedorConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets the same CombinedJalvedorConfig type that RepositoryMapFactory uses to choose the map keys.
 */
internal object CombinedJalvedorCheckerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return CombinedJalvedorChecker(scope.get<CombinedJalvedorConfig>())
    }

}
