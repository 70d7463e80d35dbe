package fortuna.core.utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A value together with its loading status.
 */
public interface Resource {

    /**
     * Loading has no state. Any two Loading objects are equal and hash to the same constant.
     */
    final class Loading implements Resource {
        public static final Loading INSTANCE = new Loading();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Loading) && true;
        }

        @Override
        public int hashCode() {
            return 993167459;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    /**
     * Only Data and Error carry ResultTag, so ResultTag tells a final result apart from Loading.
     */
    final class Data implements Resource, ResultTag {
        public final Object data;

        public Data(Object data) {
            this.data = data;
        }

        public final Object getData() {
            return this.data;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((Data) other).data);
        }

        @Override // java.lang.Object
        public int hashCode() {
            Object obj = this.data;
            // The payload may be null, which hashes to 0.
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "Data(data=" + this.data + ")";
        }
    }

    /**
     * Holds the failure. Equality and hash come from the exception itself, so unless its class
     * overrides them, two Errors match only when they hold the same exception object.
     */
    final class Error implements Resource, ResultTag {
        public final Exception exception;

        public Error(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.exception, ((Error) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }
    }
}
