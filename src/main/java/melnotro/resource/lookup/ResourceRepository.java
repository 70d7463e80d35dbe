/*
 * Declares lookup of a resource string by its id.
 */
package melnotro.resource.lookup;

public interface ResourceRepository {
    String getResource(String resourceId);
}
