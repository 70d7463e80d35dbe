package melnotro.chat;

import fortuna.core.chat.model.ScreenName;

import melnotro.p10.c;
import melnotro.p10.m;

/**
 * Exposes chat state as c values and controls the chat's open, close and reset cycle.
 */
public interface ChatController {

    boolean isNewChatEnabled();

    m getChatConfig();

    c getSubtitleState();

    c getTitleState();

    c getUnreadState();

    c getChatState();

    boolean isChatOpen();

    void reset();

    void start();

    void close();

    void hide();

    void onClosed();

    void openScreen(ScreenName screenName);
}
