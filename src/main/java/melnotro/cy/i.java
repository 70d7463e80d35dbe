/*
 * Converts between exceptions and Kotlin Result values: a() builds a failure result, and b()
 * rethrows the exception that a failure holds.
 */
package melnotro.cy;

import kotlin.Result;

public abstract class i {
    public static final Object a(Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void b(Object result) {
        try {
            // A success value passes through unchanged; only a Result.Failure makes b() throw.
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
