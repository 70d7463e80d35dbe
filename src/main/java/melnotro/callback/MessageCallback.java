/*
 * Defines two callbacks, to show and to hide a text message, each given an Android Context.
 */
package melnotro.callback;

import android.content.Context;

public interface MessageCallback {

    void showMessage(Context context, String message);
    void hideMessage(Context context, String message);
}
