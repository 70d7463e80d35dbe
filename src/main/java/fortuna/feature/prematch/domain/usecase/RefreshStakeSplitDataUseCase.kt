package fortuna.feature.prematch.domain.usecase

import fortuna.core.brand.model.Brand
import fortuna.core.stakeSplit.StakeDistributionEntriesResponse
import fortuna.core.stakeSplit.StakeSplitUtils
import app.logging.BrandProvider
import cz.pelvalin.fortuna.services.rest.service.StakeSplitService
import app.prematch.StakeDistributionMapper
import retrofit2.Response

/**
 * Fetches stake split data for a list of distribution ids in the brand's currency. On success it
 * publishes the entries, mapped in requested-id order, into the shared stakeSplitUtils state. The
 * raw response is returned either way so callers can inspect failures.
 */
class RefreshStakeSplitDataUseCase(
    private val repository: StakeSplitService,
    private val loadBrandUseCase: BrandProvider,
    private val stakeSplitUtils: StakeSplitUtils,
    private val orderStakeSplitData: StakeDistributionMapper,
) {
    // default currency for the brand
    private fun getCurrencyCode() = when (loadBrandUseCase.loadBrand()) {
        // CP shares RO's currency.
        Brand.CP,
        Brand.RO -> "RON"

        Brand.HR -> "HRK"
        Brand.CZ -> "CZK"
        Brand.PL -> "PLN"
        else -> "EUR"
    }

    suspend operator fun invoke(
        distributionIdList: List<String>?
    ): Response<StakeDistributionEntriesResponse>? {
        if (distributionIdList == null) {
            // A null id list skips the request entirely.
            return null
        }
        // get all ids separated by comma
        val distributionIds = distributionIdList.joinToString(",")
        val currencyCode = getCurrencyCode()
        val stakeDistributionDataResponse = repository.getStakeSplitData(
            distributionIds,
            currencyCode,
        )

        if (stakeDistributionDataResponse?.isSuccessful == true) {
            // The shared value is replaced only on success, so a failed or null response leaves
            // the previous data; mapByIds gets the original list so it can follow request order.
            stakeSplitUtils.stakeSplitData.value =
                orderStakeSplitData.mapByIds(
                    distributionIdList,
                    stakeDistributionDataResponse.body()?.stakeDistributions,
                )
        }
        return stakeDistributionDataResponse
    }
}
