/*
 * Immutable snapshot of the top-bettors screen: time filter, filter button state, loading marker,
 * bettor list, an optional current bettor with its index, and the isJalvedorFabVisible flag.
 * Equality and hashing cover all seven fields. A new snapshot that differs in any one of them,
 * including the current row's callback, compares unequal.
 */
package evlafen.presentation;

import fortuna.feature.evlaFen.presentation.Loading;

import melnotro.filter.FilterButtonState;
import melnotro.timefilter.TimeFilterState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class TopBettorsUiState {
    public final TimeFilterState timeFilter;
    public final FilterButtonState filterButtonState;
    public final Loading loading;
    public final ImmutableList list;
    public final TopBettorUi currentTopBettorUi;
    public final Integer currentTopBettorIndex;
    public final boolean isJalvedorFabVisible;

    public TopBettorsUiState(
        TimeFilterState timeFilter,
        FilterButtonState filterButtonState,
        Loading loading,
        ImmutableList list,
        TopBettorUi currentTopBettorUi,
        Integer currentTopBettorIndex,
        boolean jalvedorFabVisible
    ) {
        // Only timeFilter, filterButtonState and list are checked. loading, currentTopBettorUi and
        // currentTopBettorIndex may each be null, and nothing ties the bettor to its index, so
        // either can be set without the other.
        Intrinsics.checkNotNullParameter(timeFilter, "timeFilter");
        Intrinsics.checkNotNullParameter(filterButtonState, "filterButtonState");
        Intrinsics.checkNotNullParameter(list, "list");

        this.timeFilter = timeFilter;
        this.filterButtonState = filterButtonState;
        this.loading = loading;
        this.list = list;
        this.currentTopBettorUi = currentTopBettorUi;
        this.currentTopBettorIndex = currentTopBettorIndex;
        // The constructor parameter jalvedorFabVisible is stored under the field name
        // isJalvedorFabVisible.
        this.isJalvedorFabVisible = jalvedorFabVisible;
    }

    public final TimeFilterState getTimeFilter() {
        return timeFilter;
    }

    public final FilterButtonState getFilterButtonState() {
        return filterButtonState;
    }

    public final Loading getLoading() {
        return loading;
    }

    public final ImmutableList getList() {
        return list;
    }

    public final TopBettorUi getCurrentTopBettorUi() {
        return currentTopBettorUi;
    }

    public final Integer getCurrentTopBettorIndex() {
        return currentTopBettorIndex;
    }

    public final boolean isJalvedorFabVisible() {
        return isJalvedorFabVisible;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TopBettorsUiState)) {
            return false;
        }

        final TopBettorsUiState topBettorsUiState = (TopBettorsUiState) other;
        if (!Intrinsics.areEqual(timeFilter, topBettorsUiState.timeFilter)) {
            return false;
        }

        if (!Intrinsics.areEqual(filterButtonState, topBettorsUiState.filterButtonState)) {
            return false;
        }

        // loading is matched by identity with !=, not by equals, while the other references go
        // through areEqual.
        if (loading != topBettorsUiState.loading) {
            return false;
        }

        if (!Intrinsics.areEqual(list, topBettorsUiState.list)) {
            return false;
        }

        // currentTopBettorUi equality goes through TopBettorUi.equals, so its onClick callback
        // takes part.
        if (!Intrinsics.areEqual(currentTopBettorUi, topBettorsUiState.currentTopBettorUi)) {
            return false;
        }

        // areEqual compares the boxed Integer by value, so two separately boxed indexes such as
        // 1000 still match.
        if (!Intrinsics.areEqual(currentTopBettorIndex, topBettorsUiState.currentTopBettorIndex)) {
            return false;
        }

        if (isJalvedorFabVisible != topBettorsUiState.isJalvedorFabVisible) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Non-null fields hash directly, the three nullable ones count as 0 when null, and the
        // flag adds 1 or 0 last.
        final int num = ((timeFilter.hashCode() * 31) + filterButtonState.hashCode()) * 31;
        final Loading loading = this.loading;
        // For example, with loading null, the running value after this step is ((num + 0) * 31 +
        // list hash) * 31.
        final int num2 = (((num + (loading == null ? 0 : loading.hashCode())) * 31) + list.hashCode()) * 31;
        final TopBettorUi topBettorUi = currentTopBettorUi;
        final int num3 = (num2 + (topBettorUi == null ? 0 : topBettorUi.hashCode())) * 31;
        final Integer index = currentTopBettorIndex;
        final int num4 = (num3 + (index != null ? index.hashCode() : 0)) * 31;
        final boolean flag = isJalvedorFabVisible;
        return num4 + (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TopBettorsUiState(timeFilter=" + timeFilter + ", filterButtonState=" + filterButtonState + ", loading=" + loading + ", list=" + list + ", currentTopBettorUi=" + currentTopBettorUi + ", currentTopBettorIndex=" + currentTopBettorIndex + ", isJalvedorFabVisible=" + isJalvedorFabVisible + ")";
    }
}
