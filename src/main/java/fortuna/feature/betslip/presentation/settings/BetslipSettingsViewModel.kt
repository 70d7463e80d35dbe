/*
 * Drives the bet-slip settings screen from private working copies of the saved settings. Every
 * field, radio and toggle callback changes one copy and calls publish, which rebuilds the whole
 * SettingsScreenState with buildState. The quick-stake errors and the save button's enabled flag
 * are worked out anew on each rebuild. save checks the quick stakes again and writes all copies at
 * once. It then posts a one-off message in feedback, which stays until onSnackbarDismiss clears
 * it.
 */
package fortuna.feature.betslip.presentation.settings

import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.UserStateRepository
import app.dispatch.Localiser
import fortuna.core.jalvedor.model.jalvedor.ButtonState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.settings.models.OddsChanges
import fortuna.feature.betslip.ui.settings.SelectionType
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.DefaultStakeState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.JalvedorViewState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.OddChangesState
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsState.PredefinedAmountsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import melnotro.auth.UserState
import melnotro.currency.CurrencyFormatter
import melnotro.jalvedor.SettingsReader
import melnotro.jalvedor.SettingsRepository.SettingsData
import melnotro.jalvedor.SettingsRepository.SettingsWrapper
import melnotro.jalvedor.SettingsWriter
import melnotro.settingsstate.SelectionItemState
import melnotro.settingsstate.SettingsScreenState
import melnotro.ui.CurrencyTextFieldState
import melnotro.ui.RadioButtonState

/**
 * The bet-slip settings screen: default stake, the three quick-stake amounts, how odds changes are
 * handled and the two advanced views. Edits stay here until the save button stores them through
 * [SettingsWriter]; the quick stakes must all be set and rise from min to max, or nothing is saved.
 */
