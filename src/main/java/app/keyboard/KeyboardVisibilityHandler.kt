package app.keyboard

import android.os.IBinder
import android.view.View

/** Shows and hides the soft keyboard for an input (the forum's and the chat's). */
interface KeyboardVisibilityHandler {
    fun showKeyboard(view: View)

    fun hideKeyboard(windowToken: IBinder)

    fun showKeyboardDelayed(view: View)
}
