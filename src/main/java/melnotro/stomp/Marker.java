/*
 * Empty interface with no members, implemented by DefaultMarker.
 */
package melnotro.stomp;

public interface Marker {

}
