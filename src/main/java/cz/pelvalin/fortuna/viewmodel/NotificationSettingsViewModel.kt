package cz.pelvalin.fortuna.viewmodel

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.livedata.SingleLiveEvent

/**
 * State of the notification settings screen. Ticket, win and quiet-hours choices are kept in
 * [PersistentData] (the push handlers read them there); each change is sent on with the device's
 * registration. Win notifications and quiet hours ask a logged-out user to log in first; declining
 * applies the change on the device anyway (the screen calls the toggle methods).
 */
class NotificationSettingsViewModel(
    private val context: Context,
    private val persistentData: PersistentData,
    private val notificationWrapper: NotificationWrapper,
    private val userRepository: UserRepository,
    private val translationsRepository: TranslationsRepository,
) : ViewModel(), DefaultLifecycleObserver {

    /** A null field leaves that property of the switch as it is. */
    data class SwitchState(val checked: Boolean?, val enabled: Boolean?)

    /** Quiet hours as the stored "HH:mm" texts; empty when never set. */
    data class QuietHoursRange(val from: String, val to: String)

    private val _ticketState = MutableLiveData<SwitchState>()
    val ticketState: LiveData<SwitchState> = _ticketState

    private val _winState = MutableLiveData<SwitchState>()
    val winState: LiveData<SwitchState> = _winState

    private val _marketingState = MutableLiveData<SwitchState>()
    val marketingState: LiveData<SwitchState> = _marketingState

    private val _quietHoursState = MutableLiveData<SwitchState>()
    val quietHoursState: LiveData<SwitchState> = _quietHoursState

    private val _quietHoursText = MutableLiveData<String>()
    val quietHoursText: LiveData<String> = _quietHoursText

    private val _notificationsEnabled = MutableLiveData<Boolean>()
    val notificationsEnabled: LiveData<Boolean> = _notificationsEnabled

    val winDialogRequests = SingleLiveEvent<Unit>()
    val quietHoursDialogRequests = SingleLiveEvent<Unit>()
    val quietHoursPickerRequests = SingleLiveEvent<QuietHoursRange>()

    /** Marketing has no store on the device; the choice lives as long as this view model. */
    private var marketing = false

    override fun onResume(owner: LifecycleOwner) {
        _notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Publishes the stored settings again, e.g. after login or logout. */
    fun refresh() {
        val loggedIn = userRepository.isLoggedIn()
        val ticket = persistentData.isNotificationTicketChange()
        _notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        _ticketState.value = SwitchState(ticket, true)
        _winState.value = SwitchState(persistentData.isWinTicketChecked() && loggedIn, ticket)
        _marketingState.value = SwitchState(marketing, true)
        publishQuietHours()
    }

    /** Called after the quiet-hours picker closes, whether it saved or not. */
    fun reload() = refresh()

    fun ticketChanged(isChecked: Boolean, winEnabled: Boolean) {
        persistentData.setNotificationTicketChange(isChecked)
        // Win notifications are a kind of ticket notification: they follow the ticket switch.
        if (winEnabled != isChecked) {
            _winState.value = SwitchState(null, isChecked)
        }
        notificationWrapper.updateNotificationConfig()
    }

    fun winChanged(isChecked: Boolean) {
        if (isChecked && !userRepository.isLoggedIn()) {
            winDialogRequests.setValue(Unit)
            return
        }
        persistentData.setWinTicketChecked(isChecked)
        notificationWrapper.updateNotificationConfig()
    }

    fun marketingChanged(isChecked: Boolean) {
        marketing = isChecked
        notificationWrapper.updateNotificationConfig()
    }

    fun quietHoursChanged(isChecked: Boolean) {
        when {
            isChecked && !userRepository.isLoggedIn() -> quietHoursDialogRequests.setValue(Unit)
            isChecked -> quietHoursPickerRequests.setValue(storedQuietHours())
            else -> {
                persistentData.setQuietHoursChecked(false)
                publishQuietHours()
                notificationWrapper.updateNotificationConfig()
            }
        }
    }

    fun toggleTicket() {
        val checked = !persistentData.isNotificationTicketChange()
        persistentData.setNotificationTicketChange(checked)
        _ticketState.value = SwitchState(checked, true)
    }

    fun toggleWin() {
        val checked = !persistentData.isWinTicketChecked()
        persistentData.setWinTicketChecked(checked)
        _winState.value = SwitchState(checked, null)
    }

    fun toggleQuietHours() {
        if (persistentData.isQuietHoursChecked()) {
            persistentData.setQuietHoursChecked(false)
            publishQuietHours()
        } else {
            quietHoursPickerRequests.setValue(storedQuietHours())
        }
    }

    private fun storedQuietHours() = QuietHoursRange(
        persistentData.getQuietHoursFrom().orEmpty(),
        persistentData.getQuietHoursTo().orEmpty(),
    )

    private fun publishQuietHours() {
        val checked = persistentData.isQuietHoursChecked()
        _quietHoursState.value = SwitchState(checked, true)
        val range = storedQuietHours()
        _quietHoursText.value = if (checked && range.from.isNotEmpty() && range.to.isNotEmpty()) {
            translationsRepository.getString("notification.quiethours.description", range.from, range.to)
                .takeUnless { it == "notification.quiethours.description" }
                ?: "${range.from} - ${range.to}"
        } else {
            ""
        }
    }
}
