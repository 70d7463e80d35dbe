/*
 * Builds the SessionStore for a Koin definition by assembling an AccountSessionStore from
 * dependencies resolved in the calling scope.
 */
package cz.pelvalin.fortuna.di

import melnotro.session.AccountSessionStore
import melnotro.session.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AccountSessionStoreFactory: (Scope, ParametersHolder) -> SessionStore {
    companion object {
        val instance = AccountSessionStoreFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): SessionStore {
        return createAccountProvider(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createAccountProvider(scope: Scope, holder: ParametersHolder): SessionStore{
        // Arguments are positional: one is resolved by type alone, then three are picked by named
        // qualifiers, so their order must match the constructor.
        return AccountSessionStore(
            scope.get(),
            scope.get(named("restEndpoint")),
            scope.get(named("accountType")),
            scope.get(named("accountName"))
        )
    }
}
