package melnotro.listeners

import android.os.IBinder
import android.view.View

/** Hears the soft keyboard requests of an input field. */
interface KeyboardListener {
    fun onShowKeyboard(view: View)

    fun onHideKeyboard(windowToken: IBinder)

    fun onRestartInput(view: View)
}
