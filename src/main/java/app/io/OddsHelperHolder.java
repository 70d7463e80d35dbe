/*
 * Keeps a non-null SupportingOddsFilter in a public final field for other code to read, adding no
 * behaviour of its own.
 */
package app.io;

import fortuna.support.SupportingOddsFilter;

public final class OddsHelperHolder {
    public final SupportingOddsFilter oddsHelper;

    public OddsHelperHolder(SupportingOddsFilter oddsHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oddsHelper, "oddsHelper");
        this.oddsHelper = oddsHelper;
    }
}
