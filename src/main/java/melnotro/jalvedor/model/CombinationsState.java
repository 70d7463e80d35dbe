/*
 * Immutable holder for a combinations view: a title, a tab list with the selected tab, a group
 * list, two display strings, two view flags and three callbacks, one taking no argument and two
 * taking one. The constructor rejects null for every reference argument, so every getter returns a
 * non-null value. Equality and hashing cover all eleven fields, callbacks included, so two states
 * built with different callback objects are unequal unless those objects' own equals says
 * otherwise. onStakeChange has no getter and shows up only in equals, hashCode and toString.
 */
package melnotro.jalvedor.model;

import fortuna.feature.jalvedor.presentation.CombinationsTab;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CombinationsState {

    private final String title;

    /**
     * Raw List, so the element type is not fixed here; equality relies on the elements' own
     * equals.
     */
    private final List tabs;

    private final CombinationsTab selectedTab;

    private final List groups;

    private final String groupText;

    private final String combinationText;

    private final boolean displayMoreAdvancedView;

    private final boolean isExpanded;

    /**
     * Zero-argument callback, stored as given and handed out through getOnHideShowClicked.
     */
    private final Function0 onHideShowClicked;

    private final Function1 onCheckboxChange;
    /**
     * Unlike the other callbacks, this one has no getter.
     */
    private final Function1 onStakeChange;

    /**
     * Every reference argument is checked before any field is assigned, so a null throws before a
     * partly built object exists; the two booleans need no check.
     */
    public CombinationsState(String title, List tabs, CombinationsTab selectedTab, List groups, String groupText, String combinationText, boolean displayMoreAdvancedView, boolean isExpanded, Function0 onHideShowClicked,
                             Function1 onCheckboxChange, Function1 onStakeChange) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(groupText, "groupText");
        Intrinsics.checkNotNullParameter(combinationText, "combinationText");
        Intrinsics.checkNotNullParameter(onHideShowClicked, "onHideShowClicked");
        Intrinsics.checkNotNullParameter(onCheckboxChange, "onCheckboxChange");
        Intrinsics.checkNotNullParameter(onStakeChange, "onStakeChange");
        this.title = title;
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.groups = groups;
        this.groupText = groupText;
        this.combinationText = combinationText;
        this.displayMoreAdvancedView = displayMoreAdvancedView;
        this.isExpanded = isExpanded;
        this.onHideShowClicked = onHideShowClicked;
        this.onCheckboxChange = onCheckboxChange;
        this.onStakeChange = onStakeChange;
    }

    public final String getCombinationText() {
        return this.combinationText;
    }

    public final boolean getDisplayMoreAdvancedView() {
        return this.displayMoreAdvancedView;
    }

    public final String getGroupText() {
        return this.groupText;
    }

    public final List getGroups() {
        return this.groups;
    }

    public final Function1 getOnCheckboxChange() {
        return this.onCheckboxChange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinationsState)) {
            return false;
        }
        CombinationsState combinationsState = (CombinationsState) obj;
        if (!Intrinsics.areEqual(this.title, combinationsState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabs, combinationsState.tabs)) {
            return false;
        }
        // selectedTab is compared by reference, not through areEqual, so two distinct
        // CombinationsTab objects with equal content still make the states unequal.
        if (this.selectedTab != combinationsState.selectedTab) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groups, combinationsState.groups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupText, combinationsState.groupText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.combinationText, combinationsState.combinationText)) {
            return false;
        }
        if (this.displayMoreAdvancedView != combinationsState.displayMoreAdvancedView) {
            return false;
        }
        if (this.isExpanded != combinationsState.isExpanded) {
            return false;
        }
        // The callbacks take part in equality, so rebuilding a state with fresh callback objects
        // usually yields a state that is not equal to the old one.
        if (!Intrinsics.areEqual(this.onHideShowClicked, combinationsState.onHideShowClicked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCheckboxChange, combinationsState.onCheckboxChange)) {
            return false;
        }
        return Intrinsics.areEqual(this.onStakeChange, combinationsState.onStakeChange);
    }

    public final Function0 getOnHideShowClicked() {
        return this.onHideShowClicked;
    }

    public final CombinationsTab getSelectedTab() {
        return this.selectedTab;
    }

    public final List getTabs() {
        return this.tabs;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as in equals, each step multiplying by 31 with int
        // overflow wrapping. A boolean adds 1 or 0 and is then multiplied by 31 four times by the
        // end, so displayMoreAdvancedView = true adds 923521 (31^4) to the result.
        int hashCode = ((((((((((((this.title.hashCode() * 31) + this.tabs.hashCode()) * 31) + this.selectedTab.hashCode()) * 31) + this.groups.hashCode()) * 31) + this.groupText.hashCode()) * 31) + this.combinationText.hashCode()) * 31) + (this.displayMoreAdvancedView ? 1 : 0)) * 31;
        boolean expanded = this.isExpanded;
        if (expanded) {
            expanded = true;
        }
        // isExpanded ends up multiplied by 31 three more times, so true adds 29791 (31^3); the
        // callbacks' own hashCode values are folded in last.
        return ((((((hashCode + (expanded ? 1 : 0)) * 31) + this.onHideShowClicked.hashCode()) * 31) + this.onCheckboxChange.hashCode()) * 31) + this.onStakeChange.hashCode();
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    @Override
    public String toString() {
        String title = this.title;
        List tabs = this.tabs;
        CombinationsTab selectedTab = this.selectedTab;
        List groups = this.groups;
        String groupText = this.groupText;
        String combinationText = this.combinationText;
        boolean displayMoreAdvancedView = this.displayMoreAdvancedView;
        boolean isExpanded = this.isExpanded;
        Function0 onHideShowClicked = this.onHideShowClicked;
        Function1 onCheckboxChange = this.onCheckboxChange;
        Function1 onStakeChange = this.onStakeChange;
        // Prints all eleven fields in declaration order; the callbacks appear through their own
        // toString.
        return "CombinationsState(title=" + title + ", tabs=" + tabs + ", selectedTab=" + selectedTab + ", groups=" + groups + ", groupText=" + groupText + ", combinationText=" + combinationText + ", displayMoreAdvancedView=" + displayMoreAdvancedView + ", isExpanded=" + isExpanded + ", onHideShowClicked=" + onHideShowClicked + ", onCheckboxChange=" + onCheckboxChange + ", onStakeChange=" + onStakeChange + ")";
    }

}
