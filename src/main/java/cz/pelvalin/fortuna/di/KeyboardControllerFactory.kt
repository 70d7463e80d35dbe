/*
 * Assembles a KeyboardController from three app repositories and the Localiser, and resolves each
 * of them from the Koin scope.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import app.dispatch.Localiser
import app.io.KeyboardController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KeyboardControllerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        p2: ParametersHolder
    ): Any {
        // Each get throws if its type has no definition, so all four must be registered for
        // construction to succeed, and the arguments follow the constructor's order.
        return KeyboardController(
            scope.get<KeyboardRepository>(),
            scope.get<Localiser>(),
            scope.get<UserRepository>(),
            scope.get<TranslationsRepository>()
        )
    }
}
