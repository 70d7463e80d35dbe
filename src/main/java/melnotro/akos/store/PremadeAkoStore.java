package melnotro.akos.store;

import melnotro.p10.c;

import java.util.List;

public interface PremadeAkoStore {
    c observeAkos();

    /**
     * Refresh and update both take the caller's continuation as their last argument.
     */
    Object refreshAkos(melnotro.hy.c continuation);

    Object updateAkos(List list, String str, melnotro.hy.c continuation);
}
