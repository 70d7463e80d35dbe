/*
 * Declares a refresh trigger and a SharedFlow of state on top of a_2.
 */
package app.home;

import melnotro.jv.a_2;
import kotlinx.coroutines.flow.SharedFlow;

public interface Controller extends a_2 {
    void refresh();

    SharedFlow state();
}
