/*
 * Empty abstract base type that declares no fields or methods.
 */
package melnotro.common;

public abstract class UiBaseMarker {
}
