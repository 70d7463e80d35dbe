/*
 * Declares a paged data source and its value types. Consumers collect observe() for a stream of
 * PagingState values, each holding a list of items. requestFirstPage, given a key of type K, and
 * requestNextPage ask the source to load; both are Kotlin suspend functions seen from Java.
 * PagingData pairs results with PagingInfo, which records a first request time and whether earlier
 * or later pages exist. The four PagingState variants differ only in type, and every class here
 * compares, hashes and prints by its fields.
 */
package melnotro.paging;

import kotlin.jvm.internal.Intrinsics;

/**
 * K is the type of the first-page request parameters, and M is the item type of the lists the
 * source emits.
 */
public interface PagingSource<K, M> {
    /**
     * Each emitted state wraps a List of M. The variant tells the loading status, and getData
     * gives the list.
     */
    kotlinx.coroutines.flow.Flow<PagingState<java.util.List<M>>> observe();

    /**
     * Compiled from a Kotlin suspend function. The continuation comes from the caller's coroutine,
     * and the Object result is either Unit or the coroutine suspension marker.
     */
    Object requestFirstPage(K params, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Takes no key, so continuing depends on whatever the implementation kept from earlier
     * requests.
     */
    Object requestNextPage(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * An immutable pairing of paging info with results. pagingInfo is null-checked, but results
     * may be null.
     */
    final class PagingData<V> {
        public final PagingInfo pagingInfo;
        public final java.util.List<V> results;

        public PagingData(PagingInfo pagingInfo, java.util.List<V> results) {
            Intrinsics.checkNotNullParameter(pagingInfo, "pagingInfo");
            this.pagingInfo = pagingInfo;
            this.results = results;
        }

        public final PagingInfo getPagingInfo() {
            return this.pagingInfo;
        }

        public final java.util.List<V> getResults() {
            return this.results;
        }

        /**
         * Combines the field hashes as 31 times the info hash plus the results hash, using 0 for
         * null results, which keeps it consistent with equals.
         */
        public int hashCode() {
            int result = this.pagingInfo.hashCode() * 31;
            Object obj = this.results;
            return result + (obj == null ? 0 : obj.hashCode());
        }

        /**
         * instanceof ignores the type argument, so two PagingData objects with equal fields are
         * equal whatever V each was declared with.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagingData)) {
                return false;
            }
            PagingData pagingData = (PagingData) obj;
            if (!Intrinsics.areEqual(this.pagingInfo, pagingData.pagingInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.results, pagingData.results)) {
                return false;
            }
            return true;
        }

        public String toString() {
            return "PagingData(pagingInfo=" + this.pagingInfo + ", results=" + this.results + ')';
        }
    }

    /**
     * firstRequestTime may be null. hasPrevious has no getter here and is read through its public
     * field.
     */
    final class PagingInfo {
        public final String firstRequestTime;
        public final boolean hasPrevious;
        public final boolean hasNext;

        public PagingInfo(String firstRequestTime, boolean hasPrevious, boolean hasNext) {
            this.firstRequestTime = firstRequestTime;
            this.hasPrevious = hasPrevious;
            this.hasNext = hasNext;
        }

        public final String getFirstRequestTime() {
            return this.firstRequestTime;
        }

        public final boolean getHasNext() {
            return this.hasNext;
        }

        /**
         * For example, a null time with hasPrevious true and hasNext false gives (0 * 31 + 1) * 31
         * + 0 = 31.
         */
        public int hashCode() {
            String str = this.firstRequestTime;
            int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.hasPrevious ? 1 : 0)) * 31;
            return result + (this.hasNext ? 1 : 0);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagingInfo)) {
                return false;
            }
            PagingInfo pagingInfo = (PagingInfo) obj;
            // The comparison is null-safe, so two infos with null request times can be equal.
            if (!Intrinsics.areEqual(this.firstRequestTime, pagingInfo.firstRequestTime)) {
                return false;
            }
            if (this.hasPrevious != pagingInfo.hasPrevious) {
                return false;
            }
            if (this.hasNext != pagingInfo.hasNext) {
                return false;
            }
            return true;
        }

        public String toString() {
            return "PagingInfo(firstRequestTime=" + this.firstRequestTime + ", hasPrevious=" + this.hasPrevious + ", hasNext=" + this.hasNext + ')';
        }
    }

    /**
     * Every variant exposes getData, so a consumer can read the list without checking which state
     * it holds. The data may be null.
     */
    interface PagingState<T> {
        T getData();

        final class Failure<T> implements PagingState<T> {
            public final T data;

            public Failure(T data) {
                this.data = data;
            }

            @Override // melnotro.paging.PagingSource.PagingState
            public T getData() {
                return this.data;
            }

            /**
             * Hashes only the data, so equal data in different variants hashes the same; equals
             * still tells them apart by class.
             */
            public int hashCode() {
                Object obj = this.data;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // A Loaded with the same data is not equal to a Failure, because the class must
                // match.
                if (!(obj instanceof Failure)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((Failure) obj).data)) {
                    return false;
                }
                return true;
            }

            public String toString() {
                return "Failure(data=" + this.data + ')';
            }
        }

        /**
         * Has the same shape as Failure and is distinguished only by its class.
         */
        final class Loaded<T> implements PagingState<T> {
            public final T data;

            public Loaded(T data) {
                this.data = data;
            }

            @Override // melnotro.paging.PagingSource.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                Object obj = this.data;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Loaded)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((Loaded) obj).data)) {
                    return false;
                }
                return true;
            }

            public String toString() {
                return "Loaded(data=" + this.data + ')';
            }
        }

        /**
         * Carries data while the first page loads. Its structure and equality mirror the other
         * variants.
         */
        final class LoadingFirstPage<T> implements PagingState<T> {
            public final T data;

            public LoadingFirstPage(T data) {
                this.data = data;
            }

            @Override // melnotro.paging.PagingSource.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                Object obj = this.data;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadingFirstPage)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((LoadingFirstPage) obj).data)) {
                    return false;
                }
                return true;
            }

            public String toString() {
                return "LoadingFirstPage(data=" + this.data + ')';
            }
        }

        /**
         * Carries data while a further page loads. It is equal to another instance only when both
         * are LoadingNextPage with equal data.
         */
        final class LoadingNextPage<T> implements PagingState<T> {
            public final T data;

            public LoadingNextPage(T data) {
                this.data = data;
            }

            @Override // melnotro.paging.PagingSource.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                Object obj = this.data;
                if (obj == null) {
                    return 0;
                }
                return obj.hashCode();
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadingNextPage)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((LoadingNextPage) obj).data)) {
                    return false;
                }
                return true;
            }

            public String toString() {
                return "LoadingNextPage(data=" + this.data + ')';
            }
        }
    }
}
