/*
 * Keeps the post-login pop-ups in a queue and shows only its head through one LiveData. loadPopups
 * fills the queue and shows the first pop-up, closePopup moves on to the next, and the bonus and
 * consent actions end by closing the shown pop-up or replacing it. Bonus activation, deactivation
 * and the consent call run on the IO dispatcher inside viewModelScope, and the shown value is then
 * set back on the scope's own thread.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.model.popup.Popup
import cz.pelvalin.fortuna.model.popup.PopupType
import cz.pelvalin.fortuna.repository.PopupRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.ClientApi
import fortuna.core.log.FortunaLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The pop-ups shown after a login, one at a time: consent first, then the offered and the
 * activated bonuses PopupRepository loaded during the login, then the update check. The
 * activity closes each one (closePopup), which shows the next.
 */
class PopupViewModel : ViewModel(), KoinComponent {

    private val userRepository: UserRepository by inject()
    private val clientApi: ClientApi by inject()

    private val queue = ArrayDeque<Popup>()
    private val popup = MutableLiveData<Popup?>()
    private var afterRegistration = false

    fun popupData(): LiveData<Popup?> = popup

    /**
     * Returns null, not an empty LiveData, when AutoReminderPopup is not available, so observers
     * must check for null first.
     */
    fun autoReminderData(): LiveData<Int?>? =
        if (AutoReminderPopup.isAvailable) AutoReminderPopup.reminderData else null

    /** True while the pop-ups follow a registration rather than a plain login. */
    fun isAfterRegistration(): Boolean = afterRegistration

    fun loadPopups() {
        // The queue is cleared first so a repeated load does not add a second set. Example: with
        // consent pending, two offered bonuses and no activated ones, the queue becomes CONSENT,
        // OFFER_BONUS, OFFER_BONUS, UPDATE; CONSENT is shown and three remain.
        queue.clear()
        if (userRepository.isConsentPending()) {
            queue.add(Popup(PopupType.CONSENT))
        }
        PopupRepository.offeredBonuses().forEach { queue.add(Popup(PopupType.OFFER_BONUS, it)) }
        PopupRepository.activatedBonuses().forEach { queue.add(Popup(PopupType.ACTIVATED_BONUS, it)) }
        queue.add(Popup(PopupType.UPDATE))
        popup.value = queue.removeFirstOrNull()
    }

    fun closePopup() {
        // On an empty queue this sets null, so nothing is shown.
        popup.value = queue.removeFirstOrNull()
    }

    fun clearPopups() {
        queue.clear()
        afterRegistration = false
        PopupRepository.clear()
        popup.value = null
    }

    /** Shows the progress pop-up while the bonus is activated, then the result. */
    fun acceptBenefit(benefitId: String) {
        // Replaces the shown pop-up without touching the queue; once the result pop-up is closed,
        // closePopup shows the next queued one.
        popup.value = Popup(PopupType.PROGRESS)
        viewModelScope.launch {
            val activated = withContext(Dispatchers.IO) { PopupRepository.activate(benefitId) }
            PopupRepository.remove(benefitId)
            popup.value = Popup(if (activated) PopupType.OFFER_BONUS_SUCCESS else PopupType.OFFER_BONUS_FAIL, true)
        }
    }

    fun declineBenefit(benefitId: String) {
        viewModelScope.launch {
            // The result of deactivate is not checked; the bonus is removed from PopupRepository
            // and the next pop-up is shown either way.
            withContext(Dispatchers.IO) { PopupRepository.deactivate(benefitId) }
            PopupRepository.remove(benefitId)
            closePopup()
        }
    }

    fun updateConsent(status: ConsentStatus) {
        val clientId = userRepository.getClientId()
        viewModelScope.launch {
            // Without a client id no consent is sent, but the pop-up still closes; a failed call
            // is only logged, so the queue moves on in every case.
            if (clientId != null) {
                withContext(Dispatchers.IO) {
                    try {
                        clientApi.setConsent(clientId, userRepository.getNickname(), status, null).execute()
                    } catch (e: Exception) {
                        FortunaLogger.w("setconsent failed: ${e.message}", "PopupViewModel")
                    }
                }
            }
            closePopup()
        }
    }
}
