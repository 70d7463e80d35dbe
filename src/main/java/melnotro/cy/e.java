/*
 * Provides a factory that builds version 1.9.10 as a d.
 */
package melnotro.cy;

public final class e {
    public static final e a = new e();

    public static final d a() {
        return new d(1, 9, 10);
    }
}
