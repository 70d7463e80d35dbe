package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import melnotro.dy.CollectionsKt__CollectionsKt;
import melnotro.p10.MutableStateFlow;
import melnotro.p10.StateFlowKt;
import melnotro.ry.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class JalvedorMessagesStore implements JalvedorMessages {
    public final MutableStateFlow messages = StateFlowKt.a(CollectionsKt__CollectionsKt.l());

    @Override
    public MutableStateFlow getMessages() {
        return this.messages;
    }

    @Override
    public void addMessage(JalvedorMessage jalvedorMessage) {
        Intrinsics.l(jalvedorMessage, "message");
        MutableStateFlow messages = getMessages();
        Object value;
        // Retry until the appended list is stored without a concurrent change
        do {
            // The current list is read again on every pass, so a message added at the same time
            // elsewhere is not dropped.
            value = messages.getValue();
        } while (!messages.e(value, CollectionsKt___CollectionsKt.H0((Collection) ((List) value), jalvedorMessage)));
    }
}
