package melnotro.resource.lookup;

import melnotro.ry.m;

public final class ResourceResolver {
    public final ResourceRepository repository;

    public ResourceResolver(ResourceRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns whatever the repository gives for the id, with no fallback or caching here.
     */
    public final String resolveResource(String resourceId) {
        m.l(resourceId, "resourceId");
        return this.repository.getResource(resourceId);
    }
}
