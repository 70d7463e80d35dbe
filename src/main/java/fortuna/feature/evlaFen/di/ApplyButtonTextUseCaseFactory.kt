package fortuna.feature.evlaFen.di

import melnotro.evlafen.ApplyButtonTextUseCase
import melnotro.evlafen.EvlaFenApplyButtonTextUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds ApplyButtonTextUseCase to EvlaFenApplyButtonTextUseCaseImpl. It returns whatever that
 * implementation's own definition supplies instead of constructing one here.
 */
internal object ApplyButtonTextUseCaseFactory : Lambda<ApplyButtonTextUseCase>(2), Function2<Scope, ParametersHolder, ApplyButtonTextUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ApplyButtonTextUseCase =
        scope.get(
            qualifier = null,
            parameters = null,
            clazz = EvlaFenApplyButtonTextUseCaseImpl::class,
        )
}
