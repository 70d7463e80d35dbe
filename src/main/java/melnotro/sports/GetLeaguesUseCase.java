/*
 * Exposes the repository's leagues map as a read-only flow; collectors get the current map first
 * and then later replacements.
 */
package melnotro.sports;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class GetLeaguesUseCase {
    public final SportsRepository repository;

    public GetLeaguesUseCase(SportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow getLeagues() {
        return repository.getLeaguesFlow();
    }
}
