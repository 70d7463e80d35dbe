package melnotro.sports;

import melnotro.p10.c;
import melnotro.ry.m;

public final class GetLeaguesUseCase {
    public final SportsRepository repository;

    public GetLeaguesUseCase(SportsRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns the repository's shared leagues object, the same one on every call.
     */
    public final c getLeagues() {
        return repository.getLeaguesFlow();
    }
}
