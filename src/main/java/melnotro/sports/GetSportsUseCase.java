/*
 * Exposes the repository's per-sport map as a typed flow; collectors get the current map, empty
 * until a sport is stored, and then later replacements.
 */
package melnotro.sports;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class GetSportsUseCase {
    public final SportsRepository repository;

    public GetSportsUseCase(SportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow<java.util.Map<String, app.solvato.SolvaTo>> getSports() {
        return repository.getSportsFlow();
    }
}
