package app.auth;

import app.urlresult.JalvedorMarker;

import fortuna.core.jalvedor.domain.JalvedorRepository;

/**
 * Marker implementation that only holds the jalvedor repository and has no behaviour.
 */
public final class JalvedorRepositoryHolder implements JalvedorMarker {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorRepositoryHolder(JalvedorRepository jalvedorRepository) {
        this.jalvedorRepository = jalvedorRepository;
    }
}
