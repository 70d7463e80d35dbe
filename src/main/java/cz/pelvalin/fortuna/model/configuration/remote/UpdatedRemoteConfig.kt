/*
 * Holds one fixed snapshot of remote configuration values behind the RemoteConfig interface,
 * overriding each of its properties here as a constructor value. Nothing is computed in this
 * class: every value is passed in at construction and read back unchanged, so any parsing or
 * defaulting happens wherever an instance is built.
 */
package cz.pelvalin.fortuna.model.configuration.remote

import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.OneTimePaymentConfig
import fortuna.core.config.data.RemoteConfig

/**
 * As a data class, two instances are equal only when all their values match, and copy builds a
 * variant with just some values changed. Most values are Boolean switches. messageLimit,
 * heroBannerMaxCount and heroBannerAutoScrollDurationMs are Int, and isOneTimePaymentEnabled and
 * dualCurrencyConfig hold config objects rather than Booleans. No range checks or defaults exist,
 * so every caller must supply all values explicitly.
 */
data class UpdatedRemoteConfig(
    override val isTicketBonusEnabled: Boolean,
    override val isShortCodeEnabled: Boolean,
    override val messageLimit: Int,
    override val isCombinedJalvedorEnabled: Boolean,
    override val isBHOverviewEnabled: Boolean,
    override val isBHDetailEnabled: Boolean,
    override val isRealTimeCounterEnabled: Boolean,
    override val isKycBannersEnabled: Boolean,
    override val isCBFasttrackEnabled: Boolean,
    override val isThemeSwitchEnabled: Boolean,
    override val isLiveHomepageEnabled: Boolean,
    override val isCombinableMarketsFilterEnabled: Boolean,
    override val isCareersEnabled: Boolean,
    override val isRatingDialogEnabled: Boolean,
    override val isJalvedorCancellationEnabled: Boolean,
    override val isChatBannerEnabled: Boolean,
    override val isSsbtScannerDrawerItemEnabled: Boolean,
    override val isBetBuilderEnabled: Boolean,
    override val isOneTimePaymentEnabled: OneTimePaymentConfig,
    override val isStakeSplitEnabled: Boolean,
    override val dualCurrencyConfig: DualCurrencyConfig,
    override val isDualCurrencySecondPhaseEnabled: Boolean,
    override val isKycRegistrationEnabled: Boolean,
    override val isNewChatEnabled: Boolean,
    override val isTeamIconsEnabled: Boolean,
    override val isNewGwApiEnabled: Boolean,
    override val isCountryLevelLeagueImageEnabled: Boolean,
    override val trackPurchasesToBloomreach: Boolean,
    override val isEvlaFenEnabled: Boolean,
    override val isSmartOddsEnabled: Boolean,
    override val heroBannerMaxCount: Int,
    override val heroBannerAutoScrollDurationMs: Int,
    override val isOddTopBadgeEnabled: Boolean,
    override val isLiveLeagueFilterEnabled: Boolean,
    override val isLiveTimeFilterEnabled: Boolean,
    override val isEarlyCashOutEnabled: Boolean,
    override val isNotificationHubEnabled: Boolean,
    override val isHotUserEnabled: Boolean,
    override val isVegasBottomNavItemEnabled: Boolean,
    override val isVegasBottomNavItemOpenedAsWebpage: Boolean,
    override val isPrematchLandingFeaturesEnabled: Boolean,
    override val isEvlaFenFollowersFollowingEnabled: Boolean,
) : RemoteConfig
