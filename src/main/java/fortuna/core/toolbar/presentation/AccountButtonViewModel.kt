/*
 * Holds the account button's state: a sign-in flag plus either a translated login label or the
 * user's formatted balance. On creation it collects the repository's login flow, maps each
 * UserState to a State and pushes it into a MutableStateFlow, which state re-exposes to the UI. A
 * click checks the repository's login status and calls either onShow or onBack on the navigation
 * callback.
 */
package fortuna.core.toolbar.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.auth.UserState
import melnotro.currency.CurrencyFormatter
import app.dispatch.Localiser
import melnotro.scoreboard.callbacks.LoadCallback
import melnotro.numberformat.NumberFormatter
import app.content.UserStateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountButtonViewModel(
    private val navigation: LoadCallback,
    private val repository: UserStateRepository,
    private val currencyFormat: CurrencyFormatter,
    private val numberFormat: NumberFormatter,
    private val string: Localiser,
) : ViewModel() {
    data class State(
        val isSignedIn: Boolean,
        val text: AnnotatedString? = null,
    )

    /**
     * Starts with the signed-out login label. It is declared before state and the init block, so
     * both find it already set when they run in declaration order.
     */
    private val mutableState = MutableStateFlow(buildInitialState())
    /**
     * The stateIn initial value has no text and is held only until the eager collection in
     * viewModelScope picks up the current value of mutableState.
     */
    val state: StateFlow<State> =
        mutableState.asStateFlow().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            State(isSignedIn = repository.isLoggedIn()),
        )

    init {
        viewModelScope.launch {
            repository.getLoginFlow().collect {
                mutableState.emit(
                    when (it) {
                        is melnotro.auth.UserState.NotLoggedIn -> {
                            buildInitialState()
                        }

                        is melnotro.auth.UserState.User -> {
                            // A missing currency gives an empty label, so the balance text then
                            // ends with just the trailing space.
                            val currencySymbol =
                                it.currency?.let { currency ->
                                    currencyFormat.getCurrencyLabel(currency)
                                }
                                    ?: ""
                            val balance = it.balance
                            State(
                                isSignedIn = true,
                                text =
                                    if (!it.balanceHidden && balance != null) {
                                        // For example, balance 1234.5 with currency label EUR
                                        // becomes the rounded number in bold, then a space, then
                                        // EUR; the exact digits depend on NumberFormatter.
                                        formatBalance(
                                            balance,
                                            currencySymbol,
                                        )
                                    } else {
                                        // A hidden or null balance leaves text null while
                                        // isSignedIn stays true, so the button shows no label.
                                        null
                                    },
                            )
                        }

                        // UserState is a Java class, so the compiler cannot see that these two are all.
                        else -> buildInitialState()
                    },
                )
            }
        }
    }

    /**
     * Also used for NotLoggedIn and for any unrecognised UserState.
     */
    private fun buildInitialState(): State {
        val text =
            buildAnnotatedString {
                append(string.translate(StringKey.CLIENT_LOGIN))
            }
        return State(
            isSignedIn = false,
            text = text,
        )
    }

    private fun formatBalance(
        balance: Double,
        currencySymbol: String,
    ): AnnotatedString =
        buildAnnotatedString {
            val balanceStr =
                numberFormat.formatRounded(
                    balance,
                    FractionDigits.TWO,
                    false,
                )
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(balanceStr)
            }
            append(' ')
            append(currencySymbol)
        }

    fun onAccountButtonClicked() {
        viewModelScope.launch {
            // The login status is read fresh from the repository, not from state; signed-in users
            // get onShow and all others get onBack.
            if (repository.isLoggedIn()) {
                navigation.onShow()
            } else {
                navigation.onBack()
            }
        }
    }
}
