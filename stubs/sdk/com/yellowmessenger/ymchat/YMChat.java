package com.yellowmessenger.ymchat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the YMChat (Yellow Messenger chat bot) SDK, which is not served from the registries
 * this build reaches: the one shared instance and startChatbot. No bot exists here, so starting it
 * only logs that.
 */
public final class YMChat {
    private static final YMChat INSTANCE = new YMChat();

    private YMChat() {
    }

    public static YMChat getInstance() {
        return INSTANCE;
    }

    public void startChatbot(Context context) {
        Log.i("YMChat", "chat bot stand-in: started from " + context.getClass().getSimpleName() + " (no bot runs here)");
    }
}
