/*
 * Chooses one KYC banner from the configured list and publishes it through a state flow.
 * refreshKycBanner checks the remote-config switch, a one-second throttle and login state, fetches
 * the deposit count on the IO dispatcher and passes it to findBannerData. findBannerData returns
 * the first rule that matches on deposit count, business phase and age verification process.
 * getBanners hands collectors the same flow, so every collector sees the latest emitted banner or
 * null.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.KycBannerConfig
import fortuna.core.config.data.KycDepositRule
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.kyc.model.KycBannerData
import fortuna.core.log.FortunaLogger

import melnotro.dispatchers.AppDispatchers
import melnotro.kyc.KycBannerRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class KycBannerRepositoryImpl(
    private val userRepository: UserRepository,
    private val appDispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val clientService: ClientService,
    private val persistentData: PersistentData,
) : KycBannerRepository, CoroutineScope {

    companion object {}

    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * Holds null until the first refresh that passes its checks emits a value.
     */
    private val bannerFlow: MutableStateFlow<KycBannerData?> =
        MutableStateFlow(null)
    /**
     * Starting at 0 means the first refresh always passes the throttle, because the current time
     * minus 0 is far above 1000.
     */
    private var lastRefreshTime: Long = 0L

    /**
     * When banners are disabled, the config list is null, or less than 1000 ms have passed,
     * nothing is emitted and collectors keep the previous value; for example, lastRefreshTime 4500
     * and now 5000 gives 500, so the refresh is skipped.
     */
    override suspend fun refreshKycBanner() {
        val kycBanners = configuration.kycBanners
        // Ignore refreshes within a second of the last deposit count fetch
        if (remoteConfigRepository.data.value.isKycBannersEnabled &&
            kycBanners != null &&
            System.currentTimeMillis() - lastRefreshTime > 1000
        ) {
            withContext(appDispatchers.io) {
                val depositCount =
                    if (userRepository.isLoggedIn()) {
                        // The timestamp is written only on the logged-in path and before the fetch
                        // starts, so logged-out refreshes are never throttled.
                        lastRefreshTime = System.currentTimeMillis()
                        clientService.getDepositCount()
                    } else {
                        // A logged-out user has no count, so only rules without a deposit
                        // condition can match.
                        null
                    }
                val bannerData = findBannerData(kycBanners, depositCount)
                FortunaLogger.log("KYC Banner data emitting $bannerData")
                bannerFlow.emit(bannerData)
            }
        }
    }

    override fun getBanners(): Flow<KycBannerData?> = bannerFlow

    private fun findBannerData(
        list: List<KycBannerConfig>,
        integer: Int?,
    ): KycBannerData? {
        // Configs are checked in list order and each config's rules in order, and the first rule
        // that meets all three conditions wins; later configs are never looked at.
        list.forEach { config ->
            config.rules.forEach { rule ->
                val depositCondition =
                    when {
                        // A rule with no deposit condition matches any count, even an unknown one;
                        // a known count of 0 matches ZERO, and a count of 3 matches POSITIVE.
                        rule.deposit == null -> true
                        integer == null -> false
                        rule.deposit == KycDepositRule.ZERO -> integer == 0
                        rule.deposit == KycDepositRule.POSITIVE -> integer > 0
                        else -> false
                    }
                val phaseCondition =
                    rule.phase == null || rule.phase == userRepository.businessPhase
                val ageVerificationCondition =
                    rule.ageVerificationProcess == null ||
                        rule.ageVerificationProcess == userRepository.getAgeVerificationProcess()
                // In the new design newImageId is used and falls back to imageId when it is null.
                val imageId =
                    if (persistentData.isNewDesign()) {
                        config.newImageId ?: config.imageId
                    } else {
                        config.imageId
                    }
                if (depositCondition && phaseCondition && ageVerificationCondition) {
                    return KycBannerData(
                        imageId = imageId,
                        deeplink = config.deeplink,
                        firstRowTranslationKey = config.firstRowTranslationKey,
                        secondRowTranslationKey = config.secondRowTranslationKey,
                    )
                }
            }
        }
        // Reached when the list is empty or no rule matches; the caller emits this null, which
        // clears the banner.
        return null
    }
}
