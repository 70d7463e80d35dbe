/*
 * Formats a leg's teams as home, " : ", then away, so home A and away B give "A : B". A null name
 * would print as "null".
 */
package app.jalvedor;

import fortuna.core.jalvedor.model.jalvedor.LegInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class LegInfoKt {
    public static final String formatMatch(LegInfo legInfo) {
        Intrinsics.checkNotNullParameter(legInfo, "<this>");
        return legInfo.getHome() + " : " + legInfo.getAway();
    }
}
