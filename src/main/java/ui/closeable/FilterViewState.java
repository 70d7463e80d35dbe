/*
 * Holds the immutable state of a filter screen: its title, the clear-filters label, optional sales
 * channel tabs, the filter types, the apply button and whether a filter is applied. All fields are
 * set once in the constructor. Equality, hashing and toString cover all six, and the mask
 * constructor can replace the sales channel tabs with null.
 */
package ui.closeable;

import fortuna.core.compose.ui.ods.ButtonState;
import fortuna.core.filter.presentation.FilterType;
import melnotro.chip.TabState;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterViewState {

    public final String title;

    public final String clearFiltersTitle;

    public final ImmutableList<TabState> salesChannelsFilter;

    public final ImmutableList<FilterType> filterTypes;

    public final ButtonState apply;

    public final boolean isFilterApplied;

    /**
     * Every reference argument except salesChannelsFilter is checked for null; salesChannelsFilter
     * alone may be null, which equals and hashCode handle.
     */
    public FilterViewState(String title, String clearFiltersTitle, ImmutableList<TabState> salesChannelsFilter, ImmutableList<FilterType> filterTypes, ButtonState apply, boolean isFilterApplied) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearFiltersTitle, "clearFiltersTitle");
        Intrinsics.checkNotNullParameter(filterTypes, "filterTypes");
        Intrinsics.checkNotNullParameter(apply, "apply");
        this.title = title;
        this.clearFiltersTitle = clearFiltersTitle;
        this.salesChannelsFilter = salesChannelsFilter;
        this.filterTypes = filterTypes;
        this.apply = apply;
        this.isFilterApplied = isFilterApplied;
    }

    public final ButtonState getApply() {
        return this.apply;
    }

    public final String getClearFiltersTitle() {
        return this.clearFiltersTitle;
    }

    public final ImmutableList<TabState> getSalesChannelsFilter() {
        return this.salesChannelsFilter;
    }

    public final ImmutableList<FilterType> getFilterTypes() {
        return this.filterTypes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isFilterApplied() {
        return this.isFilterApplied;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterViewState)) {
            return false;
        }
        FilterViewState filterViewState = (FilterViewState) obj;
        // The boolean is compared last, after the five references; states that differ only in
        // isFilterApplied are not equal.
        if (!Intrinsics.areEqual(this.title, filterViewState.title) || !Intrinsics.areEqual(this.clearFiltersTitle, filterViewState.clearFiltersTitle) || !Intrinsics.areEqual(this.salesChannelsFilter, filterViewState.salesChannelsFilter) || !Intrinsics.areEqual(this.filterTypes, filterViewState.filterTypes) || !Intrinsics.areEqual(this.apply, filterViewState.apply) || this.isFilterApplied != filterViewState.isFilterApplied) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31; a null salesChannelsFilter
        // counts as 0.
        int hashCode = ((this.title.hashCode() * 31) + this.clearFiltersTitle.hashCode()) * 31;
        ImmutableList salesChannels = this.salesChannelsFilter;
        int hashCode2 = (((((hashCode + (salesChannels == null ? 0 : salesChannels.hashCode())) * 31) + this.filterTypes.hashCode()) * 31) + this.apply.hashCode()) * 31;
        boolean filterApplied = this.isFilterApplied;
        // The flag adds 1 when true and 0 when false, so two otherwise identical states differ in
        // hash by exactly 1.
        int i = filterApplied ? 1 : 0;
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "FilterViewState(title=" + this.title + ", clearFiltersTitle=" + this.clearFiltersTitle + ", salesChannelsFilter=" + this.salesChannelsFilter + ", filterTypes=" + this.filterTypes + ", apply=" + this.apply + ", isFilterApplied=" + this.isFilterApplied + ")";
    }

    public FilterViewState(String title, String clearFiltersTitle, ImmutableList<TabState> salesChannelsFilter, ImmutableList<FilterType> filterTypes, ButtonState apply, boolean isFilterApplied, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 4 of the mask has an effect, replacing salesChannelsFilter with null. All other
        // arguments pass through unchanged, so mask 4 with any list gives a state without sales
        // channel tabs.
        this(title, clearFiltersTitle, (defaultsMask & 4) != 0 ? null : salesChannelsFilter, filterTypes, apply, isFilterApplied);
    }
}
