/*
 * Models the alternative states of the jalvedor detail screen as immutable types under one
 * interface. DataState carries the detail items with a loading flag and can be copied with chosen
 * fields kept, driven by a bit mask. EmptyState and ErrorState carry texts, and ErrorState adds an
 * int icon and an optional retry button. LoadingState carries no data and is exposed as one shared
 * instance.
 */
package fortuna.feature.jalvedorHistory.presentation.detail;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

/**
 * States of the jalvedor detail screen: data, empty, error and loading. Each is compared by value,
 * except LoadingState, where every instance is equal.
 */
public interface JalvedorDetailState {

    /**
     * items is required. isLoading is stored beside items, so a state can hold items and be
     * loading at the same time.
     */
    public static final class DataState implements JalvedorDetailState {
        public final boolean isLoading;
        public final ImmutableList items;

        public DataState(boolean isLoading, ImmutableList items) {
            Intrinsics.checkNotNullParameter(items, "items");
            this.isLoading = isLoading;
            this.items = items;
        }

        /**
         * Bit 1 of mask keeps the current isLoading and bit 2 keeps the current items; a clear bit
         * uses the passed value. Example: mask 2 with isLoading true keeps the items and sets
         * loading; mask 3 yields a copy equal to the original.
         */
        public static DataState copy$default(DataState dataState, boolean isLoading, ImmutableList items, int mask, Object obj) {
            if ((mask & 1) != 0) {
                isLoading = dataState.isLoading;
            }
            if ((mask & 2) != 0) {
                items = dataState.items;
            }
            return dataState.copy(isLoading, items);
        }

        /**
         * Always builds a new instance, and items is checked again, so a null list fails here as
         * well.
         */
        public final DataState copy(boolean isLoading, ImmutableList items) {
            Intrinsics.checkNotNullParameter(items, "items");
            return new DataState(isLoading, items);
        }

        public final ImmutableList getItems() {
            return this.items;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataState)) {
                return false;
            }
            DataState dataState = (DataState) obj;
            // The loading flag is compared first, so two states with equal item lists but
            // different flags are unequal.
            if (this.isLoading != dataState.isLoading) {
                return false;
            }
            return Intrinsics.areEqual(this.items, dataState.items);
        }

        public int hashCode() {
            // Example: a true flag contributes 1*31 = 31, giving 31 + items.hashCode(); a false
            // flag gives items.hashCode() alone.
            return ((this.isLoading ? 1 : 0) * 31) + this.items.hashCode();
        }

        public String toString() {
            boolean isLoading = this.isLoading;
            ImmutableList items = this.items;
            return "Data(isLoading=" + isLoading + ", items=" + items + ")";
        }
    }

    public static final class EmptyState implements JalvedorDetailState {
        public final String title;
        public final String message;

        /**
         * title is required; message may be null.
         */
        public EmptyState(String title, String message) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyState)) {
                return false;
            }
            EmptyState emptyState = (EmptyState) obj;
            if (!Intrinsics.areEqual(this.title, emptyState.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, emptyState.message);
        }

        public int hashCode() {
            int titleHash = this.title.hashCode() * 31;
            String message = this.message;
            // A null message adds 0, so the hash is then title.hashCode() * 31.
            return titleHash + (message == null ? 0 : message.hashCode());
        }

        public String toString() {
            return "Empty(title=" + this.title + ", message=" + this.message + ")";
        }
    }

    public static final class ErrorState implements JalvedorDetailState {
        public final int icon;
        public final String title;
        public final String message;
        public final ButtonState retry;

        /**
         * title is required; message and retry may be null. icon is a plain int and is compared by
         * value.
         */
        public ErrorState(int icon, String title, String message, ButtonState retry) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.retry = retry;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final String getMessage() {
            return this.message;
        }

        public final ButtonState getRetry() {
            return this.retry;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            if (this.icon != errorState.icon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, errorState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, errorState.message)) {
                return false;
            }
            return Intrinsics.areEqual(this.retry, errorState.retry);
        }

        /**
         * Example: icon 2, a title hash of 3 and both optional fields null give
         * ((2*31+3)*31+0)*31+0 = 62465.
         */
        public int hashCode() {
            int titleHash = ((this.icon * 31) + this.title.hashCode()) * 31;
            String message = this.message;
            int messageHash = (titleHash + (message == null ? 0 : message.hashCode())) * 31;
            ButtonState retry = this.retry;
            return messageHash + (retry != null ? retry.hashCode() : 0);
        }

        public String toString() {
            int icon = this.icon;
            String title = this.title;
            String message = this.message;
            ButtonState retry = this.retry;
            return "Error(icon=" + icon + ", title=" + title + ", message=" + message + ", retry=" + retry + ")";
        }
    }

    public static final class LoadingState implements JalvedorDetailState {
        /**
         * Shared instance for the loading state. equals also accepts any other LoadingState and
         * hashCode is constant, so any separately created instance still matches it.
         */
        public static final LoadingState INSTANCE = new LoadingState();

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof LoadingState;
        }

        public int hashCode() {
            return -23291887;
        }

        public String toString() {
            return "Loading";
        }
    }
}
