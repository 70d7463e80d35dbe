/*
 * A two-case result type: Failure holds a non-null Exception, and Success holds any value, null
 * included. Each nested class is final and compares by its single field, so code branches on them
 * with instanceof, as valueOrDefault does.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

public interface Result2 {

    final class Failure implements Result2 {

        public final Exception exception;

        public Failure(Exception exception) {
            // A null exception is rejected here, which lets hashCode call exception.hashCode
            // without a null check.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Equality uses the exception's equals, which for Exception is identity unless a
            // subclass overrides it, so two Failures with the same message usually differ.
            return Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(exception=" + this.exception + ")";
        }
    }

    final class Success implements Result2 {

        public final Object value;

        /**
         * There is no null check here, so a Success may hold null, and valueOrNull then cannot
         * tell it apart from a Failure.
         */
        public Success(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((Success) obj).value);
        }

        @Override
        public int hashCode() {
            Object obj = this.value;
            // A null value hashes to 0, matching equals, which treats two null values as equal.
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        @Override
        public String toString() {
            return "Success(value=" + this.value + ")";
        }
    }

}
