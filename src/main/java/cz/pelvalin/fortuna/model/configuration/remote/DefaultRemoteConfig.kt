/*
 * Holds a complete RemoteConfig whose properties all have constructor defaults, so it can be built
 * with no arguments or with only the values a caller wants to change. Every Boolean property
 * defaults to false except isRealTimeCounterEnabled, which defaults to true. The non-Boolean
 * defaults are a limit of 2000, a cap of 10, a 4000 ms duration and two nested config objects. As
 * a data class it gets equals, hashCode and copy over all of these properties.
 */
package cz.pelvalin.fortuna.model.configuration.remote

import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.config.data.OneTimePaymentConfig
import fortuna.core.config.data.RemoteConfig
import fortuna.core.ticket.data.CurrencyCode

/**
 * Because it is a data class, copy(isBetBuilderEnabled = true) gives an instance with only that
 * property changed. heroBannerAutoScrollDurationMs is in milliseconds, so 4000 is four seconds.
 * isOneTimePaymentEnabled holds a OneTimePaymentConfig, not a Boolean, and defaults to one built
 * from false and null. dualCurrencyConfig defaults to one built from false, 0.0, HRK and EUR.
 */
data class DefaultRemoteConfig(
  override val isTicketBonusEnabled: Boolean = false,
  override val isShortCodeEnabled: Boolean = false,
  override val messageLimit: Int = 2000,
  override val isCombinedJalvedorEnabled: Boolean = false,
  override val isBHOverviewEnabled: Boolean = false,
  override val isBHDetailEnabled: Boolean = false,
  override val isKycBannersEnabled: Boolean = false,
  override val isRealTimeCounterEnabled: Boolean = true,
  override val isCBFasttrackEnabled: Boolean = false,
  override val isThemeSwitchEnabled: Boolean = false,
  override val isLiveHomepageEnabled: Boolean = false,
  override val isCombinableMarketsFilterEnabled: Boolean = false,
  override val isCareersEnabled: Boolean = false,
  override val isRatingDialogEnabled: Boolean = false,
  override val isJalvedorCancellationEnabled: Boolean = false,
  override val isChatBannerEnabled: Boolean = false,
  override val isSsbtScannerDrawerItemEnabled: Boolean = false,
  override val isBetBuilderEnabled: Boolean = false,
  override val isOneTimePaymentEnabled: OneTimePaymentConfig = OneTimePaymentConfig(false, null),
  override val isStakeSplitEnabled: Boolean = false,
  override val dualCurrencyConfig: DualCurrencyConfig = DualCurrencyConfig(
    false,
    0.0,
    CurrencyCode.HRK,
    CurrencyCode.EUR,
  ),
  override val isEvlaFenFollowersFollowingEnabled: Boolean = false,
  override val isDualCurrencySecondPhaseEnabled: Boolean = false,
  override val isKycRegistrationEnabled: Boolean = false,
  override val isNewChatEnabled: Boolean = false,
  override val isTeamIconsEnabled: Boolean = false,
  override val isNewGwApiEnabled: Boolean = false,
  override val isCountryLevelLeagueImageEnabled: Boolean = false,
  override val trackPurchasesToBloomreach: Boolean = false,
  override val isEvlaFenEnabled: Boolean = false,
  override val isSmartOddsEnabled: Boolean = false,
  override val heroBannerMaxCount: Int = 10,
  override val heroBannerAutoScrollDurationMs: Int = 4000,
  override val isOddTopBadgeEnabled: Boolean = false,
  override val isLiveLeagueFilterEnabled: Boolean = false,
  override val isLiveTimeFilterEnabled: Boolean = false,
  override val isEarlyCashOutEnabled: Boolean = false,
  override val isNotificationHubEnabled: Boolean = false,
  override val isHotUserEnabled: Boolean = false,
  override val isVegasBottomNavItemEnabled: Boolean = false,
  override val isVegasBottomNavItemOpenedAsWebpage: Boolean = false,
  override val isPrematchLandingFeaturesEnabled: Boolean = false,
) : RemoteConfig
