/*
 * Holds one bet selection's parameters as an immutable value: tip id, name, numeric value, info
 * text and market id. Equality, hashing and toString cover all five fields, and the mask
 * constructor lets callers fall back to empty strings and 0.0 field by field.
 */
package odds.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OddBetParams {
    public final String tipId;

    public final String name;

    public final double value;

    public final String info;

    public final String marketId;

    /**
     * All four strings must be non-null; value may be any double.
     */
    public OddBetParams(String tipId, String name, double value, String info, String marketId) {
        Intrinsics.checkNotNullParameter(tipId, "tipId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        this.tipId = tipId;
        this.name = name;
        this.value = value;
        this.info = info;
        this.marketId = marketId;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getMarketId() {
        return this.marketId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTipId() {
        return this.tipId;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddBetParams)) {
            return false;
        }
        OddBetParams oddBetParams = (OddBetParams) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (!Intrinsics.areEqual(this.tipId, oddBetParams.tipId) || !Intrinsics.areEqual(this.name, oddBetParams.name) || Double.compare(this.value, oddBetParams.value) != 0 || !Intrinsics.areEqual(this.info, oddBetParams.info) || !Intrinsics.areEqual(this.marketId, oddBetParams.marketId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes in declaration order with multiplier 31, over the same fields
        // equals compares.
        return (((((((this.tipId.hashCode() * 31) + this.name.hashCode()) * 31) + Double.hashCode(this.value)) * 31) + this.info.hashCode()) * 31) + this.marketId.hashCode();
    }

    @Override
    public String toString() {
        return "OddBetParams(tipId=" + this.tipId + ", name=" + this.name + ", value=" + this.value + ", info=" + this.info + ", marketId=" + this.marketId + ")";
    }

    public OddBetParams(String tipId, String name, double value, String info, String marketId, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit replaces one argument with its default: 1 tipId, 2 name, 4 value, 8 info,
        // 16 marketId. For example, mask 5 keeps name, info and marketId but sets tipId to "" and
        // value to 0.0.
        this((defaultsMask & 1) != 0 ? "" : tipId, (defaultsMask & 2) != 0 ? "" : name, (defaultsMask & 4) != 0 ? 0.0d : value, (defaultsMask & 8) != 0 ? "" : info, (defaultsMask & 16) != 0 ? "" : marketId);
    }

    /** Empty parameters: no tip, name, info or market, and value 0.0. */
    public OddBetParams() {
        this("", "", 0.0d, "", "");
    }
}
