/*
 * SettingsData and SettingsWrapper are value types whose equality and hash cover all their fields.
 * Two wrappers with equal settings therefore compare equal and hash alike. The mask constructors
 * build defaults. A wrapper built with mask 1 holds SettingsData with all four stakes null,
 * ACCEPT_ALL, both toggles false and TWO digits, and SettingsRepositoryImpl starts from that
 * wrapper. SettingsWriter passes new wrappers to store.
 */
package melnotro.jalvedor;

import fortuna.core.numberFormat.presentation.FractionDigits;
import fortuna.core.settings.models.OddsChanges;

import app.result.ResultStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the current jalvedor settings. load returns the latest wrapper and store, from ResultStore,
 * replaces it.
 */
public interface SettingsRepository extends ResultStore {
    /**
     * Value object for jalvedor settings. The stake values and oddChanges may be null; only
     * extendedPrecisionDigits is rejected on null.
     */
    final class SettingsData {
        /**
         * null means no default stake is set; the defaults path leaves it null.
         */
        public final Double defaultStake;
        /**
         * The primary constructor rejects null here. The mask constructor avoids that by
         * substituting TWO when bit 128 is set.
         */
        public final FractionDigits extendedPrecisionDigits;
        public final boolean isAdvancedCalcEnabled;
        public final boolean isAdvancedLegsEnabled;
        /**
         * With bit 16 set, the mask constructor substitutes ACCEPT_ALL.
         */
        public final OddsChanges oddChanges;
        /**
         * Three preset stake amounts, each possibly null. Nothing here enforces that min is at
         * most mid and mid is at most max.
         */
        public final Double predefinedMax;
        public final Double predefinedMid;
        public final Double predefinedMin;

        /**
         * Only extendedPrecisionDigits is checked, and the check runs before any field is set.
         * Every other argument is stored exactly as given.
         */
        public SettingsData(Double defaultStake, Double predefinedMin, Double predefinedMid, Double predefinedMax, OddsChanges oddChanges, boolean isAdvancedLegsEnabled, boolean isAdvancedCalcEnabled, FractionDigits extendedPrecisionDigits) {
            Intrinsics.checkNotNullParameter(extendedPrecisionDigits, "extendedPrecisionDigits");
            this.defaultStake = defaultStake;
            this.predefinedMin = predefinedMin;
            this.predefinedMid = predefinedMid;
            this.predefinedMax = predefinedMax;
            this.oddChanges = oddChanges;
            this.isAdvancedLegsEnabled = isAdvancedLegsEnabled;
            this.isAdvancedCalcEnabled = isAdvancedCalcEnabled;
            this.extendedPrecisionDigits = extendedPrecisionDigits;
        }

        // Uses the default value for every parameter whose bit is set in mask.
        public SettingsData(Double defaultStake, Double predefinedMin, Double predefinedMid, Double predefinedMax, OddsChanges oddChanges, boolean isAdvancedLegsEnabled, boolean isAdvancedCalcEnabled, FractionDigits extendedPrecisionDigits, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2, 4 and 8 null the four stakes. Bit 16 selects ACCEPT_ALL, bits 32 and 64
            // clear the two toggles, and bit 128 selects TWO. Bit 64 is tested the other way round
            // but has the same effect. For example, mask 255 applies all eight defaults, while
            // mask 16 keeps the given stakes and forces ACCEPT_ALL. Bits above 128 change nothing.
            this((mask &  1) != 0 ? null : defaultStake, (mask &  2) != 0 ? null : predefinedMin, (mask &  4) != 0 ? null : predefinedMid, (mask &  8) != 0 ? null : predefinedMax, (mask & 16) != 0 ? OddsChanges.ACCEPT_ALL : oddChanges, (mask & 32) != 0 ? false : isAdvancedLegsEnabled, (mask & 64) == 0 ? isAdvancedCalcEnabled : false, (mask & 128) != 0 ? FractionDigits.TWO : extendedPrecisionDigits);
        }

        public final Double getDefaultStake() {
            return this.defaultStake;
        }

        public final FractionDigits getExtendedPrecisionDigits() {
            return this.extendedPrecisionDigits;
        }

        public final OddsChanges getOddChanges() {
            return this.oddChanges;
        }

        public final Double getPredefinedMax() {
            return this.predefinedMax;
        }

        public final Double getPredefinedMid() {
            return this.predefinedMid;
        }

