/*
 * Shows and hides the soft keyboard through the InputMethodManager of the application Context that
 * Koin provides. After each request it writes the requested visibility into visibilityState. It
 * records only what was asked for and does not check what the input method did.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import org.koin.core.component.KoinComponent
import melnotro.livedata.LiveDataUtils
import org.koin.mp.KoinPlatformTools
import androidx.lifecycle.MutableLiveData
class KeyboardRepository: KoinComponent {

    val visibilityState = MutableLiveData<Boolean>()

    /**
     * Resolved from Koin on first use, so a Context must be registered in Koin before any keyboard
     * call.
     */
    private val appContext: Context by lazy(KoinPlatformTools.defaultLazyMode()) { getKoin().get<Context>() }

    fun hideKeyboard(windowToken: IBinder, flags: Int = 0) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags)
        // Set to false even when hideSoftInputFromWindow returns false; its result is ignored.
        LiveDataUtils.updateValue(visibilityState, false)
    }


    fun showKeyboard(view: View) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        LiveDataUtils.updateValue(visibilityState, true)
    }

    fun showKeyboardDelayed(view: View) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.postDelayed(
            Runnable {
                showSoftInputNow(
                    inputMethodManager,
                    view
                )
            }, 100L
        )
        // Becomes true at once, about 100 ms before the show request is actually made, and that
        // request uses flags 0 rather than SHOW_IMPLICIT.
        LiveDataUtils.updateValue(visibilityState, true)
    }

    companion object {
        private fun showSoftInputNow(
            inputMethodManager: InputMethodManager,
            view: View
        ) = inputMethodManager.showSoftInput(view, 0)
    }
}
