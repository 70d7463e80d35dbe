/*
 * Builds an ObserveHomePrematchEventsUseCase on top of the HomePrematchEventsRepository resolved
 * from the Koin scope; any parameters passed when this definition is resolved are ignored.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository
import cz.pelvalin.fortuna.usecases.ObserveHomePrematchEventsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ObserveHomePrematchEventsUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ObserveHomePrematchEventsUseCase(scope.get<HomePrematchEventsRepository>())
    }
}
