package fortuna.core.kyc.domain.usecase

import app.dispatch.Localiser
import fortuna.core.kyc.model.KycBannerData
import fortuna.core.kyc.model.KycBannerUiData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.kyc.KycBannerRepository

/** Follows the KYC banner to show (null: none), with its rows translated; a missing key gives an empty row. */
class ObserveKycBannerUseCase(
    private val kycBannerRepository: KycBannerRepository,
    private val localiser: Localiser,
) {
    operator fun invoke(): Flow<KycBannerUiData?> = kycBannerRepository.getBanners().map { banner ->
        (banner as? KycBannerData)?.let {
            KycBannerUiData(
                imageId = it.imageId,
                deeplink = it.deeplink,
                firstRow = it.firstRowTranslationKey?.let(localiser::translateRaw).orEmpty(),
                secondRow = it.secondRowTranslationKey?.let(localiser::translateRaw).orEmpty(),
            )
        }
    }
}
