package melnotro.marker;

/**
 * Marks response processors; it adds no members.
 */
public interface ResponseMarker {
}
