/*
 * Exposes analyses data from the repository to the UI and forwards refresh requests to it. All
 * three streams are fetched from the repository once, in the constructor, so the getters keep
 * returning those same instances.
 */
package fortuna.viewmodel.types;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import cz.pelvalin.fortuna.repository.AnalysesRepository;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class AnalysesViewModel extends ViewModel {

    public final AnalysesRepository repository;
    public final LiveData analyses;
    public final Flow filters;
    public final LiveData status;

    public AnalysesViewModel(AnalysesRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.analyses = repository.getAnalysesLiveData();
        // filters holds the repository's analyses state flow, and status holds its filters live
        // data; callers observe them under these field names.
        this.filters = repository.getAnalysesState();
        this.status = repository.getFiltersLiveData();
    }

    public final LiveData getAnalyses() {
        return analyses;
    }

    public final Flow getFilters() {
        return filters;
    }

    public final LiveData getStatus() {
        return status;
    }

    public final void refresh() {
        repository.refresh();
    }
}
