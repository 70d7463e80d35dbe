package jalvedor.history;

import melnotro.jalvedor.history.JalvedorFilterStore;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * loadFirstPage takes filters; loadNextPage continues without taking new ones.
 */
public interface PagedDataSource {
    Object loadFirstPage(JalvedorFilterStore.Filters filters, Continuation continuation);
    Object loadNextPage(Continuation continuation);
    Flow getResultFlow();
}
