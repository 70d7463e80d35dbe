/*
 * A contract that pairs a flow to observe with a method that stores a value.
 */
package app.result;

import kotlinx.coroutines.flow.Flow;

public interface ResultStore {
    Flow observe();

    void store(Object value);
}
