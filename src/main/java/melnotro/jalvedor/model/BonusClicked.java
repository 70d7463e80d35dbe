/*
 * Immutable value recording a clicked bonus with its identifiers, price, type strings, a
 * detail-only flag, the tab it came from and an optional detail action. Only bonusDefinitionId and
 * bonusTab must be non-null. Equality, hashing and the string form cover every field, so two
 * clicks match only when all of their fields match.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

public final class BonusClicked {
    public final String bonusDefinitionId;
    public final String bonusId;
    public final double price;
    public final String eligibilityType;
    public final String bonusType;
    public final boolean isDetailOnly;
    public final fortuna.core.jalvedor.ui.BonusTab bonusTab;
    public final fortuna.core.jalvedor.ui.BonusDetailActionType detailActionType;

    /**
     * Passing null for str or bonusTab throws at once from the Intrinsics checks; str2, str3, str4
     * and bonusDetailActionType are stored as given, null included.
     */
    public BonusClicked(String str, String str2, double d, String str3, String str4, boolean z, fortuna.core.jalvedor.ui.BonusTab bonusTab, fortuna.core.jalvedor.ui.BonusDetailActionType bonusDetailActionType) {
        Intrinsics.checkNotNullParameter(str, "bonusDefinitionId");
        Intrinsics.checkNotNullParameter(bonusTab, "bonusTab");
        this.bonusDefinitionId = str;
        this.bonusId = str2;
        this.price = d;
        this.eligibilityType = str3;
        this.bonusType = str4;
        this.isDetailOnly = z;
        this.bonusTab = bonusTab;
        this.detailActionType = bonusDetailActionType;
    }

    public final String getBonusDefinitionId() {
        return this.bonusDefinitionId;
    }

    public final String getBonusId() {
        return this.bonusId;
    }

    public final fortuna.core.jalvedor.ui.BonusTab getBonusTab() {
        return this.bonusTab;
    }

    public final String getBonusType() {
        return this.bonusType;
    }

    public final fortuna.core.jalvedor.ui.BonusDetailActionType getDetailActionType() {
        return this.detailActionType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BonusClicked)) {
            return false;
        }
        BonusClicked bonusClicked = (BonusClicked) obj;
        // Price is compared with Double.compare, so NaN equals NaN but 0.0 and -0.0 differ, which
        // matches Double.hashCode. The two enum fields compare by identity, and nullable strings
        // go through areEqual, where two nulls are equal.
        return Intrinsics.areEqual(this.bonusDefinitionId, bonusClicked.bonusDefinitionId) && Intrinsics.areEqual(this.bonusId, bonusClicked.bonusId) && Double.compare(this.price, bonusClicked.price) == 0 && Intrinsics.areEqual(this.eligibilityType, bonusClicked.eligibilityType) && Intrinsics.areEqual(this.bonusType, bonusClicked.bonusType) && this.isDetailOnly == bonusClicked.isDetailOnly && this.bonusTab == bonusClicked.bonusTab && this.detailActionType == bonusClicked.detailActionType;
    }

    public final String getEligibilityType() {
        return this.eligibilityType;
    }

    public final double getPrice() {
        return this.price;
    }

    public final boolean isDetailOnly() {
        return this.isDetailOnly;
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null nullable field adds 0 and
     * isDetailOnly adds 1 or 0. For example, with bonusId null the first steps are (h*31 + 0)*31 +
     * Double.hashCode(price), where h is the hash of bonusDefinitionId. bonusDefinitionId and
     * bonusTab are dereferenced directly because the constructor has already rejected null for
     * them.
     */
    public int hashCode() {
        int hashCode = this.bonusDefinitionId.hashCode() * 31;
        String str = this.bonusId;
        int hashCode1 = (((hashCode + (str == null ? 0 : str.hashCode())) * 31) + Double.hashCode(this.price)) * 31;
        String eligibility = this.eligibilityType;
        int hashCode2 = (hashCode1 + (eligibility == null ? 0 : eligibility.hashCode())) * 31;
        String str2 = this.bonusType;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        int i = this.isDetailOnly ? 1 : 0;
        int hashCode4 = (((hashCode3 + i) * 31) + this.bonusTab.hashCode()) * 31;
        fortuna.core.jalvedor.ui.BonusDetailActionType bonusDetailActionType = this.detailActionType;
        return hashCode4 + (bonusDetailActionType != null ? bonusDetailActionType.hashCode() : 0);
    }

    /**
     * Null fields print as "null", and the price uses Java's default double-to-string form.
     */
    public String toString() {
        String str = this.bonusDefinitionId;
        String str2 = this.bonusId;
        double d = this.price;
        String str3 = this.eligibilityType;
        String str4 = this.bonusType;
        boolean z = this.isDetailOnly;
        fortuna.core.jalvedor.ui.BonusTab bonusTab = this.bonusTab;
        fortuna.core.jalvedor.ui.BonusDetailActionType bonusDetailActionType = this.detailActionType;
        return "BonusClicked(bonusDefinitionId=" + str + ", bonusId=" + str2 + ", price=" + d + ", eligibilityType=" + str3 + ", bonusType=" + str4 + ", isDetailOnly=" + z + ", bonusTab=" + bonusTab + ", detailActionType=" + bonusDetailActionType + ")";
    }
}
