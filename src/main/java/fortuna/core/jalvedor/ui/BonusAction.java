/*
 * Defines the two kinds of bonus-area item as value types that carry their own click callback.
 * BonusButton holds a title, a BonusButtonType and the callback. BonusToggle holds its current
 * value, an enabled flag and the callback. In both, equality and hashing include the callback
 * object, so two items that look the same on screen compare equal only when their callbacks do.
 */
package fortuna.core.jalvedor.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items for the bonus area of the jalvedor: a button or a toggle, each with its click callback.
 */
public interface BonusAction {

    public static final class BonusButton implements BonusAction {
        public final String title;
        public final BonusButtonType bonusButtonType;
        public final kotlin.jvm.functions.Function0 onClick;

        public BonusButton(String title, BonusButtonType bonusButtonType, kotlin.jvm.functions.Function0 onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(bonusButtonType, "bonusButtonType");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.title = title;
            this.bonusButtonType = bonusButtonType;
            this.onClick = onClick;
        }

        public final BonusButtonType getBonusButtonType() {
            return this.bonusButtonType;
        }

        public final kotlin.jvm.functions.Function0 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BonusButton)) {
                return false;
            }
            BonusButton bonusButton = (BonusButton) obj;
            // bonusButtonType is compared by reference with !=, while title and onClick go through
            // areEqual, which calls equals; a lambda's equals is usually identity, so a rebuilt
            // callback makes two otherwise identical buttons unequal.
            if (!Intrinsics.areEqual(this.title, bonusButton.title) || this.bonusButtonType != bonusButton.bonusButtonType || !Intrinsics.areEqual(this.onClick, bonusButton.onClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Every field is non-null after the constructor checks, so the fold needs no null
            // handling.
            return (((this.title.hashCode() * 31) + this.bonusButtonType.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            return "BonusButton(title=" + this.title + ", bonusButtonType=" + this.bonusButtonType + ", onClick=" + this.onClick + ")";
        }
    }

    public static final class BonusToggle implements BonusAction {
        public final boolean value;
        public final boolean enabled;
        public final kotlin.jvm.functions.Function0 onClick;

        public BonusToggle(boolean value, boolean enabled, kotlin.jvm.functions.Function0 onClick) {
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.value = value;
            this.enabled = enabled;
            this.onClick = onClick;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final kotlin.jvm.functions.Function0 getOnClick() {
            return this.onClick;
        }

        public final boolean getValue() {
            return this.value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BonusToggle)) {
                return false;
            }
            BonusToggle bonusToggle = (BonusToggle) obj;
            // The comparison follows the same field order as the hash fold below: value, enabled,
            // then onClick.
            if (this.value != bonusToggle.value || this.enabled != bonusToggle.enabled || !Intrinsics.areEqual(this.onClick, bonusToggle.onClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int valueHash = this.value ? 1 : 0;
            int enabledHash = this.enabled ? 1 : 0;
            // Booleans count as 1 or 0: value true and enabled false with a callback hash h give
            // (1*31+0)*31+h = 961+h.
            return (((valueHash * 31) + enabledHash) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            return "BonusToggle(value=" + this.value + ", enabled=" + this.enabled + ", onClick=" + this.onClick + ")";
        }
    }
}
