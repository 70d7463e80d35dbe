/*
 * Exposes a value together with a boolean reported by e().
 */
package melnotro.cy;

public interface f {
    boolean e();

    Object getValue();
}
