/*
 * Forwards a request for premade akos, with two string arguments, to the repository given at
 * construction and returns the repository's result unchanged. The Continuation parameter makes
 * this a suspending call.
 */
package melnotro.premade.usecase;

import melnotro.akos.PremadeAkosRepository;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PremadeAkosUseCase {
    public final PremadeAkosRepository repository;

    public PremadeAkosUseCase(PremadeAkosRepository premadeAkosRepository) {
        Intrinsics.checkNotNullParameter(premadeAkosRepository, "premadeAkoRepository");
        this.repository = premadeAkosRepository;
    }

    /**
     * Both strings pass through in the same order without any check here.
     */
    public final Object getPremadeAkos(String first, String second, Continuation continuation) {
        return this.repository.getPremadeAkos(first, second, continuation);
    }
}
