/*
 * Copies the app-rating thresholds from configuration into final fields at construction, and keeps
 * the user repository, persistent data and an enabled flag next to them. When the rating section
 * or a single value is absent, each numeric setting falls back to zero and each list falls back to
 * an empty list, so none of these fields is ever null. The numbers are copied once, so an existing
 * instance does not follow later changes to the configuration.
 */
package app.home;

import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.repository.UserRepository;

import fortuna.core.config.data.AppRatingConfiguration;
import fortuna.core.config.data.Configuration;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppRatingState {
    public static final Companion COMPANION;
    public static final int STABLE_VERSION;
    public final UserRepository userRepository;
    public final PersistentData persistentData;
    /**
     * This is null when the configuration has no rating section, and the per-field fallbacks below
     * handle that case.
     */
    public final AppRatingConfiguration appRatingConfiguration;
    /**
     * Taken from the caller as given, not derived from configuration.
     */
    public final boolean enabled;
    public final int secondsPerDay;
    public final int shortExclusionDays;
    public final int longExclusionDays;
    public final int majorNumberIncrementForExclusion;
    public final int minimalNumberOfDaysInUse;
    public final int minimalNumberOfDaysFromLastCrash;
    /**
     * Unlike the other thresholds this one is a long, so its fallback is 0L.
     */
    public final long minimalBalance;
    public final int minimalNumberOfTickets;
    /**
     * Holds the configured list, or an empty read-only list when it is absent. This constructor
     * does not check the element type.
     */
    public final List whitelistedStateIds;
    public final List whitelistedBusinessPhases;

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
    public AppRatingState(final UserRepository userRepository, final PersistentData persistentData, final Configuration configuration, final boolean enabled) {
        // The labels passed to the null checks appear in the failure message. "persistent" differs
        // from the parameter name.
        Intrinsics.checkNotNullParameter((Object)userRepository, "userRepository");
        Intrinsics.checkNotNullParameter((Object)persistentData, "persistent");
        Intrinsics.checkNotNullParameter((Object)configuration, "configuration");
        this.userRepository = userRepository;
        this.persistentData = persistentData;
        this.enabled = enabled;
        // Read once here. Every threshold below is taken from this one object.
        this.appRatingConfiguration = configuration.getAppRatingConfiguration();
        final AppRatingConfiguration appRatingConfiguration = this.appRatingConfiguration;
        final int noTickets = 0;
        Integer configuredSecondsPerDay;
        int secondsPerDayValue;
        // The assignment inside the condition reads the getter once and unboxes the value only
        // when it is non-null. A null section and a null value both lead to the zero fallback.
        if (appRatingConfiguration != null && (configuredSecondsPerDay = appRatingConfiguration.getSecondsPerDay()) != null) {
            secondsPerDayValue = configuredSecondsPerDay;
        }
        else {
            // Zero is the fallback for every int threshold in this constructor.
            secondsPerDayValue = 0;
        }
        this.secondsPerDay = secondsPerDayValue;
        final AppRatingConfiguration appRatingConfiguration2 = this.appRatingConfiguration;
        Integer configuredShortExclusionDays;
        int shortExclusionDaysValue;
        if (appRatingConfiguration2 != null && (configuredShortExclusionDays = appRatingConfiguration2.getShortExclusionDays()) != null) {
            shortExclusionDaysValue = configuredShortExclusionDays;
        }
        else {
            shortExclusionDaysValue = 0;
        }
        this.shortExclusionDays = shortExclusionDaysValue;
        final AppRatingConfiguration appRatingConfiguration3 = this.appRatingConfiguration;
        Integer configuredLongExclusionDays;
        int longExclusionDaysValue;
        if (appRatingConfiguration3 != null && (configuredLongExclusionDays = appRatingConfiguration3.getLongExclusionDays()) != null) {
            longExclusionDaysValue = configuredLongExclusionDays;
        }
        else {
            longExclusionDaysValue = 0;
        }
        this.longExclusionDays = longExclusionDaysValue;
        final AppRatingConfiguration appRatingConfiguration4 = this.appRatingConfiguration;
        Integer configuredMajorIncrement;
        int majorIncrementValue;
        if (appRatingConfiguration4 != null && (configuredMajorIncrement = appRatingConfiguration4.getMajorNumberIncrementForExclusion()) != null) {
            majorIncrementValue = configuredMajorIncrement;
        }
        else {
            majorIncrementValue = 0;
        }
        this.majorNumberIncrementForExclusion = majorIncrementValue;
        final AppRatingConfiguration appRatingConfiguration5 = this.appRatingConfiguration;
        Integer configuredDaysInUse;
        int daysInUseValue;
        if (appRatingConfiguration5 != null && (configuredDaysInUse = appRatingConfiguration5.getMinimalNumberOfDaysInUse()) != null) {
            daysInUseValue = configuredDaysInUse;
        }
        else {
            daysInUseValue = 0;
        }
        this.minimalNumberOfDaysInUse = daysInUseValue;
        final AppRatingConfiguration appRatingConfiguration6 = this.appRatingConfiguration;
        Integer configuredDaysFromLastCrash;
        int daysFromLastCrashValue;
        if (appRatingConfiguration6 != null && (configuredDaysFromLastCrash = appRatingConfiguration6.getMinimalNumberOfDaysFromLastCrash()) != null) {
            daysFromLastCrashValue = configuredDaysFromLastCrash;
        }
        else {
            daysFromLastCrashValue = 0;
        }
        this.minimalNumberOfDaysFromLastCrash = daysFromLastCrashValue;
        final AppRatingConfiguration appRatingConfiguration7 = this.appRatingConfiguration;
        Long configuredMinimalBalance;
        long minimalBalanceValue;
        if (appRatingConfiguration7 != null && (configuredMinimalBalance = appRatingConfiguration7.getMinimalBalance()) != null) {
            minimalBalanceValue = configuredMinimalBalance;
        }
        else {
            minimalBalanceValue = 0L;
        }
        this.minimalBalance = minimalBalanceValue;
        final AppRatingConfiguration appRatingConfiguration8 = this.appRatingConfiguration;
        // Uses the same zero fallback, written as a nested check, with noTickets as the default.
        int ticketsValue = noTickets;
        if (appRatingConfiguration8 != null) {
            final Integer configuredTickets = appRatingConfiguration8.getMinimalNumberOfTickets();
            if (configuredTickets != null) {
                ticketsValue = configuredTickets;
            }
        }
        this.minimalNumberOfTickets = ticketsValue;
        final AppRatingConfiguration appRatingConfiguration9 = this.appRatingConfiguration;
        List configuredStateIds;
        List stateIdsValue;
        if (appRatingConfiguration9 != null && (configuredStateIds = appRatingConfiguration9.getWhitelistedStateIds()) != null) {
            stateIdsValue = configuredStateIds;
        }
        else {
            // The empty-list fallback keeps the field non-null, so callers can test membership
            // without a null check.
            stateIdsValue = CollectionsKt.emptyList();
        }
        this.whitelistedStateIds = stateIdsValue;
        final AppRatingConfiguration appRatingConfiguration10 = this.appRatingConfiguration;
        List configuredBusinessPhases;
        List businessPhasesValue;
        if (appRatingConfiguration10 != null && (configuredBusinessPhases = appRatingConfiguration10.getWhitelistedBusinessPhases()) != null) {
            businessPhasesValue = configuredBusinessPhases;
        }
        else {
            // Business phases get the same empty-list fallback as the state ids.
            businessPhasesValue = CollectionsKt.emptyList();
        }
        this.whitelistedBusinessPhases = businessPhasesValue;
    }
    static {
        // The companion is built through the marker constructor, which passes null and then
        // delegates to the no-argument one.
        COMPANION = new Companion(null);
        STABLE_VERSION = 8;
    }
}
