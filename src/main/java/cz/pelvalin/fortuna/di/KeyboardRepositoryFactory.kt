/*
 * Supplies a KeyboardRepository for a Koin definition, built with its no-argument constructor.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.KeyboardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KeyboardRepositoryFactory: (Scope, ParametersHolder) -> KeyboardRepository {
    companion object {
        val instance = KeyboardRepositoryFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): KeyboardRepository {
        return createKeyboardRepository(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createKeyboardRepository(scope: Scope, holder: ParametersHolder): KeyboardRepository{
        // Each call yields a new object; whether it is shared across injections depends on whether
        // the definition is registered as single or factory.
        return KeyboardRepository()
    }
}
