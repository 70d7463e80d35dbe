/*
 * Converts network ApiResult values into Result2 and unwraps Result2 values with a fallback. Only
 * ApiResult.Success becomes a Success; the empty, error and loading states all become Failures, so
 * callers handle a single error path.
 */
package app.result;

import fortuna.core.network.ApiResult;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class ResultKt {
    public static final Object valueOrDefault(Result2 result2, Object defaultValue) {
        Intrinsics.checkNotNullParameter(result2, "<this>");
        // Failure is checked before Success. The throw after both checks is reached only for some
        // other Result2 implementation.
        if (result2 instanceof Result2.Failure) {
            return defaultValue;
        }
        if (result2 instanceof Result2.Success) {
            return ((Result2.Success) result2).getValue();
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final Object valueOrNull(Result2 result2) {
        Intrinsics.checkNotNullParameter(result2, "<this>");
        return valueOrDefault(result2, null);
    }

    public static final Result2 toResult2(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "<this>");
        if (apiResult instanceof ApiResult.Success) {
            return new Result2.Success(((ApiResult.Success) apiResult).getData());
        }
        if (apiResult instanceof ApiResult.Empty) {
            return new Result2.Failure(new IllegalStateException("Data is empty"));
        }
        if (apiResult instanceof ApiResult.Error) {
            ApiResult.Error error = (ApiResult.Error) apiResult;
            Throwable throwable = error.getThrowable();
            Exception exc;
            // A throwable is wrapped as the cause of a new Exception, so an Error is carried
            // inside an Exception too. Without a throwable, the message becomes a
            // RuntimeException, and a null message is turned into an empty string.
            if (throwable != null) {
                exc = new Exception(throwable);
            } else {
                String message = apiResult.getMessage();
                exc = new RuntimeException(message == null ? "" : message);
            }
            return new Result2.Failure(exc);
        }
        // Loading also counts as a failure, so valueOrDefault returns the caller's default while
        // the data is still pending.
        if (apiResult instanceof ApiResult.Loading) {
            return new Result2.Failure(new IllegalStateException("Data is loading"));
        }
        // Reached only for an ApiResult subtype other than the four checked above.
        throw new NoWhenBranchMatchedException();
    }
}
