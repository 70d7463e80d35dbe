/*
 * Chooses the notification wrapper once per cache key. A true gms flag gives a
 * DefaultNotificationWrapper built from the site, the NotificationService api and two injected
 * values, and false gives a HuaweiNotificationWrapper. Either result is then cached.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.notification.DefaultNotificationWrapper
import cz.pelvalin.fortuna.model.notification.HuaweiNotificationWrapper
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class NotificationWrapperFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> NotificationWrapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationWrapper {
        // Instances are shared under the type name and optional qualifier until the cache is cleared
        val cacheKey = NotificationWrapper::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            CacheRegistry.cache[cacheKey] as? NotificationWrapper
                ?: run {
                    // The flag is read only on a cache miss, so changing its registered value has
                    // no effect while the entry stays in the map.
                    val isGms = scope.get<Boolean>(named("gms"))
                    if (isGms) {
                        // The last two arguments are resolved from the scope by parameter type.
                        // Matching definitions are needed only on this branch.
                        DefaultNotificationWrapper(
                            LocalConfig.site,
                            scope.get<melnotro.service.NotificationService>().api,
                            scope.get(),
                            scope.get()
                        )
                    } else {
                        HuaweiNotificationWrapper()
                    }
                }.also {
                    CacheRegistry.cache[cacheKey] = it
                }
        }
    }
}
