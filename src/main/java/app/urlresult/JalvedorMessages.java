/*
 * Contract for a store that takes messages and exposes them as a StateFlow.
 */
package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import kotlinx.coroutines.flow.StateFlow;

public interface JalvedorMessages {
    void addMessage(JalvedorMessage jalvedorMessage);

    StateFlow getMessages();
}
