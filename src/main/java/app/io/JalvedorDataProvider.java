package app.io;

import fortuna.core.jalvedor.domain.JalvedorRepository;

public final class JalvedorDataProvider {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorDataProvider(JalvedorRepository jalvedorRepository) {
        melnotro.ry.m.l(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * Returns the repository's jalvedor data as given; nothing is cached or changed here.
     */
    public final melnotro.p10.r jalvedorData() {
        return this.jalvedorRepository.getJalvedorData();
    }
}
