package cz.pelvalin.fortuna.repository

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import melnotro.b50.a_2
import melnotro.livedata.LiveDataUtils
import melnotro.o50.b_2
import melnotro.x4.r

class KeyboardRepository: a_2 {

    val visibilityState = r<Boolean>()

    /**
     * The Context is resolved from Koin on first use, not at construction.
     */
    private val appContext: Context by lazy(b_2.b()) { getKoin().i().e().e(Context::class, null, null) }

    fun hideKeyboard(windowToken: IBinder, flags: Int = 0) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags)
        // The state becomes false even if the hide request had no effect. The Boolean result is
        // ignored.
        LiveDataUtils.updateValue(visibilityState, false)
    }


    fun showKeyboard(view: View) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        LiveDataUtils.updateValue(visibilityState, true)
    }

    fun showKeyboardDelayed(view: View) {
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is requested 100 ms later on the view's queue, but visibilityState turns
        // true immediately.
        view.postDelayed(
            Runnable {
                showSoftInputNow(
                    inputMethodManager,
                    view
                )
            }, 100L
        )
        LiveDataUtils.updateValue(visibilityState, true)
    }

    companion object {
        /**
         * Uses flags 0, whereas showKeyboard passes SHOW_IMPLICIT.
         */
        private fun showSoftInputNow(
            inputMethodManager: InputMethodManager,
            view: View
        ) = inputMethodManager.showSoftInput(view, 0)
    }
}
