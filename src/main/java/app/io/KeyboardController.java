/*
 * Wires a chat input area to login checks and keyboard handling. buildKeyboardHelper creates a
 * ChatInputHelper with three parts: a touch listener that runs onGroupTouch, a listener that sends
 * messages or opens tickets for logged-in users and runs requestLogin for others, and a
 * KeyboardVisibilityHandler that forwards show and hide calls to KeyboardRepository. onGroupTouch
 * handles touches on the controls. A logged-out user triggers login, and a logged-in user on the
 * PL site in state 95 or 99 gets a restriction dialog whose button runs openWebPage.
 * createKeyboardHelper null-checks its arguments and then delegates to buildKeyboardHelper.
 */
package app.io;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory;
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment;
import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.repository.KeyboardRepository;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.repository.UserRepository;
import cz.pelvalin.fortuna.utils.navigation.Navigation;
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText;

import app.chat.ChatInputHelper;
import app.dispatch.Localiser;
import app.keyboard.KeyboardVisibilityHandler;

public final class KeyboardController {
    public final KeyboardRepository keyboardRepository;
    public final Localiser stringProvider;
    public final UserRepository userRepository;
    public final TranslationsRepository translations;

    /**
     * All four dependencies must be non-null; a null stringProvider is reported under the name
     * "string", as the check passes that text.
     */
    public KeyboardController(
        KeyboardRepository keyboardRepository,
        Localiser stringProvider,
            UserRepository userRepository,
            TranslationsRepository translations
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardRepository, "keyboardRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringProvider, "string");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(translations, "translations");
        this.keyboardRepository = keyboardRepository;
        this.stringProvider = stringProvider;
        this.userRepository = userRepository;
        this.translations = translations;
    }

