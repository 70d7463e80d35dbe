/*
 * Forwards messages one at a time to a JalvedorMessages store.
 */
package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorMessageSender {
    public final JalvedorMessages messages;

    public JalvedorMessageSender(JalvedorMessages jalvedorMessages) {
        Intrinsics.checkNotNullParameter(jalvedorMessages, "localMessagesRepository");
        this.messages = jalvedorMessages;
    }

    /**
     * Rejects a null message before it reaches the store; how messages accumulate is up to the
     * store.
     */
    public final void send(JalvedorMessage jalvedorMessage) {
        Intrinsics.checkNotNullParameter(jalvedorMessage, "massage");
        this.messages.addMessage(jalvedorMessage);
    }
}