class BetslipSettingsViewModel(
    settingsReader: SettingsReader,
    private val settingsWriter: SettingsWriter,
    private val string: Localiser,
    private val userStateRepository: UserStateRepository,
    private val currencyFormatter: CurrencyFormatter,
) : ViewModel() {
    /**
     * Read once; later changes to the stored settings are not picked up, and
     * extendedPrecisionDigits is passed back unchanged on save.
     */
    private val saved: SettingsData = settingsReader.getSettingsData()
    /**
     * Amounts are kept as typed text, e.g. a saved 10.0 starts as "10" and a missing one as "".
     */
    private var defaultStake = saved.defaultStake.toInput()
    private var predefinedMin = saved.predefinedMin.toInput()
    private var predefinedMid = saved.predefinedMid.toInput()
    private var predefinedMax = saved.predefinedMax.toInput()
    private var oddChanges: OddsChanges = saved.oddChanges ?: OddsChanges.ACCEPT_ALL
    private var advancedLegs: Boolean = saved.isAdvancedLegsEnabled
    private var advancedCalc: Boolean = saved.isAdvancedCalcEnabled
    /**
     * Empty until the init coroutine finds a signed-in user, so the first state shows no currency
     * label.
     */
    private var currency = ""

    /**
     * buildState reads the fields above, so this must stay below them, since initialisers run top
     * to bottom.
     */
    private val mutableState = MutableStateFlow(buildState())
    val state: StateFlow<SettingsScreenState> = mutableState.asStateFlow()

    private val mutableFeedback = MutableStateFlow<SettingsMessage?>(null)
    val feedback: StateFlow<SettingsMessage?> = mutableFeedback.asStateFlow()

    init {
        // The amount fields show the signed-in user's currency; without a user they show none.
        viewModelScope.launch {
            // Only the first login emission is taken; later sign-ins or sign-outs do not change
            // the label.
            val user = userStateRepository.getLoginFlow().firstOrNull() as? UserState.User
            currency = user?.currency?.let { currencyFormatter.getCurrencyLabel(it) }.orEmpty()
            publish()
        }
    }

    fun onSnackbarDismiss() {
        mutableFeedback.value = null
    }

    /**
     * Every callback ends here; it is also handed to the screen state itself.
     */
    private fun publish() {
        mutableState.value = buildState()
    }

    private fun buildState(): SettingsScreenState {
        // Computed once per build and used both for the three quick-stake fields and to enable the
        // save button only when all are null.
        val errors = predefinedErrors()
        return SettingsScreenState(
            ModalBottomSheetValue.Expanded,
            string.translate(StringKey.BETSLIPCONTAINER_MODAL_SETTINGS_TITLE),
            listOf(
                DefaultStakeState(
                    string.translate(StringKey.BETSLIPUSERSETTINGS_LABEL_STAKE),
                    amountField(defaultStake, null) { defaultStake = it },
                ),
                PredefinedAmountsState(
                    string.translate(StringKey.BETSLIPUSERSETTINGS_SECTION_QUICK_STAKES),
                    amountField(predefinedMin, errors[0]) { predefinedMin = it },
                    amountField(predefinedMid, errors[1]) { predefinedMid = it },
                    amountField(predefinedMax, errors[2]) { predefinedMax = it },
                ),
                OddChangesState(
                    string.translate(StringKey.BETSLIPUSERSETTINGS_SECTION_ODDS),
                    listOf(
                        oddChangesItem(OddsChanges.ACCEPT_ALL, StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_ACCEPT),
                        oddChangesItem(OddsChanges.ACCEPT_UP, StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_RISING),
                        oddChangesItem(OddsChanges.REJECT, StringKey.COMBINED_BETSLIPS_SETTINGS_ODDCHANGES_MANUAL),
                    ),
                ),
                JalvedorViewState(
                    string.translate(StringKey.BETSLIPUSERSETTINGS_SECTION_VIEWS),
                    listOf(
                        toggleItem(StringKey.BETSLIPUSERSETTINGS_BETSLIPADVANCEDMODE, advancedLegs) { advancedLegs = !advancedLegs },
                        toggleItem(StringKey.BETSLIPUSERSETTINGS_COMBIADVANCEDMODE, advancedCalc) { advancedCalc = !advancedCalc },
                    ),
                ),
            ),
            ButtonState(
                string.translate(StringKey.COMBINED_BETSLIPS_SETTINGS_ACCEPT),
                errors.all { it == null },
                ::save,
            ),
            ::publish,
        )
    }

    /**
     * The field holds the text as typed, along with its error; the default stake gets none and is
     * never checked, so unreadable text there saves as no amount.
     */
    private fun amountField(value: String, error: String?, onChange: (String) -> Unit) =
        CurrencyTextFieldState(value, "", currency, error) { text: String ->
            onChange(text)
            publish()
        }

    /**
     * Selected only when it matches oddChanges, so at most one of the three radios is on.
     */
    private fun oddChangesItem(value: OddsChanges, key: StringKey) =
        SelectionItemState(string.translate(key), RadioButtonState(oddChanges == value, true), SelectionType.RADIO) {
            oddChanges = value
            publish()
        }

    private fun toggleItem(key: StringKey, selected: Boolean, toggle: () -> Unit) =
        SelectionItemState(string.translate(key), RadioButtonState(selected, true), SelectionType.TOGGLE) {
            // The click flips the current field, not the selected value captured when this state
            // was built.
            toggle()
            publish()
        }

    /** One error (or null) per quick stake: each must be set, min below mid and mid below max. */
    private fun predefinedErrors(): List<String?> {
        val min = predefinedMin.toAmount()
        val mid = predefinedMid.toAmount()
        val max = predefinedMax.toAmount()
        val missing = string.translate(StringKey.COMBINED_BETSLIPS_SETTINGS_MISSING_VALUE_INPUT)
        return listOf(
            when {
                min == null -> missing
                // A comparison is skipped when the other amount is unreadable; the message quotes
                // the other field's raw text, e.g. "5,0" as typed.
                mid != null && min >= mid -> string.translateWithValue(StringKey.COMBINED_BETSLIPS_SETTINGS_SMALLER_THAN_INPUT, predefinedMid)
                else -> null
            },
            when {
                mid == null -> missing
                // Example: min 5, mid 5, max 20 gives min "smaller than 5", mid "greater than 5"
                // and max no error. mid checks its lower bound before its upper one, so it shows
                // one message even when both fail.
                min != null && mid <= min -> string.translateWithValue(StringKey.COMBINED_BETSLIPS_SETTINGS_GREATER_THAN_INPUT, predefinedMin)
                max != null && mid >= max -> string.translateWithValue(StringKey.COMBINED_BETSLIPS_SETTINGS_SMALLER_THAN_INPUT, predefinedMax)
                else -> null
            },
            when {
                // With min empty, mid 10 and max 5, min is missing, mid must be smaller than 5 and
                // max greater than 10.
                max == null -> missing
                mid != null && max <= mid -> string.translateWithValue(StringKey.COMBINED_BETSLIPS_SETTINGS_GREATER_THAN_INPUT, predefinedMid)
                else -> null
            },
        )
    }

    private fun save() {
        // The same rule as the button's enabled flag, checked again so that a call while invalid
        // writes nothing and shows the error message.
        if (predefinedErrors().any { it != null }) {
            mutableFeedback.value = SettingsMessage(string.translate(StringKey.BETSLIPUSERSETTINGS_ERROR), true)
            return
        }
        // All seven edited values go in one write, in SettingsData's positional order.
        settingsWriter.saveSettings(
            SettingsWrapper(
                SettingsData(
                    defaultStake.toAmount(),
                    predefinedMin.toAmount(),
                    predefinedMid.toAmount(),
                    predefinedMax.toAmount(),
                    oddChanges,
                    advancedLegs,
                    advancedCalc,
                    saved.extendedPrecisionDigits,
                ),
            ),
        )
        // Posted only after saveSettings returns; type false marks success.
        mutableFeedback.value = SettingsMessage(string.translate(StringKey.BETSLIPUSERSETTINGS_SUCCESS), false)
    }

    /**
     * toInput and toAmount convert between stored amounts and field text; e.g. " 2,5 " reads as
     * 2.5 and "abc" as no amount.
     */
    private companion object {
        /** Whole amounts are shown without decimals, others as typed; no amount is an empty field. */
        fun Double?.toInput(): String = when {
            this == null -> ""
            // Whole values drop the fraction, e.g. 20.0 becomes "20", while 2.5 stays "2.5".
            this % 1.0 == 0.0 -> toLong().toString()
            else -> toString()
        }

        /** A decimal comma is accepted; empty or unreadable text is no amount. */
        fun String.toAmount(): Double? = trim().replace(',', '.').toDoubleOrNull()
    }
}
