/*
 * Wraps a long that is read as unsigned: equality and hashing use the raw bits, while ordering and
 * text go through the unsigned helpers in o.
 */
package melnotro.cy;

public final class k implements Comparable {
    public static final a_2 b = new a_2(null);
    public final long a;

    public k(long value) {
        a = value;
    }

    public static final k a(long value) {
        return new k(value);
    }

    /**
     * Identity conversion, so a stored long and its unsigned reading share the same bits.
     */
    public static long c(long value) {
        return value;
    }

    public static boolean e(long value, Object other) {
        if (!(other instanceof k)) {
            return false;
        }
        // Any argument that is not a k, null included, is unequal.
        return value == ((k) other).u();
    }

    public static final boolean o(long first, long second) {
        return first == second;
    }

    public static int q(long value) {
        return Long.hashCode(value);
    }

    public static String t(long value) {
        return o.c(value);
    }

    @Override
    public int compareTo(Object other) {
        long otherValue = ((k) other).u();
        // Uses unsigned order, so a wrapped -1 sorts above every other value.
        return o.a(u(), otherValue);
    }

    @Override
    public boolean equals(Object other) {
        return e(a, other);
    }

    @Override
    public int hashCode() {
        return q(a);
    }

    @Override
    public String toString() {
        // A value of -1 prints as 18446744073709551615.
        return t(a);
    }

    public final long u() {
        return a;
    }

    public static final class a_2 {
        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public a_2() {
        }
    }
}
