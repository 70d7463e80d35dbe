/*
 * Hides the soft keyboard for the window with the given token, using the system input method
 * service with no flags.
 */
package melnotro.keyboard

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    fun hideKeyboard(context: Context, windowToken: IBinder) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
