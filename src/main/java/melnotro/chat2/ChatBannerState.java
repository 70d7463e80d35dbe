/*
 * Value holder tying a chat view model to its banner mode, current UI event, scaffold state and
 * annotated chat text. The constructor rejects null for every argument except the banner mode.
 * Equality, hash code and toString all cover the same five fields in declaration order, so two
 * states are equal only when every field matches.
 */
package melnotro.chat2;

import fortuna.core.chat.model.ChatBannerMode;
import fortuna.core.chat.presentation.ChatViewModel;

import androidx.compose.material.ScaffoldState;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBannerState {
    private final ChatViewModel chatViewModel;
    private final ChatBannerMode chatBannerMode;
    private final ChatViewModel.ChatUiEvent uiEvent;
    private final ScaffoldState scaffoldState;
    private final AnnotatedString chatTextState;

    /**
     * chatBannerMode is the only argument not passed to checkNotNullParameter. It is also the only field the hash
     * code treats as possibly null.
     */
    public ChatBannerState(ChatViewModel chatViewModel, ChatBannerMode chatBannerMode, ChatViewModel.ChatUiEvent uiEvent, ScaffoldState scaffoldState, AnnotatedString chatTextState) {
        // Each check throws at once with the parameter name, so a null argument stops construction
        // before any field is set.
        Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(chatTextState, "chatTextState");
        this.chatViewModel = chatViewModel;
        this.chatBannerMode = chatBannerMode;
        this.uiEvent = uiEvent;
        this.scaffoldState = scaffoldState;
        this.chatTextState = chatTextState;
    }

    public final AnnotatedString getChatTextState() {
        return this.chatTextState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatBannerState)) {
            return false;
        } else {
            ChatBannerState that = (ChatBannerState)other;
            // Fields are compared in declaration order and the first mismatch returns false.
            // areEqual is a null-safe equals, while the banner mode below is compared by reference
            // with !=.
            if (!Intrinsics.areEqual(this.chatViewModel, that.chatViewModel)) {
                return false;
            } else if (this.chatBannerMode != that.chatBannerMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.uiEvent, that.uiEvent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scaffoldState, that.scaffoldState)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.chatTextState, that.chatTextState);
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold. Starting from the view model hash h, a null mode makes the
        // second step 31*h + 0. Each later field then multiplies the running result by 31 and adds
        // its own hash, wrapping on int overflow.
        int result = this.chatViewModel.hashCode();
        ChatBannerMode mode = this.chatBannerMode;
        result = 31 * result + (mode == null ? 0 : mode.hashCode());
        result = 31 * result + this.uiEvent.hashCode();
        result = 31 * result + this.scaffoldState.hashCode();
        result = 31 * result + this.chatTextState.hashCode();
        return result;
    }

    @Override
    public String toString() {
        ChatViewModel viewModel = this.chatViewModel;
        ChatBannerMode mode = this.chatBannerMode;
        ChatViewModel.ChatUiEvent event = this.uiEvent;
        ScaffoldState scaffold = this.scaffoldState;
        AnnotatedString textState = this.chatTextState;
        // Nested values print through their own toString, and a null banner mode prints as null.
        return "ChatBannerState(chatViewModel=" + viewModel + ", chatBannerMode=" + mode + ", uiEvent=" + event + ", scaffoldState=" + scaffold + ", chatTextState=" + textState + ")";
    }

    public final ChatViewModel getChatViewModel() {
        return this.chatViewModel;
    }

    public final ChatBannerMode getChatBannerMode() {
        return this.chatBannerMode;
    }
}
