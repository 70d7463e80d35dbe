package melnotro.sports;

import melnotro.p10.c;
import melnotro.ry.m;

public final class GetSportsUseCase {
    public final SportsRepository repository;

    public GetSportsUseCase(SportsRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Returns the repository's shared sports object, the same one on every call.
     */
    public final c getSports() {
        return repository.getSportsFlow();
    }
}
