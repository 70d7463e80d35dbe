/*
 * Builds a typed feature configuration from Firebase Remote Config and publishes it through a
 * state flow that consumers observe via getData. The constructor seeds the flow with a
 * RemoteConfig built from whatever values the config instance holds at that moment. init starts an
 * asynchronous chain: apply the settings, then on success fetch and activate, then on success
 * rebuild the RemoteConfig and push it into the flow. Each key is read only if the config instance
 * knows it; otherwise the value from DefaultRemoteConfig is used. A failure at either step is
 * logged and the flow keeps its previous value.
 */
package app.home;

import com.google.gson.Gson;

import cz.pelvalin.fortuna.model.FirebaseConfigKey;
import cz.pelvalin.fortuna.model.configuration.remote.DefaultRemoteConfig;
import cz.pelvalin.fortuna.model.configuration.remote.UpdatedRemoteConfig;

import fortuna.core.config.data.DualCurrencyConfig;
import fortuna.core.config.data.OneTimePaymentConfig;
import fortuna.core.config.data.RemoteConfig;
import fortuna.core.config.data.RemoteConfigRepository;
import fortuna.core.log.FortunaLogger;

import com.google.android.gms.tasks.Task;

/**
 * Repository whose only mutable state is the value inside configState; the two Firebase objects
 * are fixed at construction.
 */
