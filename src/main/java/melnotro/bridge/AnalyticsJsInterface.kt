package melnotro.bridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * The object a web page reaches as window._an: the page reports a deposit, a named event or that it
 * wants to close. Calls arrive on the web view's JavaScript thread and reach the listener on the main thread.
 */
class AnalyticsJsInterface {
    interface Listener {
        fun onDepositSucceeded(amount: Double)

        fun onEvent(event: String?)

        fun onClose()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    @JavascriptInterface
    fun depositSucceeded(amount: Double) {
        mainHandler.post { listener?.onDepositSucceeded(amount) }
    }

    @JavascriptInterface
    fun event(event: String?) {
        mainHandler.post { listener?.onEvent(event) }
    }

    @JavascriptInterface
    fun close() {
        mainHandler.post { listener?.onClose() }
    }
}
