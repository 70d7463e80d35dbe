/*
 * Builds the default FilterState: empty sport id and league text, leagues hidden, count zero and
 * two empty persistent lists; each call returns a new but equal instance.
 */
package fortuna.feature.live.presentation.model;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class FilterStateKt {
    public static final FilterState defaultFilterState(FilterState.Companion companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return new FilterState("", false, "", 0, ExtensionsKt.persistentListOf(), ExtensionsKt.persistentListOf());
    }
}
