/*
 * Koin definition body that maps the ApplyButtonTextFilter type onto an implementation registered
 * elsewhere, so nothing new is wired here.
 */
package fortuna.feature.evlaFen.di

import melnotro.evlafen.ApplyButtonTextFilter
import melnotro.evlafen.LoadRequestApplyButtonTextUseCaseImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ApplyButtonTextFilter is served by LoadRequestApplyButtonTextUseCaseImpl.
 * EvlaFenApplyButtonTextUseCaseImpl backs ApplyButtonTextUseCase instead.
 */
internal object ApplyButtonTextFilterFactory : Lambda<ApplyButtonTextFilter>(2), Function2<Scope, ParametersHolder, ApplyButtonTextFilter> {
    /**
     * The lookup is by class with no qualifier and ignores parametersHolder. If no unqualified
     * definition of that class is reachable from this scope, Koin throws here.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ApplyButtonTextFilter =
        scope.get(
            qualifier = null,
            parameters = null,
            clazz = LoadRequestApplyButtonTextUseCaseImpl::class,
        )
}
