/*
 * Read-only contract for remotely supplied settings, mostly Boolean flags plus a few numbers and
 * nested configs. RemoteConfigRepository publishes it as a StateFlow.
 */
package fortuna.core.config.data

interface RemoteConfig {
    /**
     * This holds a OneTimePaymentConfig rather than a Boolean, so callers query it through
     * isEnabledForTicketKind for each ticket kind.
     */
    val isOneTimePaymentEnabled: OneTimePaymentConfig
    val isCombinedJalvedorEnabled: Boolean
    val isStakeSplitEnabled: Boolean
    val isChatBannerEnabled: Boolean
    val isNewGwApiEnabled: Boolean
    val isCareersEnabled: Boolean
    val isBetBuilderEnabled: Boolean
    val isSsbtScannerDrawerItemEnabled: Boolean
    val isCountryLevelLeagueImageEnabled: Boolean
    val isRealTimeCounterEnabled: Boolean
    val isShortCodeEnabled: Boolean
    val isRatingDialogEnabled: Boolean
    val isEvlaFenEnabled: Boolean
    val isEvlaFenFollowersFollowingEnabled: Boolean
    val isCombinableMarketsFilterEnabled: Boolean
    val isTicketBonusEnabled: Boolean
    /**
     * This is one of three Int members, with heroBannerMaxCount and
     * heroBannerAutoScrollDurationMs. Every other member is a Boolean or a nested config object.
     */
    val messageLimit: Int
    val isKycRegistrationEnabled: Boolean
    val isDualCurrencySecondPhaseEnabled: Boolean
    val isNewChatEnabled: Boolean
    /**
     * Unlike the other flags, this name lacks an is prefix, but it is still a Boolean.
     */
    val trackPurchasesToBloomreach: Boolean
    val isNotificationHubEnabled: Boolean
    val isJalvedorCancellationEnabled: Boolean
    val isTeamIconsEnabled: Boolean
    val isBHOverviewEnabled: Boolean
    val isBHDetailEnabled: Boolean
    val heroBannerMaxCount: Int
    val heroBannerAutoScrollDurationMs: Int
    val isLiveTimeFilterEnabled: Boolean
    val isLiveLeagueFilterEnabled: Boolean
    val isLiveHomepageEnabled: Boolean
    val dualCurrencyConfig: DualCurrencyConfig
    val isKycBannersEnabled: Boolean
    val isSmartOddsEnabled: Boolean
    val isCBFasttrackEnabled: Boolean
    val isThemeSwitchEnabled: Boolean
    val isEarlyCashOutEnabled: Boolean
    val isVegasBottomNavItemEnabled: Boolean
    val isVegasBottomNavItemOpenedAsWebpage: Boolean
    val isPrematchLandingFeaturesEnabled: Boolean
    val isOddTopBadgeEnabled: Boolean
    val isHotUserEnabled: Boolean
}
