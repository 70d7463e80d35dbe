package cz.pelvalin.fortuna.model.popup

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The playing-time reminder: the API client's popup interceptor (added only when [isAvailable])
 * posts the minutes played, PopupViewModel.autoReminderData hands them to the activity, and
 * [show] tells the user how long the session has lasted.
 */
object AutoReminderPopup : KoinComponent {

    private val translations: TranslationsRepository by inject()

    /** The reminder belongs to the Czech site's responsible-gaming rules. */
    val isAvailable: Boolean
        get() = LocalConfig.isSite("CZ")

    private val reminder = MutableLiveData<Int?>()

    val reminderData: LiveData<Int?> get() = reminder

    /** Called off the main thread by the interceptor with the minutes played so far. */
    fun post(minutes: Int) {
        reminder.postValue(minutes)
    }

    fun show(activity: Activity, minutes: Int) {
        if (activity.isFinishing) return
        FtnAlertDialog.Builder(activity)
            .setTitle(translations.translate("popup.autoreminder.title"))
            .setMessage(translations.translate("popup.autoreminder.text", minutes))
            .setPositiveButton(translations.translate("popup.autoreminder.ok")) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
