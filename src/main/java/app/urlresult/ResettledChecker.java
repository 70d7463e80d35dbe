/*
 * Reports whether a status list holds the exact, case-sensitive entry "RESETTLED". A null list
 * counts as empty and gives false.
 */
package app.urlresult;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ResettledChecker {
    public final boolean isResettled(List list) {
        List list2;
        if (list == null) {
            list2 = CollectionsKt.emptyList();
        } else {
            list2 = list;
        }
        return list2.contains("RESETTLED");
    }
}
