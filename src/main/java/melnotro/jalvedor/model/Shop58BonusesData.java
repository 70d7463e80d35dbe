/*
 * Immutable value holding a bonuses response and an action. copy$default works out which
 * properties to keep from the source object and then delegates to copy, which checks for null
 * again and builds a new instance, so the source is never changed. Equality and hashing compare
 * both properties through their own equals and hashCode.
 */
package melnotro.jalvedor.model;

import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse;
import fortuna.core.jalvedor.ui.JalvedorAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a bonuses response with a JalvedorAction stored as bonusActionState. Both are required
 * non-null.
 */
public final class Shop58BonusesData {

    private final Shop58BonusesDataResponse shop58BonusesDataResponse;

    private final JalvedorAction bonusActionState;

    /**
     * The parameter is named jalvedorAction, but the null check reports "bonusActionState",
     * matching the field and the copy method.
     */
    public Shop58BonusesData(Shop58BonusesDataResponse shop58BonusesDataResponse, JalvedorAction jalvedorAction) {
        Intrinsics.checkNotNullParameter(shop58BonusesDataResponse, "shop58BonusesDataResponse");
        Intrinsics.checkNotNullParameter(jalvedorAction, "bonusActionState");
        this.shop58BonusesDataResponse = shop58BonusesDataResponse;
        this.bonusActionState = jalvedorAction;
    }

    // Set bits in i keep the current value of that property instead of the argument.
    public static /* synthetic */ Shop58BonusesData copy$default(Shop58BonusesData shop58BonusesData, Shop58BonusesDataResponse shop58BonusesDataResponse, JalvedorAction jalvedorAction, int i, Object obj) {
        // Example: copy$default(d, r, x, 2, null) takes the new response r and keeps d's own
        // action, ignoring x; with i = 0 both arguments are used as given, so a null one fails in
        // copy.
        if ((i & 1) != 0) {
            shop58BonusesDataResponse = shop58BonusesData.shop58BonusesDataResponse;
        }
        if ((i & 2) != 0) {
            jalvedorAction = shop58BonusesData.bonusActionState;
        }
        return shop58BonusesData.copy(shop58BonusesDataResponse, jalvedorAction);
    }

    /**
     * Repeats the constructor's null checks under the same names and never reads the receiver's
     * fields; keeping a current value is left to copy$default.
     */
    public final Shop58BonusesData copy(Shop58BonusesDataResponse shop58BonusesDataResponse, JalvedorAction jalvedorAction) {
        Intrinsics.checkNotNullParameter(shop58BonusesDataResponse, "shop58BonusesDataResponse");
        Intrinsics.checkNotNullParameter(jalvedorAction, "bonusActionState");
        return new Shop58BonusesData(shop58BonusesDataResponse, jalvedorAction);
    }

    public final JalvedorAction getBonusActionState() {
        return this.bonusActionState;
    }

    public final Shop58BonusesDataResponse getShop58BonusesDataResponse() {
        return this.shop58BonusesDataResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shop58BonusesData)) {
            return false;
        }
        Shop58BonusesData shop58BonusesData = (Shop58BonusesData) obj;
        if (!Intrinsics.areEqual(this.shop58BonusesDataResponse, shop58BonusesData.shop58BonusesDataResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.bonusActionState, shop58BonusesData.bonusActionState);
    }

    @Override
    public int hashCode() {
        // Computed as response*31 + action, both non-null by construction, so no null branch is
        // needed.
        return (this.shop58BonusesDataResponse.hashCode() * 31) + this.bonusActionState.hashCode();
    }

    @Override
    public String toString() {
        return "Shop58BonusesData(shop58BonusesDataResponse=" + this.shop58BonusesDataResponse + ", bonusActionState=" + this.bonusActionState + ")";
    }

}
