package melnotro.jalvedor;

import fortuna.core.jalvedor.model.jalvedor.JalvedorType;

public interface JalvedorBackendNameProvider {
    /**
     * Maps a jalvedor type to the name sent to the backend.
     */
    String getBackendName(JalvedorType jalvedorType);
}
