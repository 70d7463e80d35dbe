package app.urlresult;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JalvedorMessagesStore implements JalvedorMessages {
    public final MutableStateFlow messages = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    @Override
    public MutableStateFlow getMessages() {
        return this.messages;
    }

    @Override
    public void addMessage(JalvedorMessage jalvedorMessage) {
        Intrinsics.checkNotNullParameter(jalvedorMessage, "message");
        MutableStateFlow messages = getMessages();
        Object value;
        // Retry until the appended list is stored without a concurrent change
        do {
            // The current list is read again on every pass, so a message added at the same time
            // elsewhere is not dropped.
            value = messages.getValue();
        } while (!messages.compareAndSet(value, CollectionsKt.plus((Collection) ((List) value), jalvedorMessage)));
    }
}
