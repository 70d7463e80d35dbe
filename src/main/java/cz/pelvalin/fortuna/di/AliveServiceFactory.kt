/*
 * Resolves an AliveService for Koin by looking it up in CacheRegistry.cache under a per-qualifier
 * key. It builds one from the default Retrofit's KeepAliveApi only when that lookup misses.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.KeepAliveApi
import melnotro.api.holder.CacheRegistry
import melnotro.service.AliveService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [AliveService] per qualifier in the shared cache.
 */
class AliveServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = AliveService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // If an entry of another type sits under this key, the safe cast gives null, so a
            // fresh service is built and replaces it.
            val aliveService = CacheRegistry.cache[key] as? AliveService
            aliveService ?: AliveService(
                scope.get<Retrofit>().create(KeepAliveApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}
