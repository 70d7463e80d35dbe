/*
 * Declares a controller that exposes filter view state as a flow and handles close and reset
 * requests.
 */
package app.filter.controller;

import kotlinx.coroutines.flow.Flow;
import ui.closeable.FilterViewState;

public interface FilterController {

    Flow<FilterViewState> getState();

    void onCloseClicked();

    void reset();
}
