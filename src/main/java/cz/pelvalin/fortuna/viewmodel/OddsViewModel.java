/*
 * Declares the odd-selection contract for view models: adding and removing odds return coroutine
 * jobs, isSelected answers synchronously, and getState exposes state as a flow. The dispatchers
 * are handed to BaseViewModel.
 */
package cz.pelvalin.fortuna.viewmodel;

import fortuna.core.odds.data.OddsCommand;

import melnotro.dispatchers.AppDispatchers;

import kotlin.jvm.internal.Intrinsics;

public abstract class OddsViewModel extends BaseViewModel {
    public OddsViewModel(AppDispatchers appDispatchers) {
        super(appDispatchers);
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
    }

    public abstract kotlinx.coroutines.Job addOdd(OddsCommand.Add command);

    public abstract kotlinx.coroutines.flow.Flow getState();

    public abstract boolean isSelected(OddsCommand.IsSelected command);

    public abstract kotlinx.coroutines.Job removeOdd(OddsCommand.Remove command);
}
