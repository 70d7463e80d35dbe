/*
 * One-shot form of the same check: fetches settings once and reports whether the web toggles
 * contain "FEATURE_RESETTLED".
 */
package fortuna.core.jalvedor.domain

import app.urlresult.JalvedorDataSource
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData

class JalvedorFeatureResettledEnabledUseCase(private val repository: JalvedorDataSource) {

    suspend operator fun invoke(): Boolean {
        return (repository.fetchJalvedor() as CombinedJalvedorDefaultSettingsData).webGlobal?.featureToggle.orEmpty().contains("FEATURE_RESETTLED")
    }
}
