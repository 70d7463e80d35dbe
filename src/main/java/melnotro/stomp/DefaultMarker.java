/*
 * Empty Marker implementation with no state or behaviour.
 */
package melnotro.stomp;

public final class DefaultMarker implements Marker {

}
