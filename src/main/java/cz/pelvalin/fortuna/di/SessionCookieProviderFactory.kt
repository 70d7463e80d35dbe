package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import melnotro.network.SessionCookieProvider

import org.koin.core.scope.Scope

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class SessionCookieProviderFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    /**
     * The lock covers lookup and insert, so concurrent resolves share one provider.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        // A null qualifier gives the bare class name as the key; otherwise "_" plus the qualifier
        // is appended.
        val key = "${SessionCookieProvider::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? SessionCookieProvider
            ?: SessionCookieProvider(scope.get()).also { CacheRegistry.cache[key] = it }
    }
}
