/*
 * Models a three-part version number whose parts each fit in one byte, and packs them into a
 * single int that alone drives ordering, equality and hashing.
 */
package melnotro.cy;

public final class d implements Comparable {
    public static final a_2 e_3 = new a_2(null);
    /**
     * Built by e.a(), so it holds version 1.9.10.
     */
    public static final d f = e.a();
    public final int a;
    public final int b;
    public final int c;
    /**
     * Packed form produced by c(); the other three fields only feed toString.
     */
    public final int d;

    public d(int major, int minor, int patch) {
        a = major;
        this.b = minor;
        this.c = patch;
        d = c(major, minor, patch);
    }

    public int a(d other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow because packed values lie between 0 and 16777215.
        return d - other.d;
    }

    // Packs the three components into one int, one byte each.
    public final int c(int major, int minor, int patch) {
        // Each part must lie in 0..255, or it would spill into the neighbouring byte; out-of-range
        // input throws IllegalArgumentException naming all three parts.
        if (!(new kotlin.ranges.IntRange(0, 255).contains(major) && new kotlin.ranges.IntRange(0, 255).contains(minor) && new kotlin.ranges.IntRange(0, 255).contains(patch))) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        }
        // For 1.9.10 this gives 65536 + 2304 + 10 = 67850.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object other) {
        return a((d) other);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        d other = obj instanceof d ? (d) obj : null;
        if (other == null) {
            return false;
        }
        return d == other.d;
    }

    @Override
    public int hashCode() {
        return d;
    }

    @Override
    public String toString() {
        return a + "." + b + "." + c;
    }

    public d(int major, int minor) {
        this(major, minor, 0);
    }

    public static final class a_2 {
        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public a_2() {
        }
    }
}
