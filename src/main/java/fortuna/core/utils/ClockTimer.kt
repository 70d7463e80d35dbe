/*
 * Drives a repeating tick on an Android Handler bound to the Looper of the thread that first uses
 * it, plus an optional one-shot tick. startTicking queues the first periodic tick after interval,
 * and each handled tick calls the subclass's onTick with 1 or 2 and reschedules periodic ones. The
 * handler holds the timer only weakly, so clearHandlerRef ends dispatch.
 */
package fortuna.core.utils

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference

abstract class ClockTimer @JvmOverloads constructor(period: Int, private val interval: Int = period) {

    private val handler by lazy {
        TimerHandler(WeakReference(this), period)
    }

    /**
     * Starts ticking with a global interval defined on construction.
     * @return true if ticking actually started
     */
    fun startTicking(): Boolean {
        // Only one periodic chain may exist, since a second start would double the tick rate.
        if (!handler.hasMessages(TICK_MSG_ID)) {
            handler.sendEmptyMessageDelayed(TICK_MSG_ID, interval.toLong())
            return true
        }
        return false
    }

    fun clearHandlerRef() {
        handler.clockRef.clear()
    }

    fun scheduleDelayedTick(delay: Long) {
        handler.removeMessages(DELAYED_TICK_MSG_ID)
        handler.sendEmptyMessageDelayed(DELAYED_TICK_MSG_ID, delay)
    }

    fun stopTicking() {
        handler.removeMessages(TICK_MSG_ID)
        handler.removeMessages(DELAYED_TICK_MSG_ID)
    }

    protected abstract fun onTick(what: Int)

    private class TimerHandler(clock: WeakReference<ClockTimer>, private val period: Int) : Handler() {

        val clockRef = clock

        override fun handleMessage(msg: Message) {
            if (clockRef.get() != null) {
                val beforeTick = SystemClock.elapsedRealtime()
                clockRef.get()!!.onTick(msg.what)
                if (msg.what == TICK_MSG_ID) {
                    // Subtracts onTick's run time so ticks keep a steady cadence: a period of 1000
                    // and a 150 ms tick give 850.
                    val nextTickDelay = period - (SystemClock.elapsedRealtime() - beforeTick)
                    sendEmptyMessageDelayed(
                        TICK_MSG_ID,
                        nextTickDelay
                    )
                }
            }
        }
    }

    companion object {
        private const val TICK_MSG_ID = 1
        private const val DELAYED_TICK_MSG_ID = 2
    }
}
