package melnotro.input

import android.os.IBinder
import android.view.View

/** Hears when an input field gains focus (the keyboard comes up) and loses it (the keyboard goes, by its window token). */
interface FocusListener {
    fun onFocused(view: View)

    fun onUnfocused(windowToken: IBinder?)
}
