/*
 * Exposes the signed-in user's state and account actions to the UI. On creation it starts two
 * coroutines. One collects the observed user flow to keep a nullable logged-in flag current and,
 * for a signed-in user, emits on eventsFlow the first ticket kind whose stored task state has no
 * transaction id. The other listens for in-app notifications. Most other methods hand straight off
 * to UserRepository, while formatBalance builds a display string that can add a converted amount
 * in an alternative currency.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.currency.domain.Currency
import fortuna.core.inAppNotification.domain.ListenInAppNotificationUseCase
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.TicketKind
import melnotro.auth.UserState
import melnotro.currency.CurrencyFormatter
import app.content.UserFlowAccessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserViewModel(
    val userRepository: UserRepository,
    private val observeUser: UserFlowAccessor,
    private val listenInAppNotification: ListenInAppNotificationUseCase,
    private val currencyFormat: CurrencyFormatter,
    private val configManager: ConfigurationManager,
) : ViewModel() {

    /**
     * A MutableSharedFlow created with defaults has no replay, so a kind emitted while nothing
     * collects eventsFlow is not delivered to a later collector.
     */
    private val _events = MutableSharedFlow<TicketKind>()
    val eventsFlow: Flow<TicketKind> = _events

    val userFlow = userRepository.userEventsFlow

    /**
     * Null means no user state has been observed yet. After the first emission it is true only for
     * UserState.User.
     */
    private val _loggedIn = MutableStateFlow<Boolean?>(null)
    val loggedInFlow: Flow<Boolean?> = _loggedIn.asStateFlow()

    init{
        viewModelScope.launch {
            observeUser.userFlow.collect{
                _loggedIn.value = it is UserState.User
                // A null id ends handling of this emission only, through return@collect, and
                // collection continues with the next user state.
                if(it is UserState.User)checkUnresolvedTicket(it.id?.toInt()?: return@collect)
            }
        }

        // Launched on its own so it runs alongside the user collection above instead of waiting
        // for it.
        viewModelScope.launch {
            listenInAppNotification()
        }
    }

    private fun checkUnresolvedTicket(userId: Int) {
        // Kinds are checked in TicketKind declaration order. A kind with no stored state counts as
        // resolved, so only an existing state with a null transactionId is picked.
        val kind =  TicketTaskState.Storage.getInstance().run {
            TicketKind.values().firstOrNull {
                getState(
                    userId,
                    it,
                )?.let {
                    it.transactionId == null
                } ?: false
            }
        }
        // emit is a suspend call, so it needs its own coroutine inside this non-suspending method.
        if(kind!=null)viewModelScope.launch {
            _events.emit(kind)
        }
    }

    fun refresh() =
        userRepository.clearStoredData()

    fun getSessionToken(): String? =
        userRepository.businessPhase

    fun getBalance(): Double? =
        userRepository.balance

    fun formatBalance(dualCurrencyConfig: DualCurrencyConfig): String {

        // A missing balance is shown as 0.0, and an unconverted currency code falls back to
        // Currency.DEFAULT.
        val mainBalance = getBalance() ?: 0.0
        val functionalCurrencyCode = userRepository.currencyCode
        val functionalCurrency = functionalCurrencyCode?.convertToCurrency() ?: Currency.DEFAULT
        var balance = currencyFormat.formatCurrencyAmount(
            mainBalance,
            functionalCurrency,
            FractionDigits.TWO,
            false
        )
        val supportedCurrencyCode = userRepository.getAlternativeCurrency()
        if (dualCurrencyConfig.enabled && supportedCurrencyCode != null) {
            // Codes named A and B give the key "A-B". A null main code gives "null-B", which is
            // unlikely to match a configured rate.
            val key = "${userRepository.currencyCode?.name}-${supportedCurrencyCode.name}"
            // When no rate is found, 1.0 is used. For example, a balance of 100.0 with a rate of
            // 0.04 shows 4.0 in parentheses, while a missing rate repeats 100.0 in the second
            // currency.
            val  conversionRate = configManager.configuration?.currencyRateValues?.get(key) ?: 1.0

            val balanceInSuportedCurrency = currencyFormat.formatCurrencyAmount(
                mainBalance * conversionRate,
                supportedCurrencyCode.convertToCurrency(),
                FractionDigits.TWO,
                true
            )
            balance += " ($balanceInSuportedCurrency)"
        }
        return balance
    }

    fun getClientNumber(): String? =
        userRepository.clientNumber

    fun getUserEmail(): String? =
        userRepository.email

    fun getUserNickname(): String? =
        userRepository.getNickname()

    fun getUserFullName(): String? =
        userRepository.fullName

    fun isVerified(): Boolean =
        userRepository.isVerified()

    fun isLoggedOut(): Boolean =
        !userRepository.isLoggedIn()

    fun isLoggedIn(): Boolean =
        userRepository.isLoggedIn()

    /** The signed-in client's id (the tickets' clientID); null when signed out. */
    fun getUserId(): Int? =
        userRepository.getClientId()

    fun points(): Int =
        userRepository.points

    fun balance(): Double? =
        userRepository.balance

    /** Asks for the client overview again (balance, points), now. */
    fun refreshBalance() =
        userRepository.refreshOverviewNow()

    /** Asks for the client overview again through the session refresh. */
    fun refreshUser() =
        userRepository.refreshOverview()

    fun keepSessionAlive() =
        userRepository.keepAlive()

    fun logout(onLoggedOut: (() -> Unit)?) =
        userRepository.logout { onLoggedOut?.invoke() }

    fun setMarketingConsent(enabled: Boolean) =
        userRepository.requestAutoLogin(enabled)

    fun clearUserData() =
        userRepository.setLogoutResult()

    fun setBiometricEnabled(enabled: Boolean) =
        userRepository.setVerificationPending(enabled)

    fun clearPendingState() =
        userRepository.refreshOverviewNow()


}
