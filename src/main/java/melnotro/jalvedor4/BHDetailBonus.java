/*
 * Immutable record of a bonus: its name, a typeValue string and an optional BonusFlowTypeDto. All
 * three fields take part in equals, hashCode and toString.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedor.model.jalvedor.BonusFlowTypeDto;

import kotlin.jvm.internal.Intrinsics;

public final class BHDetailBonus {
    public final String name;
    public final String typeValue;
    /**
     * Nullable, unlike name and typeValue, which the constructor checks. equals compares it by
     * reference, and hashCode allows for null.
     */
    public final BonusFlowTypeDto type;

    public BHDetailBonus(String name, String typeValue, BonusFlowTypeDto type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(typeValue, "typeValue");
        this.name = name;
        this.typeValue = typeValue;
        this.type = type;
    }

    public final String getName() {
        return this.name;
    }

    public final BonusFlowTypeDto getType() {
        return this.type;
    }

    public final String getTypeValue() {
        return this.typeValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BHDetailBonus)) {
            return false;
        }
        BHDetailBonus other = (BHDetailBonus) obj;
        return !Intrinsics.areEqual(this.name, other.name) ? false : !Intrinsics.areEqual(this.typeValue, other.typeValue) ? false : this.type == other.type;
    }

    @Override
    public int hashCode() {
        int hashCode = ((this.name.hashCode() * 31) + this.typeValue.hashCode()) * 31;
        BonusFlowTypeDto type = this.type;
        // A null type adds 0, so a bonus without a type hashes as
        // 31*(31*hash(name)+hash(typeValue)).
        return hashCode + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return "BHDetailBonus(name=" + this.name + ", typeValue=" + this.typeValue + ", type=" + this.type + ")";
    }
}
