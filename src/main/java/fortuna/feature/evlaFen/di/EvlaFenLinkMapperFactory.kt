package fortuna.feature.evlaFen.di

import melnotro.arena.EvlaFenLinkStore as EvlaFenLinkDataSource
import melnotro.arena.EvlaFenLinkController as EvlaFenLinkMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call constructs a new EvlaFenLinkMapper. Only its EvlaFenLinkDataSource comes from
 * the scope, and it is looked up without a qualifier.
 */
internal object EvlaFenLinkMapperFactory : Lambda<EvlaFenLinkMapper>(2), Function2<Scope, ParametersHolder, EvlaFenLinkMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EvlaFenLinkMapper =
        EvlaFenLinkMapper(
            scope.get(
                qualifier = null,
                parameters = null,
                clazz = EvlaFenLinkDataSource::class,
            ),
        )
}
