package app.urlresult;

import melnotro.ry.Intrinsics;

/**
 * Only holds the data source; it declares no methods of its own.
 */
public final class JalvedorSourceHolder {
    public final JalvedorDataSource source;

    public JalvedorSourceHolder(JalvedorDataSource jalvedorDataSource) {
        Intrinsics.l(jalvedorDataSource, "repository");
        this.source = jalvedorDataSource;
    }
}
