/*
 * Holds a visibility flag, a section name and a raw list of marathons for a list widget. The
 * primary constructor rejects a null name or list. The mask constructor swaps in defaults and then
 * delegates to it, so a null passes only when its bit replaces it.
 */
package melnotro.uistate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MarathonListState {
    private final boolean widgetVisible;
    private final String sectionName;
    private final List marathons;

    /**
     * Throws, naming the parameter, if sectionName or marathons is null. widgetVisible needs no
     * check because it is a primitive.
     */
    public MarathonListState(boolean widgetVisible, String sectionName, List marathons) {
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(marathons, "marathons");
        this.widgetVisible = widgetVisible;
        this.sectionName = sectionName;
        this.marathons = marathons;
    }

    /**
     * Each set bit in mask swaps that argument for a default and ignores the passed value. Bit 1
     * makes widgetVisible false, bit 2 makes sectionName the empty string, and bit 4 makes
     * marathons emptyList(). Example: mask 6 keeps only the passed widgetVisible.
     */
    public MarathonListState(boolean widgetVisible, String sectionName, List marathons, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : widgetVisible,
                (mask & 2) != 0 ? "" : sectionName,
                (mask & 4) != 0 ? CollectionsKt.emptyList() : marathons
        );
    }

    public final List getMarathons() {
        return this.marathons;
    }

    public final String getSectionName() {
        return this.sectionName;
    }

    public final boolean isWidgetVisible() {
        return this.widgetVisible;
    }

    /**
     * Compares the boolean first, so a visibility mismatch returns before any string or list
     * comparison.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarathonListState)) {
            return false;
        }
        MarathonListState marathonListState = (MarathonListState) other;
        return this.widgetVisible == marathonListState.widgetVisible
                && Intrinsics.areEqual(this.sectionName, marathonListState.sectionName)
                && Intrinsics.areEqual(this.marathons, marathonListState.marathons);
    }

    /**
     * Example: visible true, an empty name and an empty list give ((1 × 31 + 0) × 31) + 1 = 962.
     */
    public int hashCode() {
        int hashCode = this.widgetVisible ? 1 : 0;

        return (((hashCode * 31) + this.sectionName.hashCode()) * 31) + this.marathons.hashCode();
    }

    /**
     * The label prints the flag as isWidgetVisible, while the field is named widgetVisible.
     */
    public String toString() {
        return "MarathonListState(isWidgetVisible=" + this.widgetVisible + ", sectionName=" + this.sectionName + ", marathons=" + this.marathons + ")";
    }
}
