/*
 * Builds a WebMessageRepositoryImpl for Koin from three scope lookups.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.WebMessageRepositoryImpl
import fortuna.core.webmessage.data.WebMessageMapper
import melnotro.persistence.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [WebMessageRepositoryImpl]
 *
 */
class WebMessageRepositoryImplFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * service calls get without a type argument, so Kotlin infers the type to look up from the
     * constructor's service parameter, while the other two arguments name their types explicitly.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        WebMessageRepositoryImpl(
            service = scope.get(),
            mapper = scope.get<WebMessageMapper>(),
            closedWebMessagesStorage = scope.get<ErrorMapper>()
        )
}
