package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.model.bonus.BonusAll
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.PopupType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BonusApi
import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.rest.RestCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit

/**
 * The pop-ups BaseActivity shows one at a time after sign-in: consent, its result, the site exclusion, the
 * bonuses offered and activated (with the progress and result of accepting one) and the update prompt. Made
 * by ViewModelProvider's default factory, so it takes its collaborators from Koin.
 */
class PopupViewModel : ViewModel(), KoinComponent {

    /** One pop-up: its kind and what it shows (a Bonus, or the Boolean "has a bonus" of a result). */
    data class Popup(val type: PopupType, val data: Any? = null)

    private val userRepository: UserRepository by inject()
    private val persistentData: PersistentData by inject()
    private val clientService: ClientService by inject()
    private val retrofit: Retrofit by inject()
    private val bonusApi: BonusApi by lazy { retrofit.create(BonusApi::class.java) }

    private val queue = ArrayDeque<Popup>()
    private val current = MutableLiveData<Popup?>()

    fun popupData(): LiveData<Popup?> = current

    /** Minutes of play the reminder pop-up reports; this build has no reminder source. */
    fun autoReminderData(): LiveData<Int?>? = null

    /** Sign-in here never comes straight from a registration (that runs on the web), so the texts are the plain ones. */
    fun isAfterRegistration(): Boolean = false

    /** Queues the pop-ups due for the signed-in user, then the bonuses once they have loaded. */
    fun loadPopups() {
        queue.clear()
        if (userRepository.isConsentPending()) {
            queue.addLast(Popup(PopupType.CONSENT))
        } else if (userRepository.isConsentAgreed() && !persistentData.getSmartPopupBooleanByKey("consent_result_shown")) {
            queue.addLast(Popup(PopupType.CONSENT_RESULT))
        }
        if (userRepository.hasExclusion()) queue.addLast(Popup(PopupType.EXCLUSION))
        queue.addLast(Popup(PopupType.UPDATE))
        showNext()
        bonusApi.getAll().enqueue(object : RestCallback<BonusAll>() {
            override fun onData(data: BonusAll?) {
                data?.offered.orEmpty().forEach { queue.addLast(Popup(PopupType.OFFER_BONUS, it)) }
                data?.activated.orEmpty().forEach { queue.addLast(Popup(PopupType.ACTIVATED_BONUS, it)) }
                if (current.value == null) showNext()
            }
        })
    }

    /** Signed out: nothing queued stays. */
    fun clearPopups() {
        queue.clear()
        current.value = null
    }

    /** The shown pop-up is done; the next queued one follows. */
    fun closePopup() {
        current.value = null
        showNext()
    }

    /** Activates the offered bonus; progress, then its success or failure, are shown as pop-ups. */
    fun acceptBenefit(benefitId: String) {
        val hasBonus = queue.any { (it.data as? Bonus)?.id == benefitId }
        current.value = Popup(PopupType.PROGRESS)
        bonusApi.activate(benefitId, "").enqueue(object : RestCallback<Void>() {
            override fun onData(data: Void?) {
                current.postValue(Popup(PopupType.OFFER_BONUS_SUCCESS, hasBonus))
            }

            override fun onError(errorCode: Int, errorBody: okhttp3.ResponseBody?, message: String) {
                current.postValue(Popup(PopupType.OFFER_BONUS_FAIL, hasBonus))
            }

            override fun onException(call: retrofit2.Call<*>?, throwable: Throwable) {
                current.postValue(Popup(PopupType.OFFER_BONUS_FAIL, hasBonus))
            }
        })
    }

    /** Declines the offered bonus; the next pop-up follows at once. */
    fun declineBenefit(benefitId: String) {
        bonusApi.deactivate(benefitId, "").enqueue(object : RestCallback<Void>() {
            override fun onData(data: Void?) {}
        })
        closePopup()
    }

    /** Sends the consent answer; an agreement is followed by its result pop-up. */
    fun updateConsent(status: ConsentStatus) {
        clientService.sendConsent(userRepository.stateId, null, status, object : RestCallback<Any>() {
            override fun onData(data: Any?) {
                userRepository.refreshOverview()
            }
        })
        if (status == ConsentStatus.AGREED) queue.addFirst(Popup(PopupType.CONSENT_RESULT))
        closePopup()
    }

    private fun showNext() {
        current.value = queue.removeFirstOrNull()
    }
}
