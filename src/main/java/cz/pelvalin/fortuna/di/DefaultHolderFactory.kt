/*
 * Supplies a fresh KoinLiveDataHolder for a Koin definition; it needs nothing from the scope or
 * the parameters.
 */
package cz.pelvalin.fortuna.di

import app.home.KoinLiveDataHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DefaultHolderFactory: (Scope, ParametersHolder) -> KoinLiveDataHolder {
    companion object {
        val instance = DefaultHolderFactory()
    }

    override fun invoke(scope: Scope, holder: ParametersHolder): KoinLiveDataHolder {
        return createDefault(scope, holder)
    }

    @Suppress("FunctionNaming", "FunctionName", "FunctionNaming")
    fun createDefault(scope: Scope, holder: ParametersHolder): KoinLiveDataHolder{
        // A new holder is built on every call; whether callers share one depends on how the
        // definition is registered.
        return KoinLiveDataHolder()
    }
}
