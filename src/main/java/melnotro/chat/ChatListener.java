/*
 * Callback contract that receives either an opened Android Uri or a YMChat instance.
 */
package melnotro.chat;

import android.net.Uri;

import com.yellowmessenger.ymchat.YMChat;

public interface ChatListener {
    void onUriOpened(Uri uri);
    void onYmChatEvent(YMChat ymChat);
}
