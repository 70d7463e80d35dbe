/*
 * Produces the FlowSupplier binding as an ObserveIsUserLoggedInUseCaseImpl fed with the
 * unqualified UserFlowAccessor from the scope. Callers see only the FlowSupplier type, not the
 * implementation class.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.ObserveIsUserLoggedInUseCaseImpl
import app.content.FlowSupplier
import app.content.UserFlowAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef34 : Function2<Scope, ParametersHolder, FlowSupplier> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FlowSupplier {
        return ObserveIsUserLoggedInUseCaseImpl(userFlowAccessor = p1.get(clazz = UserFlowAccessor::class, qualifier = null, parameters = null))
    }
}
