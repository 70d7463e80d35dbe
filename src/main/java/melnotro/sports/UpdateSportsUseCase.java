package melnotro.sports;

import melnotro.j10.b_2;
import melnotro.ry.m;

public final class UpdateSportsUseCase {
    public final SportsRepository repository;

    public UpdateSportsUseCase(SportsRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }
    
    /**
     * Only fills the per-sport leagues map. The selected leagues in the sport filters are left
     * unchanged.
     */
    public final void putLeagues(String sportId, b_2 leagues) {
        m.l(sportId, "sportId");
        m.l(leagues, "leagues");
        repository.putLeagues(sportId, leagues);
    }

    /**
     * Changes the sport's selected leagues and creates the sport if it is missing.
     */
    public final void setLeagues(String sportId, b_2 leagues) {
        m.l(sportId, "sportId");
        m.l(leagues, "leagues");
        repository.setLeagues(sportId, leagues);
    }

    /**
     * order replaces the time filter, and the selected leagues stay as they are.
     */
    public final void setSportOrder(String sportId, int order) {
        m.l(sportId, "sportId");
        repository.setSportOrder(sportId, order);
    }
}
