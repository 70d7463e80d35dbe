/*
 * Immutable value describing one bonus entry for display. The constructor checks the required
 * references and the getters return them as stored. equals, hashCode and toString cover all eight
 * fields, including the click callback, so two entries match only when every field, handler
 * included, matches. bonusId and eligibilityType are the only reference fields allowed to be null.
 */
package melnotro.jalvedor.ui;

import fortuna.core.jalvedor.model.jalvedor.EligibilityType;
import fortuna.core.jalvedor.ui.JalvedorAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BonusItemState {
    private final JalvedorAction actionState;
    private final String bonusDefinitionId;
    private final String bonusId;
    private final EligibilityType eligibilityType;
    private final int icon;
    private final Function0 onBonusDetailClicked;
    private final String subtitle;
    private final String title;

    /**
     * Null checks run before any field is set, so a null title, subtitle, definition id, action or
     * callback throws and no object is built. The action's check reports the name "actionState",
     * the field's name, not the parameter's.
     */
    public BonusItemState(String bonusId, String bonusDefinitionId, int icon, String title, String subtitle, JalvedorAction jalvedorAction, EligibilityType eligibilityType, Function0 onBonusDetailClicked) {
        Intrinsics.checkNotNullParameter(bonusDefinitionId, "bonusDefinitionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(jalvedorAction, "actionState");
        Intrinsics.checkNotNullParameter(onBonusDetailClicked, "onBonusDetailClicked");
        this.bonusId = bonusId;
        this.bonusDefinitionId = bonusDefinitionId;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.actionState = jalvedorAction;
        this.eligibilityType = eligibilityType;
        this.onBonusDetailClicked = onBonusDetailClicked;
    }

    public final JalvedorAction getActionState() {
        return this.actionState;
    }

    public final String getBonusId() {
        return this.bonusId;
    }

    public final String getBonusDefinitionId() {
        return this.bonusDefinitionId;
    }

    public final EligibilityType getEligibilityType() {
        return this.eligibilityType;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Function0 getOnBonusDetailClicked() {
        return this.onBonusDetailClicked;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BonusItemState)) {
            return false;
        }
        BonusItemState bonusItem2 = (BonusItemState) obj;
        // The callback is compared through its own equals, so unless it overrides equals, two
        // entries built with separate lambda instances are unequal even when all visible data
        // matches. eligibilityType is compared by reference (==).
        return Intrinsics.areEqual(this.bonusId, bonusItem2.bonusId) && Intrinsics.areEqual(this.bonusDefinitionId, bonusItem2.bonusDefinitionId) && this.icon == bonusItem2.icon && Intrinsics.areEqual(this.title, bonusItem2.title) && Intrinsics.areEqual(this.subtitle, bonusItem2.subtitle) && Intrinsics.areEqual(this.actionState, bonusItem2.actionState) && this.eligibilityType == bonusItem2.eligibilityType && Intrinsics.areEqual(this.onBonusDetailClicked, bonusItem2.onBonusDetailClicked);
    }

    public int hashCode() {
        String bonusId = this.bonusId;
        // Fields are folded with the usual multiply-by-31 scheme in the same order as equals, and
        // a null bonusId adds 0. Only the two nullable fields get null guards, because the
        // constructor rejects null for the rest.
        int hashCode = (((((((((((bonusId == null ? 0 : bonusId.hashCode()) * 31) + this.bonusDefinitionId.hashCode()) * 31) + this.icon) * 31) + this.title.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.actionState.hashCode()) * 31;
        EligibilityType eligibilityType = this.eligibilityType;
        // A null eligibilityType adds 0 before the last multiply, mirroring the bonusId guard.
        return ((hashCode + (eligibilityType != null ? eligibilityType.hashCode() : 0)) * 31) + this.onBonusDetailClicked.hashCode();
    }

    public String toString() {
        // The text is labelled "BonusItem", so log lines show that name.
        return "BonusItem(bonusId=" + this.bonusId + ", bonusDefinitionId=" + this.bonusDefinitionId + ", icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle + ", actionState=" + this.actionState + ", eligibilityType=" + this.eligibilityType + ", onBonusDetailClicked=" + this.onBonusDetailClicked + ")";
    }
}