    /**
     * Returns true when the touch is consumed. Action 0 is MotionEvent.ACTION_DOWN and 3 is
     * ACTION_CANCEL; every other action returns false and is left to the view.
     */
    public static final boolean onGroupTouch(KeyboardController keyboardController, ViewGroup controls, kotlin.jvm.functions.Function0 requestLogin, View view, MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardController, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controls, "$viewGroup");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestLogin, "$requestLogin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // On a down event, a logged-out user gets requestLogin and the touch is consumed, so the
        // view never takes focus before login.
        if (event.getActionMasked() == 0) {
            if (keyboardController.userRepository.isLoggedIn()) {
                // The restriction applies only when LocalConfig reports site PL and the user is in
                // state 95 or 99. The touch is consumed even when the controls have no context and
                // no dialog can be shown.
                if (LocalConfig.INSTANCE.isSite("PL") && (keyboardController.userRepository.isStateId95() || keyboardController.userRepository.isStateId99())) {
                    Context context = controls.getContext();
                    if (context != null) {
                        AlertDialogFactory.INSTANCE.createRestrictionDialog(context, (dialogInterface, i) -> openWebPage(context, dialogInterface, i)).show();
                        return true;
                    }
                    return true;
                }
                // An allowed down event on the edit text moves focus to it. Returning false lets
                // the view handle the touch as well, and any other view passes the touch through
                // the same way.
                if (view instanceof KeyBoardAwareEditText) {
                    view.requestFocus();
                    return false;
                }
                return false;
            }
            requestLogin.invoke();
            return true;
        } else if (event.getActionMasked() != 3) {
            return false;
        } else {
            // On cancel the view still takes focus and the event is consumed.
            view.requestFocus();
            return true;
        }
    }

    /**
     * Dialog click handler: the dialog and button index are ignored, and the web view always opens
     * with the fixed key argument "6" and all three flags false.
     */
    public static final void openWebPage(Context context, DialogInterface dialogInterface, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$it");
        Navigation navigation = Navigation.INSTANCE;
        navigation.openWebView(context, WebViewFragment.Companion.buildUrlKeyArgs("6", false, false, false, null));
    }

    /**
     * Does not re-check its arguments. The controls are used three times: in the touch listener,
     * as the helper's own container and in the KeyboardListenerBinding host.
     */
    public final ChatInputHelper buildKeyboardHelper(
        ViewGroup controls,
        kotlin.jvm.functions.Function0 requestLogin,
        kotlin.jvm.functions.Function0 requestTickets,
        final kotlin.jvm.functions.Function4 postMessage
    ) {
        final KeyboardController keyboardController = this;
        // The listener captures this controller, the controls and requestLogin. Each touch
        // therefore reads the login state when it happens, not the state when the helper was
        // built.
        final View.OnTouchListener onTouchListener = (view, event) -> onGroupTouch(keyboardController, controls, requestLogin, view, event);
        return new ChatInputHelper(controls, new ChatInputHelper.Listener() {
                // Show and hide notifications from the helper are ignored.
                @Override
                public void onInputShown() {
                }

                @Override
                public void onInputHidden() {
                }

                // A logged-in user with non-empty text posts under their nickname, or under an
                // empty string when there is none. A logged-in user with empty text gets no
                // action, and a logged-out user only gets requestLogin.
                @Override
                public void onSendMessage(String message, String videoId, String referenceId) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                    if (userRepository.isLoggedIn()) {
                        String str = "";
                        if (message.length() > 0) {
                            String nickname = userRepository.getNickname();
                            if (nickname != null) {
                                str = nickname;
                            }
                            // postMessage receives, in order, nickname, message, videoId and
                            // referenceId; the last two are passed through without a null check.
                            postMessage.invoke(str, message, videoId, referenceId);
                            return;
                        }
                    }
                    // The login state is read again here. This line is also reached for empty
                    // text, where a logged-in user falls through with nothing done.
                    if (!userRepository.isLoggedIn()) {
                        requestLogin.invoke();
                    }
                }

                @Override
                public void onTicketsClick(KeyBoardAwareEditText inputField) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputField, "inputField");
                    // The keyboard is hidden first, before either the tickets branch or the login
                    // branch runs.
                    KeyboardRepository keyboardRepository = KeyboardController.this.keyboardRepository;
                    IBinder windowToken = inputField.getWindowToken();
                    // Throws if the field is not attached to a window, since getWindowToken then
                    // returns null.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(windowToken, "getWindowToken(...)");
                    keyboardRepository.hideKeyboard(windowToken, 0);
                    if (userRepository.isLoggedIn()) {
                        requestTickets.invoke();
                    } else {
                        requestLogin.invoke();
                    }
                }
            }, onTouchListener, new KeyboardVisibilityHandler() {
                // Each visibility call is forwarded unchanged to KeyboardRepository, and hiding
                // passes the same flag 0 as onTicketsClick.
                @Override
                public void showKeyboard(View view) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                    keyboardRepository.showKeyboard(view);
                }

                @Override
                public void hideKeyboard(IBinder windowToken) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowToken, "windowToken");
                    keyboardRepository.hideKeyboard(windowToken, 0);
                }

                @Override
                public void showKeyboardDelayed(View view) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                    keyboardRepository.showKeyboardDelayed(view);
                }
            }, this.userRepository, new KeyboardListenerBinding(controls, this), this.translations, this.stringProvider);
    }

    public final KeyboardRepository getKeyboardRepository() {
        return this.keyboardRepository;
    }

    public final UserRepository getUserRepository() {
        return this.userRepository;
    }

    /**
     * Public entry point: any null argument fails here with its named check before anything is
     * built.
     */
    public final ChatInputHelper createKeyboardHelper(
        ViewGroup controls,
        kotlin.jvm.functions.Function0 requestLogin,
        kotlin.jvm.functions.Function0 requestTickets,
        kotlin.jvm.functions.Function4 postMessage
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controls, "controls");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestLogin, "requestLogin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestTickets, "requestTickets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postMessage, "postMessage");
        return buildKeyboardHelper(controls, requestLogin, requestTickets, postMessage);
    }
}
