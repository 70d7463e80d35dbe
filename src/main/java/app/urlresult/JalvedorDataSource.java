package app.urlresult;

import melnotro.hy.Continuation;
import melnotro.p10.Flow;

/**
 * Both reads go through this source: a one-off fetch through the Continuation, and a Flow for
 * updates.
 */
public interface JalvedorDataSource {
    Object fetchJalvedor(Continuation continuation);

    Flow observeJalvedor();
}
