/*
 * Holds a JalvedorObservableSource for later use, rejects null at construction and calls nothing
 * on it.
 */
package app.urlresult;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorSubscriptionHolder {
    public final JalvedorObservableSource repository;

    public JalvedorSubscriptionHolder(JalvedorObservableSource jalvedorObservableSource) {
        Intrinsics.checkNotNullParameter(jalvedorObservableSource, "repository");
        this.repository = jalvedorObservableSource;
    }
}
