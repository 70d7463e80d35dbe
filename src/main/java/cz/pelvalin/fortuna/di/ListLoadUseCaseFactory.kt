/*
 * Creates a ListLoadUseCase around the ListLoader that the Koin scope resolves.
 */
package cz.pelvalin.fortuna.di

import app.auth.ListLoadUseCase
import app.home.ListLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ListLoadUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Construction fails if the scope has no ListLoader definition.
        return ListLoadUseCase(
            scope.get<ListLoader>()
        )
    }
}
