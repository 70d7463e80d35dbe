package cz.pelvalin.fortuna.di

import fortuna.core.notificationHub.domain.service.NotificationHubService

import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class NotificationHubServiceFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    /**
     * Lookup and insert happen under one lock, so only one service is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        // With a null qualifier the key is the bare class name; otherwise "_" plus the qualifier
        // is appended.
        val key = "${NotificationHubService::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? NotificationHubService
            ?: NotificationHubService(scope.get()).also {
                CacheRegistry.cache[key] = it
            }
    }
}