        public final Double getPredefinedMin() {
            return this.predefinedMin;
        }

        public final boolean isAdvancedCalcEnabled() {
            return this.isAdvancedCalcEnabled;
        }

        public final boolean isAdvancedLegsEnabled() {
            return this.isAdvancedLegsEnabled;
        }

        /**
         * Compares all eight fields. The Double stakes use areEqual, which treats two nulls as
         * equal and otherwise follows Double.equals, so 0.0 and -0.0 differ while NaN equals NaN.
         * The enums compare by identity.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsData)) {
                return false;
            }
            SettingsData other = (SettingsData) o;
            return Intrinsics.areEqual(this.defaultStake, other.defaultStake)
                    && Intrinsics.areEqual(this.predefinedMin, other.predefinedMin)
                    && Intrinsics.areEqual(this.predefinedMid, other.predefinedMid)
                    && Intrinsics.areEqual(this.predefinedMax, other.predefinedMax)
                    && this.oddChanges == other.oddChanges
                    && this.isAdvancedLegsEnabled == other.isAdvancedLegsEnabled
                    && this.isAdvancedCalcEnabled == other.isAdvancedCalcEnabled
                    && this.extendedPrecisionDigits == other.extendedPrecisionDigits;
        }

        /**
         * Combines the same eight fields as equals with the multiplier 31. A null counts as 0 and
         * a boolean as 1 or 0, so equal objects get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = this.defaultStake == null ? 0 : this.defaultStake.hashCode();
            result = result * 31 + (this.predefinedMin == null ? 0 : this.predefinedMin.hashCode());
            result = result * 31 + (this.predefinedMid == null ? 0 : this.predefinedMid.hashCode());
            result = result * 31 + (this.predefinedMax == null ? 0 : this.predefinedMax.hashCode());
            result = result * 31 + (this.oddChanges == null ? 0 : this.oddChanges.hashCode());
            result = result * 31 + (this.isAdvancedLegsEnabled ? 1 : 0);
            result = result * 31 + (this.isAdvancedCalcEnabled ? 1 : 0);
            // Hashed without a null check because the constructor forbids null here.
            return result * 31 + this.extendedPrecisionDigits.hashCode();
        }

        @Override
        public String toString() {
            return "SettingsData(defaultStake=" + this.defaultStake + ", predefinedMin=" + this.predefinedMin + ", predefinedMid=" + this.predefinedMid
                    + ", predefinedMax=" + this.predefinedMax + ", oddChanges=" + this.oddChanges + ", isAdvancedLegsEnabled=" + this.isAdvancedLegsEnabled
                    + ", isAdvancedCalcEnabled=" + this.isAdvancedCalcEnabled + ", extendedPrecisionDigits=" + this.extendedPrecisionDigits + ")";
        }
    }

    /**
     * Non-null holder for one SettingsData. It is the value load returns and the state
     * SettingsRepositoryImpl keeps.
     */
    final class SettingsWrapper {
        public final SettingsData settings;

        public SettingsWrapper(SettingsData settingsData) {
            Intrinsics.checkNotNullParameter(settingsData, "settings");
            this.settings = settingsData;
        }

        // Uses default settings when bit 1 is set in mask.
        public SettingsWrapper(SettingsData settingsData, int mask, DefaultConstructorMarker marker) {
            // The defaults use mask 255, so all eight SettingsData defaults apply and the null
            // arguments are replaced. With bit 1 clear, settingsData must be non-null or the
            // primary constructor throws.
            this((mask &  1) != 0 ? new SettingsData(null, null, null, null, null, false, false, null, 255, null) : settingsData);
        }

        public final SettingsData getSettings() {
            return this.settings;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsWrapper)) {
                return false;
            }
            SettingsWrapper other = (SettingsWrapper) o;
            // Delegates to SettingsData.equals, so two wrappers are equal exactly when their
            // settings are.
            return Intrinsics.areEqual(this.settings, other.settings);
        }

        @Override
        public int hashCode() {
            // No null check is needed because the constructor guarantees that settings is
            // non-null.
            return this.settings.hashCode();
        }

        @Override
        public String toString() {
            // The label reads Settings, not SettingsWrapper, so that is the name text output
            // shows.
            return "Settings(settings=" + this.settings + ")";
        }
    }

    /**
     * Returns the wrapper held now; SettingsReader calls this on every read.
     */
    SettingsWrapper load();
}
