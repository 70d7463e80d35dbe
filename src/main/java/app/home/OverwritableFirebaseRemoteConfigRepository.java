/*
 * Resolves the app's remote configuration into one RemoteConfig snapshot and publishes it through
 * a StateFlow. Each value comes from a local override in FirebaseOverwriteStore if one parses,
 * otherwise from Firebase Remote Config if the key is present, otherwise from DefaultRemoteConfig.
 * The constructor publishes a snapshot at once; init() then applies settings, only a successful
 * settings step leads to fetchAndActivate, and only its success rebuilds and republishes the
 * snapshot. Failures at either step are logged and leave the last published value in place.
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

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.android.gms.tasks.Task;

public final class OverwritableFirebaseRemoteConfigRepository implements RemoteConfigRepository {
    public final FirebaseRemoteConfig firebaseConfig;
    /**
     * Applied by applySettings before any fetch; a fetch is attempted only if applying these
     * settings succeeds.
     */
    public final FirebaseRemoteConfigSettings settings;
    /**
     * Consulted first for every key on every rebuild, so an override written with storeValue shows
     * up only at the next createRemoteConfig call, not immediately in dataFlow.
     */
    public final FirebaseOverwriteStore overwriteRepository;
    /**
     * Holds the latest snapshot built by createRemoteConfig; exposed read-only through getData and
     * replaced only after a successful fetch and activate.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow dataFlow;

    public OverwritableFirebaseRemoteConfigRepository(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings, FirebaseOverwriteStore firebaseOverwriteStore) {
        this.firebaseConfig = config;
        this.settings = settings;
        this.overwriteRepository = firebaseOverwriteStore;
        // Must run after the other fields are assigned, since createRemoteConfig reads
        // firebaseConfig and overwriteRepository; this first snapshot reflects only overrides,
        // defaults and whatever getAll() returns before any fetch.
        this.dataFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(createRemoteConfig());
    }

    /**
     * Fetching is chained after the settings step. When task.isSuccessful() is false nothing is fetched, and
     * dataFlow keeps the value built in the constructor.
     */
    public static final void onSettingsApplied(OverwritableFirebaseRemoteConfigRepository firebaseRemoteConfigRepository, Task task) {
        if (task.isSuccessful()) {
            FortunaLogger.INSTANCE.logMessage("Configuration applied.");
            firebaseRemoteConfigRepository.fetchAndActivate();
        } else {
            FortunaLogger.INSTANCE.logMessage("Configuration failed.");
        }
    }

    /**
     * Completion handler for fetchAndActivate. On success it rebuilds the whole snapshot so newly
     * activated values reach collectors of dataFlow; task.getResult() is the Boolean the Firebase
     * task completes with and is only logged. On failure the exception is logged and dataFlow is
     * left unchanged.
     */
    public static final void onFetchAndActivateComplete(OverwritableFirebaseRemoteConfigRepository firebaseRemoteConfigRepository, Task task) {
        if (task.isSuccessful()) {
            firebaseRemoteConfigRepository.dataFlow.setValue(firebaseRemoteConfigRepository.createRemoteConfig());
            String tag = "FirebaseConfig";
            StringBuilder sb = new StringBuilder();
            sb.append("Fetch and activate successful. Fetched from server: ");
            sb.append(task.getResult());
            FortunaLogger.INSTANCE.log(sb.toString(), tag);
        } else {
            FortunaLogger.INSTANCE.logError(task.getException(), "Fetch and activate failed.");
        }
    }

    public final void applySettings() {
        OverwritableFirebaseRemoteConfigRepository repository = this;
        // The listener is added without an executor, so under the Play Services Task API it runs
        // on the main thread; the chain continues in onSettingsApplied.
        firebaseConfig.setConfigSettingsAsync(settings).addOnCompleteListener(task -> onSettingsApplied(repository, task));
    }

    public final void fetchAndActivate() {
        OverwritableFirebaseRemoteConfigRepository repository = this;
        // init() reaches this only through onSettingsApplied, once the settings task has
        // succeeded.
        firebaseConfig.fetchAndActivate().addOnCompleteListener(task -> onFetchAndActivateComplete(repository, task));
    }

    // A locally stored override takes precedence over the remote value.
    public final boolean getBooleanConfig(FirebaseConfigKey firebaseConfigKey, boolean defaultValue) {
        // Asking for Boolean.TYPE makes Gson yield a boxed Boolean, or null when nothing usable is
        // stored. Example: stored "false" with remote true returns false; no stored value and no
        // remote key returns defaultValue unchanged. Only the remote branch logs.
        Boolean storedValue = (Boolean) overwriteRepository.getStoredValue(firebaseConfigKey, Boolean.TYPE);
        if (storedValue != null) {
            defaultValue = storedValue.booleanValue();
        } else if (firebaseConfig.getAll().containsKey(firebaseConfigKey.getKey())) {
            boolean remoteValue = firebaseConfig.getBoolean(firebaseConfigKey.getKey());
            logResolvedValue(firebaseConfigKey, Boolean.valueOf(remoteValue));
            defaultValue = remoteValue;
        }
        return defaultValue;
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow getData() {
        return dataFlow;
    }

    public final int getIntConfig(FirebaseConfigKey firebaseConfigKey, int defaultValue) {
        // Same order as getBooleanConfig: override first, then the remote value, then
        // defaultValue.
        Integer storedValue = (Integer) overwriteRepository.getStoredValue(firebaseConfigKey, Integer.TYPE);
        if (storedValue != null) {
            defaultValue = storedValue.intValue();
        } else if (firebaseConfig.getAll().containsKey(firebaseConfigKey.getKey())) {
            // The remote value is read as a string and parsed here; Integer.parseInt accepts only
            // an optional sign and decimal digits, so "25" returns 25 while "25.0" throws
            // NumberFormatException out of this method and out of createRemoteConfig.
            String remoteValue = firebaseConfig.getString(firebaseConfigKey.getKey());
            logResolvedValue(firebaseConfigKey, remoteValue);
            return Integer.parseInt(remoteValue);
        }
        return defaultValue;
    }

    /**
     * Called only for values taken from Firebase, never for overrides or defaults, so the log
     * shows which keys the server decided.
     */
    public final void logResolvedValue(FirebaseConfigKey firebaseConfigKey, Object obj) {
        FortunaLogger.INSTANCE.logMessage("Resolved with value: " + firebaseConfigKey.getKey() + " = " + obj);
    }

    @Override
    public void init() {
        applySettings();
    }

    /**
     * Resolves every key once, in source order, and packs the results into an UpdatedRemoteConfig.
     * Plain boolean and int keys go through getBooleanConfig and getIntConfig; keys whose defaults
     * are objects or boxed Booleans are resolved inline with the same three-step order, but their
     * remote string is parsed with Gson into the target class.
     */
    public final RemoteConfig createRemoteConfig() {
        Object oneTimePaymentValue;
        Object stakeSplitValue;
        Object dualCurrencyValue;
        Object secondPhaseValue;
        Object kycRegistrationValue;
        Object newChatValue;
        Object teamIconsValue;
        Object newGwApiValue;

        // Supplies the fallback for every key; a fresh instance is built on each call.
        DefaultRemoteConfig defaultRemoteConfig = new DefaultRemoteConfig();

        // Each key costs a SharedPreferences read plus a getAll() lookup, and when called from
        // onFetchAndActivateComplete all of this runs on the main thread.
        boolean booleanConfig = getBooleanConfig(
                FirebaseConfigKey.FEATURE_TICKET_BONUSES_ENABLED,
                defaultRemoteConfig.isTicketBonusEnabled()
        );

        boolean booleanConfig2 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_TICKET_SCANNER_SHORTCODE_ENABLED,
                defaultRemoteConfig.isShortCodeEnabled()
        );

        boolean booleanConfig3 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_FOLLOWING_FOLLOWERS,
                defaultRemoteConfig.isEvlaFenFollowersFollowingEnabled()
        );

        // An int key; see getIntConfig for how a remote string such as "50" becomes 50.
        int intConfig = getIntConfig(
                FirebaseConfigKey.CHAT_MESSAGE_LIMIT,
                defaultRemoteConfig.getMessageLimit()
        );

        boolean booleanConfig4 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_COMBINED_JALVEDOR_ENABLED,
                defaultRemoteConfig.isCombinedJalvedorEnabled()
        );

        boolean booleanConfig5 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_JALVEDOR_HISTORY_LIST_ENABLED,
                defaultRemoteConfig.isBHOverviewEnabled()
        );

        boolean booleanConfig6 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_COMBINED_JALVEDOR_HISTORY_ENABLED,
                defaultRemoteConfig.isBHDetailEnabled()
        );

        boolean booleanConfig7 = getBooleanConfig(
                FirebaseConfigKey.REAL_TIME_COUNTER_ENABLED,
                defaultRemoteConfig.isRealTimeCounterEnabled()
        );

        boolean booleanConfig8 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_KYC_BANNERS,
                defaultRemoteConfig.isKycBannersEnabled()
        );

        boolean booleanConfig9 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_CB_FASTTRACK,
                defaultRemoteConfig.isCBFasttrackEnabled()
        );

        boolean booleanConfig10 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_THEME_SWITCH,
                defaultRemoteConfig.isThemeSwitchEnabled()
        );

        boolean booleanConfig11 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_LIVE_HOMEPAGE,
                defaultRemoteConfig.isLiveHomepageEnabled()
        );

        boolean booleanConfig12 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_COMBINABLE_FILTER,
                defaultRemoteConfig.isCombinableMarketsFilterEnabled()
        );

        boolean booleanConfig13 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_CAREERS,
                defaultRemoteConfig.isCareersEnabled()
        );

        boolean booleanConfig14 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_RATING_DIALOG_ENABLED,
                defaultRemoteConfig.isRatingDialogEnabled()
        );

        boolean booleanConfig15 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_JALVEDOR_CANCELLATION_ENABLED,
                defaultRemoteConfig.isJalvedorCancellationEnabled()
        );

        boolean booleanConfig16 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_CHAT_BANNER_ENABLED,
                defaultRemoteConfig.isChatBannerEnabled()
        );

        boolean booleanConfig17 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_SSB_SCANNER_ENABLED,
                defaultRemoteConfig.isSsbtScannerDrawerItemEnabled()
        );

        boolean booleanConfig18 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_BETBUILDER_ENABLED,
                defaultRemoteConfig.isBetBuilderEnabled()
        );

        // The inline pattern starts here: a stored override parsed as OneTimePaymentConfig wins;
        // otherwise the default stands unless Firebase has the key, in which case the remote
        // string is treated as JSON for that class. Unlike getStoredValue, this Gson call has no
        // try/catch, so a parse exception leaves createRemoteConfig.
        FirebaseConfigKey firebaseConfigKey = FirebaseConfigKey.FEATURE_ONE_TIME_PAYMENT_ENABLED;
        OneTimePaymentConfig isOneTimePaymentEnabled = defaultRemoteConfig.isOneTimePaymentEnabled();

        Object storedValue = overwriteRepository.getStoredValue(
                firebaseConfigKey,
                OneTimePaymentConfig.class
        );

        if (storedValue != null) {
            oneTimePaymentValue = storedValue;
        } else {
            oneTimePaymentValue = isOneTimePaymentEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey.getKey())) {
                String n = firebaseConfig.getString(firebaseConfigKey.getKey());
                logResolvedValue(firebaseConfigKey, n);

                Gson gson = new Gson();
                oneTimePaymentValue = gson.fromJson(n, OneTimePaymentConfig.class);
            }
        }

        // The cast holds because each branch assigns the stored OneTimePaymentConfig, the default
        // of that type, or Gson's result for that class.
        OneTimePaymentConfig oneTimePaymentConfig = (OneTimePaymentConfig) oneTimePaymentValue;

        // Boolean.class here, not Boolean.TYPE as in getBooleanConfig, because the default is a
        // boxed Boolean; a remote string such as "true" is parsed as JSON rather than through
        // getBoolean.
        FirebaseConfigKey firebaseConfigKey2 = FirebaseConfigKey.FEATURE_STAKE_SPLIT_ENABLED;
        Boolean isStakeSplitEnabled = defaultRemoteConfig.isStakeSplitEnabled();

        Object storedValue2 = overwriteRepository.getStoredValue(
                firebaseConfigKey2,
                Boolean.class
        );

        if (storedValue2 != null) {
            stakeSplitValue = storedValue2;
        } else {
            stakeSplitValue = isStakeSplitEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey2.getKey())) {
                String n2 = firebaseConfig.getString(firebaseConfigKey2.getKey());
                logResolvedValue(firebaseConfigKey2, n2);

                Gson gson2 = new Gson();
                stakeSplitValue = gson2.fromJson(n2, Boolean.class);
            }
        }

        // Unboxing requires the resolved value to be non-null; Gson returns null for an empty
        // remote string, which would make this line throw NullPointerException.
        boolean booleanValue = ((Boolean) stakeSplitValue).booleanValue();

        // Dual currency settings arrive as a JSON object string, which Gson maps onto the fields
        // of DualCurrencyConfig.
        FirebaseConfigKey firebaseConfigKey3 = FirebaseConfigKey.FEATURE_DUAL_CURRENCY;
        DualCurrencyConfig dualCurrencyConfig = defaultRemoteConfig.getDualCurrencyConfig();

        Object storedValue3 = overwriteRepository.getStoredValue(
                firebaseConfigKey3,
                DualCurrencyConfig.class
        );

        if (storedValue3 != null) {
            dualCurrencyValue = storedValue3;
        } else {
            dualCurrencyValue = dualCurrencyConfig;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey3.getKey())) {
                String n3 = firebaseConfig.getString(firebaseConfigKey3.getKey());
                logResolvedValue(firebaseConfigKey3, n3);

                Gson gson3 = new Gson();
                dualCurrencyValue = gson3.fromJson(n3, DualCurrencyConfig.class);
            }
        }

        DualCurrencyConfig dualCurrencyConfig2 = (DualCurrencyConfig) dualCurrencyValue;

        // This block and the four after it follow the stake split pattern exactly, differing only
        // in key and default.
        FirebaseConfigKey firebaseConfigKey4 = FirebaseConfigKey.FEATURE_DUAL_CURRENCY_SECOND_PHASE_ENABLED;
        Boolean isDualCurrencySecondPhaseEnabled = defaultRemoteConfig.isDualCurrencySecondPhaseEnabled();

        Object storedValue4 = overwriteRepository.getStoredValue(
                firebaseConfigKey4,
                Boolean.class
        );

        if (storedValue4 != null) {
            secondPhaseValue = storedValue4;
        } else {
            secondPhaseValue = isDualCurrencySecondPhaseEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey4.getKey())) {
                String n4 = firebaseConfig.getString(firebaseConfigKey4.getKey());
                logResolvedValue(firebaseConfigKey4, n4);

                Gson gson4 = new Gson();
                secondPhaseValue = gson4.fromJson(n4, Boolean.class);
            }
        }

        boolean booleanValue2 = ((Boolean) secondPhaseValue).booleanValue();

        FirebaseConfigKey firebaseConfigKey5 = FirebaseConfigKey.FEATURE_KYC_REGISTRATION;
        Boolean isKycRegistrationEnabled = defaultRemoteConfig.isKycRegistrationEnabled();

        Object storedValue5 = overwriteRepository.getStoredValue(
                firebaseConfigKey5,
                Boolean.class
        );

        if (storedValue5 != null) {
            kycRegistrationValue = storedValue5;
        } else {
            kycRegistrationValue = isKycRegistrationEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey5.getKey())) {
                String n5 = firebaseConfig.getString(firebaseConfigKey5.getKey());
                logResolvedValue(firebaseConfigKey5, n5);

                Gson gson5 = new Gson();
                kycRegistrationValue = gson5.fromJson(n5, Boolean.class);
            }
        }

        boolean booleanValue3 = ((Boolean) kycRegistrationValue).booleanValue();

        FirebaseConfigKey firebaseConfigKey6 = FirebaseConfigKey.FEATURE_NEW_CHAT;
        Boolean isNewChatEnabled = defaultRemoteConfig.isNewChatEnabled();

        Object storedValue6 = overwriteRepository.getStoredValue(
                firebaseConfigKey6,
                Boolean.class
        );

        if (storedValue6 != null) {
            newChatValue = storedValue6;
        } else {
            newChatValue = isNewChatEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey6.getKey())) {
                String n6 = firebaseConfig.getString(firebaseConfigKey6.getKey());
                logResolvedValue(firebaseConfigKey6, n6);

                Gson gson6 = new Gson();
                newChatValue = gson6.fromJson(n6, Boolean.class);
            }
        }

        boolean booleanValue4 = ((Boolean) newChatValue).booleanValue();

        FirebaseConfigKey firebaseConfigKey7 = FirebaseConfigKey.FEATURE_TEAM_ICONS;
        Boolean isTeamIconsEnabled = defaultRemoteConfig.isTeamIconsEnabled();

        Object storedValue7 = overwriteRepository.getStoredValue(
                firebaseConfigKey7,
                Boolean.class
        );

        if (storedValue7 != null) {
            teamIconsValue = storedValue7;
        } else {
            teamIconsValue = isTeamIconsEnabled;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey7.getKey())) {
                String n7 = firebaseConfig.getString(firebaseConfigKey7.getKey());
                logResolvedValue(firebaseConfigKey7, n7);

                Gson gson7 = new Gson();
                teamIconsValue = gson7.fromJson(n7, Boolean.class);
            }
        }

        boolean booleanValue5 = ((Boolean) teamIconsValue).booleanValue();

        // Its fallback comes from isNewChatEnabled(), so with no override and no remote key it
        // matches the FEATURE_NEW_CHAT default.
        FirebaseConfigKey firebaseConfigKey8 = FirebaseConfigKey.FEATURE_NEW_GW_API;
        Boolean isNewChatEnabled2 = defaultRemoteConfig.isNewChatEnabled();

        Object storedValue8 = overwriteRepository.getStoredValue(
                firebaseConfigKey8,
                Boolean.class
        );

        if (storedValue8 != null) {
            newGwApiValue = storedValue8;
        } else {
            newGwApiValue = isNewChatEnabled2;
            if (firebaseConfig.getAll().containsKey(firebaseConfigKey8.getKey())) {
                String n8 = firebaseConfig.getString(firebaseConfigKey8.getKey());
                logResolvedValue(firebaseConfigKey8, n8);

                Gson gson8 = new Gson();
                newGwApiValue = gson8.fromJson(n8, Boolean.class);
            }
        }

        boolean booleanValue6 = ((Boolean) newGwApiValue).booleanValue();

        // The remaining primitive keys return to the helper path.
        boolean booleanConfig19 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_COUNTRY_LEVEL_LEAGUES_ENABLED,
                defaultRemoteConfig.isCountryLevelLeagueImageEnabled()
        );

        boolean booleanConfig20 = getBooleanConfig(
                FirebaseConfigKey.BLOOMREACH_TRACK_PURCHASE,
                defaultRemoteConfig.getTrackPurchasesToBloomreach()
        );

        boolean booleanConfig21 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_TICKET_ARENA_ENABLED,
                defaultRemoteConfig.isEvlaFenEnabled()
        );

        boolean booleanConfig22 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_SMART_ODDS_ENABLED,
                defaultRemoteConfig.isSmartOddsEnabled()
        );

        // Two int keys; a remote "3" for the banner count resolves to 3, while an override written
        // with storeValue(key, 3) is read back by Gson as Integer 3.
        int intConfig2 = getIntConfig(
                FirebaseConfigKey.HERO_BANNER_MAX_COUNT,
                defaultRemoteConfig.getHeroBannerMaxCount()
        );

        int intConfig3 = getIntConfig(
                FirebaseConfigKey.HERO_AUTOSCROLL_DURATION_MS,
                defaultRemoteConfig.getHeroBannerAutoScrollDurationMs()
        );

        boolean booleanConfig23 = getBooleanConfig(
                FirebaseConfigKey.IS_ODD_TOP_BADGE_ENABLED,
                defaultRemoteConfig.isOddTopBadgeEnabled()
        );

        // LIVE_LEAGUE_FILTER_ENABLED and LIVE_TIME_FILTER_ENABLED both fall back to
        // isOddTopBadgeEnabled(), so without an override or remote value all three share one
        // default.
        boolean booleanConfig24 = getBooleanConfig(
                FirebaseConfigKey.LIVE_LEAGUE_FILTER_ENABLED,
                defaultRemoteConfig.isOddTopBadgeEnabled()
        );

        boolean booleanConfig25 = getBooleanConfig(
                FirebaseConfigKey.LIVE_TIME_FILTER_ENABLED,
                defaultRemoteConfig.isOddTopBadgeEnabled()
        );

        boolean booleanConfig26 = getBooleanConfig(
                FirebaseConfigKey.EARLY_CASH_OUT_ENABLED,
                defaultRemoteConfig.isEarlyCashOutEnabled()
        );

        boolean booleanConfig27 = getBooleanConfig(
                FirebaseConfigKey.NOTIFICATION_HUB_ENABLED,
                defaultRemoteConfig.isNotificationHubEnabled()
        );

        boolean booleanConfig28 = getBooleanConfig(
                FirebaseConfigKey.FEATURE_HOT_USER_ENABLED,
                defaultRemoteConfig.isHotUserEnabled()
        );

        boolean booleanConfig29 = getBooleanConfig(
                FirebaseConfigKey.VEGAS_BOTTOM_NAV_ITEM_ENABLED,
                defaultRemoteConfig.isVegasBottomNavItemEnabled()
        );

        boolean booleanConfig30 = getBooleanConfig(
                FirebaseConfigKey.VEGAS_BOTTOM_NAV_ITEM_OPENED_AS_WEBPAGE,
                defaultRemoteConfig.isVegasBottomNavItemOpenedAsWebpage()
        );

        boolean booleanConfig31 = getBooleanConfig(
                FirebaseConfigKey.PREMATCH_LANDING_FEATURES_ENABLED,
                defaultRemoteConfig.isPrematchLandingFeaturesEnabled()
        );

        // Arguments are positional and must follow UpdatedRemoteConfig's parameter order;
        // booleanConfig3 is computed third but passed last.
        return new UpdatedRemoteConfig(
                booleanConfig,
                booleanConfig2,
                intConfig,
                booleanConfig4,
                booleanConfig5,
                booleanConfig6,
                booleanConfig7,
                booleanConfig8,
                booleanConfig9,
                booleanConfig10,
                booleanConfig11,
                booleanConfig12,
                booleanConfig13,
                booleanConfig14,
                booleanConfig15,
                booleanConfig16,
                booleanConfig17,
                booleanConfig18,
                oneTimePaymentConfig,
                booleanValue,
                dualCurrencyConfig2,
                booleanValue2,
                booleanValue3,
                booleanValue4,
                booleanValue5,
                booleanValue6,
                booleanConfig19,
                booleanConfig20,
                booleanConfig21,
                booleanConfig22,
                intConfig2,
                intConfig3,
                booleanConfig23,
                booleanConfig24,
                booleanConfig25,
                booleanConfig26,
                booleanConfig27,
                booleanConfig28,
                booleanConfig29,
                booleanConfig30,
                booleanConfig31,
                booleanConfig3
        );
    }
}
