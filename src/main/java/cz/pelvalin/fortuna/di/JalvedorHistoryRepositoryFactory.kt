package cz.pelvalin.fortuna.di

import melnotro.api.holder.CacheRegistry
import melnotro.data.JalvedorHistoryRepository
import melnotro.jalvedor.history.JalvedorHistoryProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Reuses the instance cached under the type name and optional qualifier, creating it on first use.
class JalvedorHistoryRepositoryFactory(
    private val qualifierName: String?
) : (Scope, ParametersHolder) -> Any {
    /**
     * Holding the cache lock across lookup and insert means concurrent resolves build at most one
     * repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = synchronized(CacheRegistry.cache) {
        // The key uses the provider interface name, e.g. qualifier "main" gives
        // "melnotro.jalvedor.history.JalvedorHistoryProvider_main"; a null qualifier adds no suffix.
        val key = "${JalvedorHistoryProvider::class.qualifiedName}${qualifierName?.let { "_$it" }.orEmpty()}"
        CacheRegistry.cache[key] as? JalvedorHistoryProvider
            ?: JalvedorHistoryRepository(
                api = scope.get(),
                sessionStore = scope.get(),
                userRepository = scope.get(),
                brandProvider = scope.get(),
            ).also {
                CacheRegistry.cache[key] = it
            }
    }
}
