/*
 * Pairs each remote-config key string with a getter that reads the matching value from a
 * RemoteConfig object. Code holding an entry can both name the setting and fetch its current
 * value. Calling remoteConfigProperty on a RemoteConfig returns that one property, without the
 * caller knowing which property it is. values() returns the entries in declaration order.
 */
package cz.pelvalin.fortuna.model

import fortuna.core.config.data.RemoteConfig

/**
 * remoteConfigProperty returns Any? because the referenced properties are not all flags, so
 * callers must cast or compare the result themselves. Nothing here checks that the key strings are
 * distinct.
 */
enum class FirebaseConfigKey(val key: String, val remoteConfigProperty: (RemoteConfig) -> Any?) {

    FEATURE_TICKET_SCANNER_SHORTCODE_ENABLED("an_feature_scanner_shortcode_enabled", RemoteConfig::isShortCodeEnabled),
    FEATURE_TICKET_BONUSES_ENABLED("an_feature_ticket_bonuses_enabled", RemoteConfig::isTicketBonusEnabled),
    FEATURE_FOLLOWING_FOLLOWERS("an_feature_following_followers", RemoteConfig::isEvlaFenFollowersFollowingEnabled),
    /**
     * This entry, like the hero banner entries below, points at a property named as a limit, count
     * or duration rather than an is-prefixed flag. Its value has whatever type RemoteConfig
     * declares for it.
     */
    CHAT_MESSAGE_LIMIT("an_chat_message_limit", RemoteConfig::messageLimit),
    FEATURE_COMBINED_JALVEDOR_ENABLED("an_feature_combined_jalvedor_v2", RemoteConfig::isCombinedJalvedorEnabled),
    FEATURE_COMBINED_JALVEDOR_HISTORY_ENABLED("an_feature_combined_jalvedor_history", RemoteConfig::isBHDetailEnabled),
    REAL_TIME_COUNTER_ENABLED("an_real_time_counter", RemoteConfig::isRealTimeCounterEnabled),
    FEATURE_KYC_BANNERS("an_feature_kyc_banners", RemoteConfig::isKycBannersEnabled),
    /**
     * The keys share no single prefix. This one and the keys for dual currency, purchase tracking
     * and early cash out lack the an_ prefix, so code that matches keys by prefix would miss them.
     */
    FEATURE_CB_FASTTRACK("is_CB_fastrack", RemoteConfig::isCBFasttrackEnabled),
    FEATURE_THEME_SWITCH("an_feature_theme_switch_enabled", RemoteConfig::isThemeSwitchEnabled),
    FEATURE_LIVE_HOMEPAGE("an_feature_live_homepage_enabled", RemoteConfig::isLiveHomepageEnabled),
    FEATURE_COMBINABLE_FILTER("an_feature_combinable_filter_enabled", RemoteConfig::isCombinableMarketsFilterEnabled),
    FEATURE_CAREERS("an_feature_careers_enabled", RemoteConfig::isCareersEnabled),
    FEATURE_RATING_DIALOG_ENABLED("an_feature_rating_dialog_enabled", RemoteConfig::isRatingDialogEnabled),
    FEATURE_JALVEDOR_CANCELLATION_ENABLED("an_feature_jalvedor_cancellation_enabled", RemoteConfig::isJalvedorCancellationEnabled),
    FEATURE_CHAT_BANNER_ENABLED("an_feature_chat_banner_enabled", RemoteConfig::isChatBannerEnabled),
    FEATURE_SSB_SCANNER_ENABLED("an_feature_ssbt_scanner_enabled", RemoteConfig::isSsbtScannerDrawerItemEnabled),
    FEATURE_BETBUILDER_ENABLED("an_feature_betbuilder_enabled", RemoteConfig::isBetBuilderEnabled),
    FEATURE_COUNTRY_LEVEL_LEAGUES_ENABLED("an_feature_country_level_leagues_enabled", RemoteConfig::isCountryLevelLeagueImageEnabled),
    FEATURE_ONE_TIME_PAYMENT_ENABLED("an_feature_one_time_payment", RemoteConfig::isOneTimePaymentEnabled),
    FEATURE_STAKE_SPLIT_ENABLED("an_feature_stake_split_enabled", RemoteConfig::isStakeSplitEnabled),
    /**
     * Points at a config object rather than a flag, so the result may be a structured value
     * instead of a boolean.
     */
    FEATURE_DUAL_CURRENCY("dual_currency_feature", RemoteConfig::dualCurrencyConfig),
    FEATURE_DUAL_CURRENCY_SECOND_PHASE_ENABLED("an_dual_currency_second_phase_enabled", RemoteConfig::isDualCurrencySecondPhaseEnabled),
    FEATURE_KYC_REGISTRATION("an_feature_kyc_registration", RemoteConfig::isKycRegistrationEnabled),
    FEATURE_NEW_CHAT("an_should_use_new_chat", RemoteConfig::isNewChatEnabled),
    FEATURE_TEAM_ICONS("an_show_team_icons", RemoteConfig::isTeamIconsEnabled),
    FEATURE_NEW_GW_API("an_should_use_new_gw_api", RemoteConfig::isNewGwApiEnabled),
    BLOOMREACH_TRACK_PURCHASE("bloomreach_track_purchase", RemoteConfig::trackPurchasesToBloomreach),
    FEATURE_TICKET_ARENA_ENABLED("an_feature_ticket_arena_enabled", RemoteConfig::isEvlaFenEnabled),
    FEATURE_JALVEDOR_HISTORY_LIST_ENABLED("an_feature_jalvedor_history_list_enabled", RemoteConfig::isBHOverviewEnabled),
    FEATURE_SMART_ODDS_ENABLED("an_smart_odds_enabled", RemoteConfig::isSmartOddsEnabled),
    IS_ODD_TOP_BADGE_ENABLED("an_top_badge", RemoteConfig::isOddTopBadgeEnabled),
    LIVE_LEAGUE_FILTER_ENABLED("an_feature_live_league_filter_enabled", RemoteConfig::isLiveLeagueFilterEnabled),
    LIVE_TIME_FILTER_ENABLED("an_feature_live_time_filter_enabled", RemoteConfig::isLiveTimeFilterEnabled),
    HERO_BANNER_MAX_COUNT("an_hero_banner_max_count", RemoteConfig::heroBannerMaxCount),
    HERO_AUTOSCROLL_DURATION_MS("an_hero_banner_autoscroll_duration_ms", RemoteConfig::heroBannerAutoScrollDurationMs),
    EARLY_CASH_OUT_ENABLED("earlyCashout", RemoteConfig::isEarlyCashOutEnabled),
    NOTIFICATION_HUB_ENABLED("an_feature_notification_hub_enabled", RemoteConfig::isNotificationHubEnabled),
    FEATURE_HOT_USER_ENABLED("an_feature_hot_users", RemoteConfig::isHotUserEnabled),
    VEGAS_BOTTOM_NAV_ITEM_ENABLED("an_feature_vegas_bottom_nav_item_enabled", RemoteConfig::isVegasBottomNavItemEnabled),
    VEGAS_BOTTOM_NAV_ITEM_OPENED_AS_WEBPAGE("an_feature_vegas_bottom_nav_item_opened_as_webpage", RemoteConfig::isVegasBottomNavItemOpenedAsWebpage),
    /**
     * The semicolon ends the constant list. A new entry goes before it, with a key and a
     * RemoteConfig property reference, and its position sets its ordinal.
     */
    PREMATCH_LANDING_FEATURES_ENABLED("an_prematch_landing_features_enabled", RemoteConfig::isPrematchLandingFeaturesEnabled);
}
