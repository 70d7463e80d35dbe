/*
 * Thin view model that hands a coroutine continuation straight to the CMS repository's
 * version-info call.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.CmsRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class CmsViewModel extends ViewModel {

    public final CmsRepository repository;

    public CmsViewModel(CmsRepository cmsRepository) {
        Intrinsics.checkNotNullParameter(cmsRepository, "cmsRepository");
        this.repository = cmsRepository;
    }

    /**
     * Uses the Kotlin suspend form: it returns either the result or a suspension marker from
     * getVersionInfo.
     */
    public final Object fetchContent(Continuation continuation) {
        return this.repository.getVersionInfo(continuation);
    }
}
