/*
 * Loads a detail by id after setting the repository's legacy flag.
 */
package app.urlresult;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorDetailLoader {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorDetailLoader(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * The flag is set first so the detail request sees it. The repository's result, including the
     * suspension marker, is returned as it is.
     */
    public final Object loadDetail(String str, boolean z, Continuation continuation) {
        this.jalvedorRepository.setLegacy(z);
        return this.jalvedorRepository.getJalvedorDetail(str, continuation);
    }
}
