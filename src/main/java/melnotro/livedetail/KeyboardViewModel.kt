package melnotro.livedetail

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.KeyboardRepository

/** Shows, hides and restarts the soft keyboard for the live detail's forum input. */
class KeyboardViewModel(private val keyboardRepository: KeyboardRepository) : ViewModel() {
    fun showKeyboard(view: View) = keyboardRepository.showKeyboard(view)

    fun hideKeyboard(windowToken: IBinder) = keyboardRepository.hideKeyboard(windowToken)

    /** The input method re-reads [view]'s input type and text, e.g. after its content changed. */
    fun restartInput(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).restartInput(view)
    }
}