public final class FirebaseRemoteConfigRepository
        implements RemoteConfigRepository {
    /**
     * Firebase Remote Config instance that both supplies values for buildRemoteConfig and runs the
     * settings and fetch tasks.
     */
    public final com.google.firebase.remoteconfig.FirebaseRemoteConfig config;
    /**
     * Settings applied to config at the start of every fetchConfig call, before any fetch.
     */
    public final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings;

    /**
     * Holds the latest built RemoteConfig; it is written in the constructor and in
     * onFetchAndActivateComplete, and returned as a read-only StateFlow by getData.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow configState;

    public FirebaseRemoteConfigRepository(final com.google.firebase.remoteconfig.FirebaseRemoteConfig config, final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;

        // Built synchronously here so collectors receive a value at once, before any network fetch
        // has completed.
        configState =  kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(buildRemoteConfig());
    }

    /**
     * The fetch waits until the settings task finishes, so fetchAndActivate always runs after the
     * settings have been applied.
     */
    public final void fetchConfig() {
        Task<Void> settingsTask = this.config.setConfigSettingsAsync(this.settings);

        // The instance is handed to the static handler explicitly, because that handler takes the
        // repository as a parameter instead of using this.
        final FirebaseRemoteConfigRepository remoteConfig = this;
        settingsTask.addOnCompleteListener(it -> onConfigUpdateComplete(remoteConfig, it));
    }

    /**
     * Second step of the chain; onConfigUpdateComplete calls it only after the settings were
     * applied successfully.
     */
    public final void fetchAndActivate() {
        final FirebaseRemoteConfigRepository repository = this;
        config.fetchAndActivate().addOnCompleteListener(task -> onFetchAndActivateComplete(repository, task));
    }

    /**
     * Returns the remote boolean only when the key is present in config.getAll(); otherwise it
     * returns defaultValue unchanged. A present key is also logged through logResolvedValue.
     */
    public final boolean getBooleanValue(  final FirebaseConfigKey firebaseConfigKey, final boolean defaultValue) {
        boolean value = defaultValue;
        // The presence check lets an absent key fall back to the caller's default instead of to
        // the library's own default for missing keys.
        if (config.getAll().containsKey(firebaseConfigKey.getKey())) {
            boolean value2 = config.getBoolean(firebaseConfigKey.getKey());
            logResolvedValue(firebaseConfigKey, value2);

            value = value2;
        }
        return value;
    }

    @Override // fortuna.core.config.data.RemoteConfigRepository
    public kotlinx.coroutines.flow.StateFlow getData() {
        return configState;
    }

    /**
     * Reads a present key as a string and parses it as a decimal int, e.g. "5" gives 5; an absent
     * key returns defaultValue.
     */
    public final int getIntValue(
            final FirebaseConfigKey key,
            final int defaultValue
    ) {
        if (config.getAll().containsKey(key.getKey())) {
            String string = config.getString(key.getKey());
            logResolvedValue(key, string);
            // A value that is not a plain integer, such as "5.0" or "", makes parseInt throw
            // NumberFormatException, which propagates to buildRemoteConfig and its caller.
            return Integer.parseInt(string);
        }
        return defaultValue;
    }

    @Override // fortuna.core.config.data.RemoteConfigRepository
    public void init() {
        fetchConfig();
    }

    /**
     * Writes "Resolved with value: key = value" to the app logger for every key whose remote value
     * is actually used.
     */
    public final void logResolvedValue(
            final FirebaseConfigKey key,
            final Object resolvedValue
    ) {
        FortunaLogger.INSTANCE.logMessage("Resolved with value: " + key.getKey() + " = " + resolvedValue);
    }

    /**
     * Makes one RemoteConfig snapshot without touching configState; the callers decide when to
     * publish it. Every field comes either from the remote value, if its key is present, or from
     * the matching DefaultRemoteConfig getter.
     */
    public final RemoteConfig buildRemoteConfig() {
        final  DefaultRemoteConfig defaultConfig = new DefaultRemoteConfig();

        boolean ticketBonusesEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_TICKET_BONUSES_ENABLED, defaultConfig.isTicketBonusEnabled());
        boolean shortCodeEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_TICKET_SCANNER_SHORTCODE_ENABLED, defaultConfig.isShortCodeEnabled());
        // This field falls back to the literal false instead of a DefaultRemoteConfig getter.
        boolean followersEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_FOLLOWING_FOLLOWERS, false);
        int messageLimit = getIntValue(FirebaseConfigKey.CHAT_MESSAGE_LIMIT, defaultConfig.getMessageLimit());
        boolean combinedJalvedorEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_COMBINED_JALVEDOR_ENABLED, defaultConfig.isCombinedJalvedorEnabled());
        boolean jalvedorHistoryListEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_JALVEDOR_HISTORY_LIST_ENABLED, defaultConfig.isBHOverviewEnabled());
        boolean combinedJalvedorHistoryEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_COMBINED_JALVEDOR_HISTORY_ENABLED, defaultConfig.isBHDetailEnabled());
        boolean realTimeCounterEnabled = getBooleanValue(FirebaseConfigKey.REAL_TIME_COUNTER_ENABLED, defaultConfig.isRealTimeCounterEnabled());
        boolean kycBannersEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_KYC_BANNERS, defaultConfig.isKycBannersEnabled());
        boolean cbFasttrackEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_CB_FASTTRACK, defaultConfig.isCBFasttrackEnabled());
        boolean themeSwitchEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_THEME_SWITCH, defaultConfig.isThemeSwitchEnabled());
        boolean liveHomepageEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_LIVE_HOMEPAGE, defaultConfig.isLiveHomepageEnabled());
        boolean combinableFilterEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_COMBINABLE_FILTER, defaultConfig.isCombinableMarketsFilterEnabled());
        boolean careersEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_CAREERS, defaultConfig.isCareersEnabled());
        boolean ratingDialogEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_RATING_DIALOG_ENABLED, defaultConfig.isRatingDialogEnabled());
        boolean jalvedorCancellationEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_JALVEDOR_CANCELLATION_ENABLED, defaultConfig.isJalvedorCancellationEnabled());
        boolean chatBannerEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_CHAT_BANNER_ENABLED, defaultConfig.isChatBannerEnabled());
        boolean ssbScannerEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_SSB_SCANNER_ENABLED, defaultConfig.isSsbtScannerDrawerItemEnabled());

        boolean betBuilderEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_BETBUILDER_ENABLED, defaultConfig.isBetBuilderEnabled());

        // The following values are stored as JSON strings and parsed with Gson
        FirebaseConfigKey oneTimePaymentKey = FirebaseConfigKey.FEATURE_ONE_TIME_PAYMENT_ENABLED;
        // Parsed as a JSON object into OneTimePaymentConfig; Gson fills fields by name and leaves
        // absent fields at their default.
        OneTimePaymentConfig oneTimePaymentConfig = defaultConfig.isOneTimePaymentEnabled();
        if (config.getAll().containsKey(oneTimePaymentKey.getKey())) {
            String configString = config.getString(oneTimePaymentKey.getKey());
            logResolvedValue(oneTimePaymentKey, configString);
            oneTimePaymentConfig = new Gson().fromJson(configString, OneTimePaymentConfig.class);
        }

        FirebaseConfigKey stakeSplitKey = FirebaseConfigKey.FEATURE_STAKE_SPLIT_ENABLED;
        // Kept boxed because Gson returns a Boolean, e.g. the string "true" parses to
        // Boolean.TRUE.
        Boolean stakeSplitValue = defaultConfig.isStakeSplitEnabled();
        if (config.getAll().containsKey(stakeSplitKey.getKey())) {
            String configString = config.getString(stakeSplitKey.getKey());
            logResolvedValue(stakeSplitKey, configString);
            stakeSplitValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Unboxing happens here; a string that Gson parses to null, such as "null", would make
        // this line throw NullPointerException.
        boolean stakeSplitEnabled = stakeSplitValue;

        FirebaseConfigKey dualCurrencyKey = FirebaseConfigKey.FEATURE_DUAL_CURRENCY;
        // Unlike the boolean keys, this one parses into a structured DualCurrencyConfig from a
        // JSON object string.
        DualCurrencyConfig dualCurrencyConfigValue = defaultConfig.getDualCurrencyConfig();
        if (config.getAll().containsKey(dualCurrencyKey.getKey())) {
            String configString = config.getString(dualCurrencyKey.getKey());
            logResolvedValue(dualCurrencyKey, configString);
            dualCurrencyConfigValue = new Gson().fromJson(configString, DualCurrencyConfig.class);
        }

        FirebaseConfigKey dualCurrencySecondPhaseKey = FirebaseConfigKey.FEATURE_DUAL_CURRENCY_SECOND_PHASE_ENABLED;
        Boolean dualCurrencySecondPhaseValue = defaultConfig.isDualCurrencySecondPhaseEnabled();
        if (config.getAll().containsKey(dualCurrencySecondPhaseKey.getKey())) {
            String configString = config.getString(dualCurrencySecondPhaseKey.getKey());
            logResolvedValue(dualCurrencySecondPhaseKey, configString);
            dualCurrencySecondPhaseValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Same unboxing rule as stakeSplitEnabled: a null parse result throws here.
        boolean dualCurrencySecondPhaseEnabled = dualCurrencySecondPhaseValue;

        FirebaseConfigKey kycRegistrationKey = FirebaseConfigKey.FEATURE_KYC_REGISTRATION;
        Boolean kycRegistrationValue = defaultConfig.isKycRegistrationEnabled();
        if (config.getAll().containsKey(kycRegistrationKey.getKey())) {
            String configString = config.getString(kycRegistrationKey.getKey());
            logResolvedValue(kycRegistrationKey, configString);
            kycRegistrationValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Same unboxing rule: the parsed Boolean must be non-null.
        boolean kycRegistrationEnabled = kycRegistrationValue;

        FirebaseConfigKey newChatKey = FirebaseConfigKey.FEATURE_NEW_CHAT;
        Boolean newChatValue = defaultConfig.isNewChatEnabled();
        if (config.getAll().containsKey(newChatKey.getKey())) {
            String configString = config.getString(newChatKey.getKey());
            logResolvedValue(newChatKey, configString);
            newChatValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Same unboxing rule: the parsed Boolean must be non-null.
        boolean newChatEnabled = newChatValue;

        FirebaseConfigKey teamIconsKey = FirebaseConfigKey.FEATURE_TEAM_ICONS;
        Boolean teamIconsValue = defaultConfig.isTeamIconsEnabled();
        if (config.getAll().containsKey(teamIconsKey.getKey())) {
            String configString = config.getString(teamIconsKey.getKey());
            logResolvedValue(teamIconsKey, configString);
            teamIconsValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Same unboxing rule: the parsed Boolean must be non-null.
        boolean teamIconsEnabled = teamIconsValue;

        FirebaseConfigKey newGwApiKey = FirebaseConfigKey.FEATURE_NEW_GW_API;
        Boolean newGwApiValue = defaultConfig.isNewChatEnabled();
        if (config.getAll().containsKey(newGwApiKey.getKey())) {
            String configString = config.getString(newGwApiKey.getKey());
            logResolvedValue(newGwApiKey, configString);
            newGwApiValue = new Gson().fromJson(configString, Boolean.class);
        }
        // Same unboxing rule: the parsed Boolean must be non-null.
        boolean newGwApiEnabled = newGwApiValue;

        boolean countryLevelLeaguesEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_COUNTRY_LEVEL_LEAGUES_ENABLED, defaultConfig.isCountryLevelLeagueImageEnabled());
        boolean trackPurchasesEnabled = getBooleanValue(FirebaseConfigKey.BLOOMREACH_TRACK_PURCHASE, defaultConfig.getTrackPurchasesToBloomreach());
        boolean evlaFenEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_TICKET_ARENA_ENABLED, defaultConfig.isEvlaFenEnabled());
        boolean smartOddsEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_SMART_ODDS_ENABLED, defaultConfig.isSmartOddsEnabled());

        // Numeric settings go through getIntValue, so a non-integer remote string fails the whole
        // build.
        int heroBannerMaxCount = getIntValue(FirebaseConfigKey.HERO_BANNER_MAX_COUNT, defaultConfig.getHeroBannerMaxCount());
        int heroAutoScrollDurationMs = getIntValue(FirebaseConfigKey.HERO_AUTOSCROLL_DURATION_MS, defaultConfig.getHeroBannerAutoScrollDurationMs());

        boolean oddTopBadgeEnabled = getBooleanValue(FirebaseConfigKey.IS_ODD_TOP_BADGE_ENABLED, defaultConfig.isOddTopBadgeEnabled());
        boolean liveLeagueFilterEnabled = getBooleanValue(FirebaseConfigKey.LIVE_LEAGUE_FILTER_ENABLED, defaultConfig.isOddTopBadgeEnabled());
        boolean liveTimeFilterEnabled = getBooleanValue(FirebaseConfigKey.LIVE_TIME_FILTER_ENABLED, defaultConfig.isOddTopBadgeEnabled());
        boolean earlyCashOutEnabled = getBooleanValue(FirebaseConfigKey.EARLY_CASH_OUT_ENABLED, defaultConfig.isEarlyCashOutEnabled());
        boolean notificationHubEnabled = getBooleanValue(FirebaseConfigKey.NOTIFICATION_HUB_ENABLED, defaultConfig.isNotificationHubEnabled());

        boolean hotUserEnabled = getBooleanValue(FirebaseConfigKey.FEATURE_HOT_USER_ENABLED, defaultConfig.isHotUserEnabled());

        boolean vegasBottomNavItemEnabled = getBooleanValue(FirebaseConfigKey.VEGAS_BOTTOM_NAV_ITEM_ENABLED, defaultConfig.isVegasBottomNavItemEnabled());
        boolean vegasBottomNavItemOpenedAsWebpage = getBooleanValue(FirebaseConfigKey.VEGAS_BOTTOM_NAV_ITEM_OPENED_AS_WEBPAGE, defaultConfig.isVegasBottomNavItemOpenedAsWebpage());

        boolean prematchLandingFeaturesEnabled = getBooleanValue(FirebaseConfigKey.PREMATCH_LANDING_FEATURES_ENABLED, defaultConfig.isPrematchLandingFeaturesEnabled());

        // Arguments are positional, so their order must match the UpdatedRemoteConfig constructor;
        // followersEnabled is passed last even though it is read third.
        return new UpdatedRemoteConfig(
                ticketBonusesEnabled,
                shortCodeEnabled,
                messageLimit,
                combinedJalvedorEnabled,
                jalvedorHistoryListEnabled,
                combinedJalvedorHistoryEnabled,
                realTimeCounterEnabled,
                kycBannersEnabled,
                cbFasttrackEnabled,
                themeSwitchEnabled,
                liveHomepageEnabled,
                combinableFilterEnabled,
                careersEnabled,
                ratingDialogEnabled,
                jalvedorCancellationEnabled,
                chatBannerEnabled,
                ssbScannerEnabled,
                betBuilderEnabled,
                oneTimePaymentConfig,
                stakeSplitEnabled,
                dualCurrencyConfigValue,
                dualCurrencySecondPhaseEnabled,
                kycRegistrationEnabled,
                newChatEnabled,
                teamIconsEnabled,
                newGwApiEnabled,
                countryLevelLeaguesEnabled,
                trackPurchasesEnabled,
                evlaFenEnabled,
                smartOddsEnabled,
                heroBannerMaxCount,
                heroAutoScrollDurationMs,
                oddTopBadgeEnabled,
                liveLeagueFilterEnabled,
                liveTimeFilterEnabled,
                earlyCashOutEnabled,
                notificationHubEnabled,
                hotUserEnabled,
                vegasBottomNavItemEnabled,
                vegasBottomNavItemOpenedAsWebpage,
                prematchLandingFeaturesEnabled,
                followersEnabled
        );

    }

    /**
     * Completion handler of the settings task; it moves on to the fetch only when the settings
     * were applied.
     */
    public static final void onConfigUpdateComplete(
            final FirebaseRemoteConfigRepository remoteConfig,
            final Task it
    ) {
        if (it.isSuccessful()) {
            FortunaLogger.INSTANCE.logMessage("Configuration applied.");
            // The fetch is not started until this point, so it always runs with the new settings.
            remoteConfig.fetchAndActivate();
        } else {
            // No fetch is attempted after this failure; configState keeps its current value until
            // init is called again.
            FortunaLogger.INSTANCE.logMessage("Configuration failed.");
        }
    }

    /**
     * Completion handler of fetchAndActivate; it publishes a rebuilt configuration only on
     * success.
     */
    public static final void onFetchAndActivateComplete(
            final FirebaseRemoteConfigRepository repository,
            final Task task
    ) {
        if (task.isSuccessful()) {
            // The snapshot is rebuilt from the newly activated values. StateFlow does not notify
            // collectors when the new value equals the current one.
            repository.configState.setValue(repository.buildRemoteConfig());
            // The task result is the Boolean from fetchAndActivate, which tells whether newly
            // fetched values were activated.
            FortunaLogger.INSTANCE.log("Fetch and activate successful. Fetched from server: " + task.getResult(), "FirebaseConfig");
        } else {
            // On failure the exception is logged and the previously published configuration stays
            // in place.
            FortunaLogger.INSTANCE.logError(task.getException(), "Fetch and activate failed.");
        }
    }

}
