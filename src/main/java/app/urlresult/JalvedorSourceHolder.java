/*
 * Holds a JalvedorDataSource reference and rejects null at construction; it calls nothing on the
 * source.
 */
package app.urlresult;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorSourceHolder {
    public final JalvedorDataSource source;

    public JalvedorSourceHolder(JalvedorDataSource jalvedorDataSource) {
        Intrinsics.checkNotNullParameter(jalvedorDataSource, "repository");
        this.source = jalvedorDataSource;
    }
}
