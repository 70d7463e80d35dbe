/*
 * Models the state of an operation as one of four subclasses: the shared Idle and Loading
 * instances, Success carrying data, and Failure carrying a non-null exception. Callers tell the
 * cases apart by type. Only Success and Failure define value equality, hashing and text forms.
 * Idle and Loading keep identity equality, so comparisons should use their instance fields.
 */
package fortuna.core.jalvedor.domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a jalvedor operation: idle, loading, success with data, or failure with an exception.
 */
public abstract class ExecutionResult<T> {

    public static final class Idle extends ExecutionResult {
        public static final Idle instance = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends ExecutionResult {
        public static final Loading instance = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Success<T> extends ExecutionResult<T> {
        /**
         * May be null; equals and hashCode both handle that case.
         */
        public final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            // Equality looks only at data, so a Success matches any other Success holding an equal
            // value, and areEqual treats two nulls as equal.
            return Intrinsics.areEqual(this.data, ((Success) obj).data);
        }

        public int hashCode() {
            Object obj = this.data;
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        public String toString() {
            return "Data(data=" + this.data + ")";
        }
    }

    public static final class Failure<T> extends ExecutionResult<T> {
        public final Exception exception;

        public Failure(Exception exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Throwable keeps identity equality unless the exception class overrides it, so two
            // failures usually match only when they hold the same exception object.
            return Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }
    }

    public ExecutionResult() {
    }

    /**
     * Subclasses pass null here; the marker is ignored and construction goes to the no-argument
     * constructor.
     */
    public ExecutionResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
