/*
 * Holds a single shared instance and declares nothing else.
 */
package melnotro.cy;

public final class m {
    public static final m a = new m();
}
