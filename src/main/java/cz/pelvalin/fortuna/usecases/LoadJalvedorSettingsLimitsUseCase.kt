/*
 * Loads the default Jalvedor settings limits through apiCall and always yields a value: the loaded
 * data on success, otherwise a default-constructed instance.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData

class LoadJalvedorSettingsLimitsUseCase(
    val service: JalvedorService
) {
    suspend operator fun invoke(): CombinedJalvedorDefaultSettingsData {
        val apiResult = apiCall {
            service.loadJalvedorSettingsLimits()
        }

        // Any other ApiResult variant also falls back to the default instance but is not logged.
        return when (apiResult) {
            is ApiResult.Success -> apiResult.data
            is ApiResult.Error -> {
                FortunaLogger.logMessage(
                    "CombinedJalvedorDefaults not loaded ${apiResult.message}",
                )
                CombinedJalvedorDefaultSettingsData()
            }
            else -> CombinedJalvedorDefaultSettingsData()
        }
    }
}
