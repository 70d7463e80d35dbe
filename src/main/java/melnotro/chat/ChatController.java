/*
 * Declares a chat controller contract with no implementation: one SharedFlow and four Flows of
 * state, two boolean queries, five no-argument lifecycle calls and a call that opens a ScreenName.
 */
package melnotro.chat;

import fortuna.core.chat.model.ScreenName;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public interface ChatController {

    boolean isNewChatEnabled();

    SharedFlow getChatConfig();

    Flow getSubtitleState();

    Flow getTitleState();

    Flow getUnreadState();

    Flow getChatState();

    boolean isChatOpen();

    void reset();

    void start();

    void close();

    void hide();

    void onClosed();

    void openScreen(ScreenName screenName);
}
