/*
 * Caches the Retrofit-generated LoginApi itself, not a service wrapping it, in
 * CacheRegistry.cache. It is created from the "apiGatewayService" Retrofit only when the key holds
 * no LoginApi yet.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.api.LoginApi
import melnotro.api.holder.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin definition that keeps one [LoginApi] per qualifier in the shared cache.
 */
class LoginApiFactory(private val qualifierName: String?) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val key = LoginApi::class.qualifiedName + (qualifierName?.let { "_$it" } ?: "")
        return synchronized(CacheRegistry.cache) {
            // A value of another type stored under this key fails the safe cast, takes the null
            // branch and is overwritten by a new LoginApi.
            val loginApi = CacheRegistry.cache[key] as? LoginApi
            if (loginApi == null) {
                val qualifier = named("apiGatewayService")
                scope.get<Retrofit>(qualifier).create(LoginApi::class.java)
                    .also { CacheRegistry.cache[key] = it }
            } else {
                loginApi
            }
        }
    }
}
