/*
 * Holds the controls view group together with the KeyboardController that creates it, as the
 * ChatInputLayout host passed to ChatInputHelper.
 */
package app.io;

import android.view.ViewGroup;

import app.chat.ChatInputLayout;

public final class KeyboardListenerBinding implements ChatInputLayout.Host {
    public final ViewGroup viewGroup;
    public final KeyboardController controller;

    public KeyboardListenerBinding(ViewGroup viewGroup, KeyboardController controller) {
        this.viewGroup = viewGroup;
        this.controller = controller;
    }
}
