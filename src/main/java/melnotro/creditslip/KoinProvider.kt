package melnotro.creditslip

import android.app.Activity

/** Screen logging of the credit-slip deposit flow: the PIN screen and the barcode screen. */
interface KoinProvider {
    fun logPinScreen(activity: Activity)

    fun logBarodeScreen(activity: Activity)
}
