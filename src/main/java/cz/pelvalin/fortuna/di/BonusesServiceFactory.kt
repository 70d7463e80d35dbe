/*
 * Supplies Koin with a BonusesService kept in CacheRegistry.cache. On a miss it is built from the
 * Retrofit registered under "apiBonusesService", so its BonusesApi goes through that instance and
 * not the unnamed Retrofit.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.BonusesApi
import melnotro.api.holder.CacheRegistry
import melnotro.service.BonusesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [BonusesService] per qualifier in the shared cache.
 */
class BonusesServiceFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = BonusesService::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            val bonusesService = CacheRegistry.cache[key] as? BonusesService
            // The scope is read only on a miss; once cached, the same service is returned to every
            // later call, and the ParametersHolder is never read.
            if (bonusesService == null) {
                val qualifier = named("apiBonusesService")
                BonusesService(scope.get<Retrofit>(qualifier).create(BonusesApi::class.java))
                    .also { CacheRegistry.cache[key] = it }
            } else {
                bonusesService
            }
        }
    }
}
