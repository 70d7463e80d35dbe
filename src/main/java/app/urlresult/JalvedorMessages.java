package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import melnotro.p10.StateFlow;

/**
 * addMessage is the only write declared here; readers observe the messages through getMessages.
 */
public interface JalvedorMessages {
    void addMessage(JalvedorMessage jalvedorMessage);

    StateFlow getMessages();
}
