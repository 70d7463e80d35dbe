/*
 * Creates a WebMessageRepository from the WebMessageService and the WebMessageMapper resolved from
 * the Koin scope, passed in constructor order.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.webmessage.data.WebMessageMapper
import melnotro.webmessage.WebMessageService
import app.home.WebMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebMessageRepositoryFactory : Function2<Scope, ParametersHolder, WebMessageRepository> {
    /**
     * Only the scope is used; parametersHolder contributes nothing, so every instance gets the
     * scope's current definitions.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): WebMessageRepository = WebMessageRepository(
        scope.get<WebMessageService>(),
        scope.get<WebMessageMapper>()
    )
}
