/*
 * Declares ViewportListener as an interface with no methods or constants.
 */
package melnotro.viewport;

public interface ViewportListener {
}
