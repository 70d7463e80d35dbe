package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.data.EvlaFenApi
import fortuna.feature.ticketArena.data.faq.FaqRepositoryImpl as EvlaFenRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The API is looked up by the "evlaFenApi" name. Changing its declared qualifier without
 * updating this string breaks resolution at runtime.
 */
internal object FaqRepositoryImplFactory : Lambda<EvlaFenRepository>(2), Function2<Scope, ParametersHolder, EvlaFenRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EvlaFenRepository =
        EvlaFenRepository(
            scope.get(
                qualifier = named("evlaFenApi"),
                parameters = null,
                clazz = EvlaFenApi::class,
            ),
        )
}
