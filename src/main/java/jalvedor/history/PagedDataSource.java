package jalvedor.history;

import melnotro.jalvedor.history.JalvedorFilterStore;

import melnotro.hy.Continuation;
import melnotro.p10.c;

/**
 * loadFirstPage takes filters; loadNextPage continues without taking new ones.
 */
public interface PagedDataSource {
    Object loadFirstPage(JalvedorFilterStore.Filters filters, Continuation continuation);
    Object loadNextPage(Continuation continuation);
    c getResultFlow();
}
