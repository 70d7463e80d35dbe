package app.urlresult;

import melnotro.ry.Intrinsics;

/**
 * Only holds the observable source; it declares no methods of its own.
 */
public final class JalvedorSubscriptionHolder {
    public final JalvedorObservableSource repository;

    public JalvedorSubscriptionHolder(JalvedorObservableSource jalvedorObservableSource) {
        Intrinsics.l(jalvedorObservableSource, "repository");
        this.repository = jalvedorObservableSource;
    }
}
