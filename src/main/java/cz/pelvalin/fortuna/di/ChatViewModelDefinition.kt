/*
 * Builds a new ChatViewModel on each invoke, pulling its ChatController, ChatListener and
 * Localiser from the passed scope; the parameters holder goes unused.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import fortuna.core.chat.presentation.ChatViewModel
import melnotro.chat.ChatController
import melnotro.chat.ChatListener
import app.dispatch.Localiser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatViewModelDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Any missing binding makes scope.get throw before the constructor runs.
        return ChatViewModel(
            chatController = scope.get<ChatController>(),
            chatListener = scope.get<ChatListener>(),
            localizer = scope.get<Localiser>(),
        )
    }
}
