/*
 * Declares an empty interface with no methods.
 */
package melnotro.cy;

public interface c {
}
