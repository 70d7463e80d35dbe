/*
 * Immutable snapshot of a top-tickets screen: the time filter, a loading marker, the ticket list,
 * and optional error and empty screen states. Equality and hashing cover all five fields.
 */
package evlafen.presentation;

import fortuna.feature.evlaFen.presentation.Loading;

import melnotro.timefilter.TimeFilterState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class TopTicketsUiState {
    public final TimeFilterState timeFilter;
    public final Loading loading;
    public final ImmutableList list;
    public final EmptyScreenState errorState;
    public final EmptyScreenState emptyState;

    public TopTicketsUiState(
        TimeFilterState timeFilter,
        Loading loading,
        ImmutableList list,
        EmptyScreenState errorState,
        EmptyScreenState emptyState
    ) {
        // Only timeFilter and list are checked. loading, errorState and emptyState may be null,
        // and nothing here stops errorState and emptyState from both being set.
        Intrinsics.checkNotNullParameter(timeFilter, "timeFilter");
        Intrinsics.checkNotNullParameter(list, "list");

        this.timeFilter = timeFilter;
        this.loading = loading;
        this.list = list;
        this.errorState = errorState;
        this.emptyState = emptyState;
    }

    public final TimeFilterState getTimeFilter() {
        return timeFilter;
    }

    public final Loading getLoading() {
        return loading;
    }

    public final ImmutableList getList() {
        return list;
    }

    public final EmptyScreenState getErrorState() {
        return errorState;
    }

    public final EmptyScreenState getEmptyState() {
        return emptyState;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TopTicketsUiState)) {
            return false;
        }

        final TopTicketsUiState topTicketsUiState = (TopTicketsUiState) other;
        if (!Intrinsics.areEqual(timeFilter, topTicketsUiState.timeFilter)) {
            return false;
        }

        // loading is matched by identity, unlike the other fields. Those go through areEqual, and
        // for the two screen states that means EmptyScreenState.equals.
        if (loading != topTicketsUiState.loading) {
            return false;
        }

        if (!Intrinsics.areEqual(list, topTicketsUiState.list)) {
            return false;
        }

        if (!Intrinsics.areEqual(errorState, topTicketsUiState.errorState)) {
            return false;
        }

        if (!Intrinsics.areEqual(emptyState, topTicketsUiState.emptyState)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with multiplier 31, and a null counts as 0. For
        // example, with loading, errorState and emptyState null, the hash is (timeFilter hash *
        // 961 + list hash) * 961, wrapping on overflow.
        final int num = timeFilter.hashCode() * 31;
        final Loading loading = this.loading;
        final int num2 = (num + (loading == null ? 0 : loading.hashCode())) * 31;
        final ImmutableList listValue = list;
        final int num3 = (num2 + (listValue == null ? 0 : listValue.hashCode())) * 31;
        final EmptyScreenState emptyScreenState = errorState;
        // errorState and emptyState hash through EmptyScreenState.hashCode, so two screens with
        // equal icon, title, message and button hash alike.
        final int num4 = (num3 + (emptyScreenState == null ? 0 : emptyScreenState.hashCode())) * 31;
        final EmptyScreenState emptyScreenState2 = emptyState;
        return num4 + (emptyScreenState2 != null ? emptyScreenState2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TopTicketsUiState(timeFilter=" + timeFilter + ", loading=" + loading + ", list=" + list + ", errorState=" + errorState + ", emptyState=" + emptyState + ")";
    }
}
