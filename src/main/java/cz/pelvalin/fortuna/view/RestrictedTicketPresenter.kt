package cz.pelvalin.fortuna.view

import android.os.CountDownTimer
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.binding.DialogRestrictedTicketBinding
import java.util.Locale

/**
 * Drives the restricted ticket dialog: the offered value with its currency and a countdown of the
 * seconds left to answer. Accepting reports onAccept(true); the countdown running out reports
 * onAccept(false), which the ticket screen treats as not accepted; declining reports onDecline.
 */
class RestrictedTicketPresenter(
    private val binding: DialogRestrictedTicketBinding,
    private var listener: Listener?,
    private val translations: TranslationsRepository,
) {

    interface Listener {
        fun onAccept(value: Boolean)

        fun onDecline()
    }

    private var secondsLeft = 0
    private var timer: CountDownTimer? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(value: Double, countdownSeconds: Int, currency: String) {
        secondsLeft = countdownSeconds
        binding.restrictedTitle.text = translations.getString("ticket.restricted.title")
        binding.restrictedMessage.text = translations.getString("ticket.restricted.message")
        binding.restrictedValue.text = String.format(Locale.getDefault(), "%.2f %s", value, currency).trim()
        binding.restrictedAccept.text = translations.getString("ticket.restricted.accept")
        binding.restrictedDecline.text = translations.getString("ticket.restricted.decline")
        binding.restrictedAccept.setOnClickListener {
            stop()
            listener?.onAccept(true)
        }
        binding.restrictedDecline.setOnClickListener {
            stop()
            listener?.onDecline()
        }
        showSecondsLeft()
    }

    /** Starts (or resumes) the countdown from the seconds still left. */
    fun start() {
        stop()
        if (secondsLeft <= 0) return
        timer = object : CountDownTimer(secondsLeft * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = ((millisUntilFinished + 999) / 1000).toInt()
                showSecondsLeft()
            }

            override fun onFinish() {
                secondsLeft = 0
                showSecondsLeft()
                timer = null
                listener?.onAccept(false)
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    private fun showSecondsLeft() {
        binding.restrictedCountdown.text = secondsLeft.toString()
    }
}
