package melnotro.kyc

import kotlinx.coroutines.flow.Flow

/** The KYC banner: refreshKycBanner reloads it, getBanners emits the banner to show (null: none). */
interface KycBannerRepository {
    suspend fun refreshKycBanner()

    fun getBanners(): Flow<*>
}
