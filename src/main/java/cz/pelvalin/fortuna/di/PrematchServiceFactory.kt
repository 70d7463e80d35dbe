package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.PrematchApi
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [PrematchService] per qualifier in the shared cache.
 */
class PrematchServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Qualifier "a" gives "cz.pelvalin.fortuna.services.rest.service.PrematchService_a";
        // without a qualifier the key is the class name alone.
        val key = PrematchService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // A cached value of another type casts to null, so a new service replaces it.
            val prematchService = CacheRegistry.cache[key] as? PrematchService
            prematchService ?: PrematchService(
                scope.get<Retrofit>().create(PrematchApi::class.java)
            ).also { CacheRegistry.cache[key] = it }
        }
    }
}
