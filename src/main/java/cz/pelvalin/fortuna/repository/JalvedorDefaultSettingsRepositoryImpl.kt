/*
 * Exposes the Jalvedor settings limits as a reloadable state. The use case loads them inside a
 * scope owned by this repository, and fetchJalvedor and observeJalvedor both read the same state
 * object.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsLimitsUseCase
import fortuna.core.utils.ReloadableStateFlow
import app.urlresult.JalvedorDataSource
import melnotro.coroutines.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

internal class JalvedorDefaultSettingsRepositoryImpl(
    dispatchers: AppDispatchers,
    private val loadJalvedorSettingsLimits: LoadJalvedorSettingsLimitsUseCase,
) : JalvedorDataSource {
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default)

    private val settingsState = ReloadableStateFlow(scope) {
        loadJalvedorSettingsLimits()
    }

    private val settingsFlow = settingsState.flow

    override suspend fun fetchJalvedor(): Any? = settingsState.get()

    override fun observeJalvedor(): Flow<Any> = settingsFlow
}
