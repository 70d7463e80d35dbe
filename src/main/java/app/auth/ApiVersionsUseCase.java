/*
 * Returns whatever list the injected loader produces, unchanged, on each call; the constructor
 * rejects a null loader through Kotlin's not-null parameter check.
 */
package app.auth;

import java.util.List;

public final class ApiVersionsUseCase {
    public final app.home.Loader apiVersionRepository;

    public ApiVersionsUseCase(app.home.Loader loader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "apiVersionRepository");
        this.apiVersionRepository = loader;
    }

    public final List getApiVersions() {
        return apiVersionRepository.load();
    }
}
