/*
 * Hands Koin a MessageFormatter made with its no-argument constructor; nothing is looked up in the
 * scope to build it.
 */
package cz.pelvalin.fortuna.di

import app.auth.MessageFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageFormatterSingle : Function2<Scope, ParametersHolder, MessageFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MessageFormatter {
        return MessageFormatter()
    }

}
