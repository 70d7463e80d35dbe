/*
 * Forwards write calls to SportsRepository after its own null checks, so a null argument fails
 * here before reaching the repository.
 */
package melnotro.sports;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateSportsUseCase {
    public final SportsRepository repository;

    public UpdateSportsUseCase(SportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
    
    public final void putLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        // Writes the separate leagues map, not the leagues stored inside each sport entry.
        repository.putLeagues(sportId, leagues);
    }

    public final void setLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        // Replaces the leagues inside the sport entry, keeping its stored order or creating the
        // entry.
        repository.setLeagues(sportId, leagues);
    }

    public final void setSportOrder(String sportId, int order) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        repository.setSportOrder(sportId, order);
    }
}
