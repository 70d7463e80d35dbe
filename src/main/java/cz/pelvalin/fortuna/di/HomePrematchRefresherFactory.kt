/*
 * Creates a HomePrematchRefresher for Koin around the HomePrematchEventsRepository resolved from
 * the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.HomePrematchRefresher
import cz.pelvalin.fortuna.repository.HomePrematchEventsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomePrematchRefresherFactory : Function2<Scope, ParametersHolder, HomePrematchRefresher> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HomePrematchRefresher {
        // The repository comes from the scope, so its own Koin definition governs its lifetime.
        val repository = scope.get<HomePrematchEventsRepository>()
        return HomePrematchRefresher(repository)
    }

}
