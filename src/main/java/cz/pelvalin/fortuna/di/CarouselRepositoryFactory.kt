/*
 * Builds a CarouselRepository for Koin from the CarouselDao resolved in the calling scope; the
 * parameters holder is never read.
 */
package cz.pelvalin.fortuna.di

import app.home.CarouselRepository
import app.data.dao.CarouselDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselRepositoryFactory : Function2<Scope, ParametersHolder, CarouselRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CarouselRepository = CarouselRepository(
        scope.get<CarouselDao>()
    )
}
