/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package melnotro.ui;

public interface StateMarker {
}
