/*
 * Resolves a resource id to a string by delegating to a ResourceRepository, after rejecting a null
 * id.
 */
package melnotro.resource.lookup;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceResolver {
    public final ResourceRepository repository;

    public ResourceResolver(ResourceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final String resolveResource(String resourceId) {
        // A null id throws here, before the repository is reached; whatever the repository returns
        // is passed back as is.
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        return this.repository.getResource(resourceId);
    }
}
