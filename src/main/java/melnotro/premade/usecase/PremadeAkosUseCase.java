package melnotro.premade.usecase;

import melnotro.akos.PremadeAkosRepository;
import melnotro.hy.c;
import melnotro.ry.m;

public final class PremadeAkosUseCase {
    public final PremadeAkosRepository repository;

    public PremadeAkosUseCase(PremadeAkosRepository premadeAkosRepository) {
        m.l(premadeAkosRepository, "premadeAkoRepository");
        this.repository = premadeAkosRepository;
    }

    /**
     * Forwards both strings and the continuation unchanged, in the order the repository declares
     * them.
     */
    public final Object getPremadeAkos(String first, String second, c continuation) {
        return this.repository.getPremadeAkos(first, second, continuation);
    }
}
