package app.urlresult;

import melnotro.p10.Flow;

/**
 * A single Flow is the only way to read from this source.
 */
public interface JalvedorObservableSource {
    Flow observe();
}
