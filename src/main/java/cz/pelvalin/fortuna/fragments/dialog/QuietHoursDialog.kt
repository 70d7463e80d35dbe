/*
 * Builds an AlertDialog with two 24-hour TimePickers, seeded from the "HH:mm" arguments or from
 * 22:00 and 07:00 when an argument is missing or cannot be parsed. OK writes both picker times
 * back in the same "HH:mm" form and turns the switch on, while Cancel writes nothing. onDismiss
 * runs after either button, so the parent refreshes only once any write has finished.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Picks the quiet hours (from and to, "HH:mm") and turns them on. Saving stores both times and the
 * switch in [PersistentData]; either way the parent fragment (a [Listener]) is asked to refresh,
 * so a cancelled pick leaves the switch showing the stored state.
 */
class QuietHoursDialog : DialogFragment() {

    interface Listener {
        fun refreshSettings()
    }

    private val persistentData: PersistentData by inject()
    private val translations: TranslationsRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // requireArguments throws when the dialog was not built through newInstance.
        val fromPicker = timePicker(requireArguments().getString(ARG_FROM), DEFAULT_FROM)
        val toPicker = timePicker(requireArguments().getString(ARG_TO), DEFAULT_TO)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = translations.getString("notification.quiethours.from") })
            addView(fromPicker)
            addView(TextView(context).apply { text = translations.getString("notification.quiethours.to") })
            addView(toPicker)
        }
        return AlertDialog.Builder(context)
            .setTitle(translations.getString("notification.quiethours.title"))
            .setView(content)
            .setPositiveButton(translations.getString("general.ok")) { _, _ ->
                persistentData.setQuietHoursFromValue(fromPicker.text())
                persistentData.setQuietHoursToValue(toPicker.text())
                // The switch is turned on only here; Cancel, back and an outside touch leave the
                // stored flag as it was.
                persistentData.setQuietHoursChecked(true)
            }
            .setNegativeButton(translations.getString("general.cancel"), null)
            .create()
    }

    /**
     * The refresh happens only when the parent fragment implements Listener, so the dialog must be
     * shown from that parent's child fragment manager.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? Listener)?.refreshSettings()
    }

    private fun timePicker(value: String?, default: String): TimePicker {
        // The !! holds only because DEFAULT_FROM and DEFAULT_TO always parse. For example, "abc"
        // falls back to the default, while "25:70" is wrapped by parse to 1:10.
        val (hour, minute) = parse(value) ?: parse(default)!!
        return TimePicker(requireContext()).apply {
            setIs24HourView(true)
            this.hour = hour
            this.minute = minute
        }
    }

    /**
     * Locale.US keeps the digits ASCII on every device locale. Hour 7 and minute 5 give "07:05",
     * the same form parse reads back.
     */
    private fun TimePicker.text() = String.format(Locale.US, "%02d:%02d", hour, minute)

    private fun parse(value: String?): Pair<Int, Int>? {
        val parts = value?.split(":") ?: return null
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
        // The modulo wraps out-of-range parts: "24:75" becomes hour 0 and minute 15.
        return (hour % 24) to (minute % 60)
    }

    companion object {
        private const val ARG_FROM = "quiet_hours_from"
        private const val ARG_TO = "quiet_hours_to"
        private const val DEFAULT_FROM = "22:00"
        private const val DEFAULT_TO = "07:00"

        fun newInstance(from: String, to: String) = QuietHoursDialog().apply {
            arguments = bundleOf(ARG_FROM to from, ARG_TO to to)
        }
    }
}
