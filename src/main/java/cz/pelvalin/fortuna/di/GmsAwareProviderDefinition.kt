/*
 * Chooses the TicketMarker implementation from the Boolean bound under the name "gms". True yields
 * a ContextImageLoader built with one dependency resolved from the scope, and false yields an
 * EmptyStub.
 */
package cz.pelvalin.fortuna.di

import app.home.ContextImageLoader
import app.home.EmptyStub
import app.home.TicketMarker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GmsAwareProviderDefinition : BeanDefinition<TicketMarker> {
    override fun Scope.createInstance(parameterList: ParametersHolder) =
        if (get<Boolean>(named("gms"))) {
            ContextImageLoader(
                get()
            )
        } else {
            // Nothing further is resolved from the scope on this path.
            EmptyStub()
        }
}
