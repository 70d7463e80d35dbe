/*
 * Maps the settings stream to whether the web feature toggles contain "FEATURE_RESETTLED". Error
 * and Loading pass through as they are, and missing web settings or toggles give false.
 */
package fortuna.core.jalvedor.domain

import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.utils.Resource
import app.urlresult.JalvedorDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class JalvedorFeatureResettledEnabledObserveUseCase(private val repository: JalvedorDataSource) {

    operator fun invoke(): Flow<Resource<Boolean>> {
        // The cast is unchecked, so a stream of another type fails only when resource.data is
        // read.
        @Suppress("UNCHECKED_CAST")
        return (repository.observeJalvedor() as Flow<Resource<CombinedJalvedorDefaultSettingsData>>).map { resource: Resource<CombinedJalvedorDefaultSettingsData> ->
            when (resource) {
                is Resource.Data<CombinedJalvedorDefaultSettingsData> -> Resource.Data(
                    resource.data.webGlobal?.featureToggle.orEmpty().contains("FEATURE_RESETTLED")
                )

                is Resource.Error<CombinedJalvedorDefaultSettingsData> -> Resource.Error<Boolean>(
                    resource.exception
                )
                // distinctUntilChanged below drops each emission equal to the one before it, such
                // as consecutive Loading values, which are the same object.
                Resource.Loading -> Resource.Loading
            }
        }.distinctUntilChanged()
    }

}
