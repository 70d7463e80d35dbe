/*
 * Returns a new ChatBannerProviderImpl, aliased ChatFactoryType, as Any on each call; neither
 * argument is read.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.chat.ui.ChatBannerProviderImpl as ChatFactoryType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatFactoryTypeDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return ChatFactoryType()
    }
}
