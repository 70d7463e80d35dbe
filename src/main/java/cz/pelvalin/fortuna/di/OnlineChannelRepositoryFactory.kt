/*
 * Creates OnlineChannelRepository from the api, session store and user repository resolved from
 * the scope. It caches the repository in CacheRegistry under the EarlyCashOutApi name.
 */
package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import melnotro.data.OnlineChannelRepository
import melnotro.jalvedor.history.EarlyCashOutApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class OnlineChannelRepositoryFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        // The key and the cast use EarlyCashOutApi, not the repository class, so any lookup under
        // that name hits this entry. For example, a null qualifier gives
        // "melnotro.jalvedor.history.EarlyCashOutApi".
        val key = "${EarlyCashOutApi::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? EarlyCashOutApi
            ?: OnlineChannelRepository(
                api = scope.get(),
                sessionStore = scope.get(),
                userRepository = scope.get(),
            ).also {
                CacheRegistry.cache[key] = it
            }
    }
}
