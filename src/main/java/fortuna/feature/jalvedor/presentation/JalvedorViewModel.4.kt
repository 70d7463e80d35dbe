package fortuna.feature.jalvedor.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.SubmitFailedWithErrorMessages
import fortuna.core.jalvedor.domain.executionFlow
import fortuna.core.jalvedor.domain.onFailure
import fortuna.core.jalvedor.domain.onFinished
import fortuna.core.jalvedor.domain.onSuccess
import fortuna.core.jalvedor.domain.withLoading
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.feature.jalvedor.domain.CombinedJalvedorInteractor
import melnotro.amount.FormattedAmount
import melnotro.jalvedor.JalvedorNavigator
import melnotro.jalvedor.CombinedFixedGroupNameProvider
import melnotro.jalvedor.CombinedState
import app.urlresult.JalvedorMessageSender
import melnotro.common.orZero
import app.ui.lazy.LifecycleCallbacks
import melnotro.numberformat.NumberFormatter
import melnotro.auth.UserState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JalvedorViewModel : ViewModel(), LifecycleCallbacks {

    private var pendingMessage: String? = null

    private val stateMapper: JalvedorStateMapper
    private val jalvedorInteractor: CombinedJalvedorInteractor
    private val navigator: JalvedorNavigator
    private val resultMapper: JalvedorResultMapper
    private val numberFormatter: NumberFormatter
    private val addLocalMessageUseCase: JalvedorMessageSender
    private val bonusApi: CombinedFixedGroupNameProvider

    private val bonusTabState: MutableStateFlow<CombinationsTab>
    private val acceptLoading: MutableStateFlow<Boolean>
    private val paymentKindLoading: MutableStateFlow<Boolean>
    private val overaskLoading: MutableStateFlow<Boolean>

    private val stakeAmount: StateFlow<Double?>
    private val jalvedorDataState: StateFlow<JalvedorData?>
    private val overaskData: StateFlow<OveraskData?>

    private val messagePosition = MutableStateFlow(0)
    private val isMessageExpanded = MutableStateFlow(false)

    fun acceptFlow(jalvedorData: JalvedorData?, isOtp: Boolean, transactionId: String?) {
        // Only the executionFlow block runs on Dispatchers.IO, since flowOn affects the operators
        // above it; the callbacks below run in viewModelScope, on the main dispatcher.
        executionFlow { jalvedorInteractor.accept(isOtp, transactionId) }
            .flowOn(Dispatchers.IO)
            .withLoading(acceptLoading)
            .onSuccess { result: JalvedorResult -> acceptSucceeded(jalvedorData, result) }
            .onFailure { error ->
                if (error is SubmitFailedWithErrorMessages) {
                    // The accept state is reset in both branches before the position is moved or
                    // the error is handled.
                    resetAcceptState()
                    // Jump to the first message the failed submit reported, if it is on the jalvedor.
                    messagePosition.update { current ->
                        val messages = jalvedorDataState.value?.messages ?: emptyList()
                        // firstOrNull gives null when the error carries no messages, and indexOf
                        // then returns -1 just as for a message missing from the list, so the
                        // position stays unchanged.
                        val index = messages.indexOf(error.errorMessages.firstOrNull())
                        if (index != -1) index else current
                    }
                } else {
                    resetAcceptState()
                    handleError(error)
                }
            }
            .onFinished {
                // This runs after success and after failure alike, and reads combinedState,
                // overaskData and acceptFlag at finish time rather than at launch.
                updateJalvedorState(
                    jalvedorData,
                    combinedState.value,
                    overaskData.value,
                    acceptFlag.value,
                )
            }
            .launchIn(viewModelScope)
    }

    fun acceptOverask(overaskStatusId: String) {
        executionFlow { jalvedorInteractor.acceptOverask(overaskStatusId) }
            .flowOn(Dispatchers.IO)
            .withLoading(overaskLoading)
            .launchIn(viewModelScope)
    }

    /**
     * The Job is returned so the caller can wait for or cancel the update.
     */
    fun onMessageAcceptClicked(jalvedor: JalvedorData): Job =
        viewModelScope.launch {
            updateJalvedorAfterPriceChange(jalvedor)
        }

    fun onMessageAction(message: JalvedorMessage, jalvedorData: JalvedorData): Job =
        viewModelScope.launch {
            handleJalvedorMessage(message, jalvedorData)
        }

    fun updateAmountToPay() {
        val data = jalvedorDataState.value
        // A null toPay becomes 0, so the OTP flow starts with an amount of 0 instead of failing.
        startOtpFlow(data?.toPay.orZero())
    }

    fun setMessagePosition(value: Int) {
        messagePosition.value = value
    }

    fun toggleMessageExpanded(index: Int) {
        // Tapping the current message flips its expanded state. Tapping another message always
        // opens it expanded and moves the position to it.
        if (messagePosition.value == index) {
            isMessageExpanded.value = !isMessageExpanded.value
        } else {
            isMessageExpanded.value = true
            messagePosition.value = index
        }
    }

    fun onNotLoggedInAlert() {
        runIfNotAnonymous { reload() }
    }

    fun onOtpResult(success: Boolean) {
        if (success) {
            // The confirmed accept reuses pendingMessage as the transaction id and passes isOtp =
            // true. The accept runs asynchronously, so the info message below is added before it
            // completes.
            acceptFlow(
                jalvedorData = jalvedorDataState.value,
                isOtp = true,
                transactionId = this.pendingMessage,
            )
            jalvedorInteractor.addMessages(
                listOf(
                    JalvedorMessage(
                        emptyList(),
                        JalvedorMessage.RelatedEntity.CUSTOMER_WALLET,
                        JalvedorMessage.Severity.INFO,
                        JalvedorMessage.Status.OTP_SUCCESSFUL_DEPOSIT.name,
                    ),
                ),
            )
        } else {
            jalvedorInteractor.addMessages(
                listOf(
                    JalvedorMessage(
                        emptyList(),
                        JalvedorMessage.RelatedEntity.CUSTOMER_WALLET,
                        JalvedorMessage.Severity.ERROR,
                        JalvedorMessage.Status.OTP_DEPOSIT_FAILED.name,
                    ),
                ),
            )
        }
    }

    /**
     * With needOtp, accepting is put off until onOtpResult reports the outcome of the OTP flow.
     */
    fun onPay(jalvedorData: JalvedorData, amount: Double, needOtp: Boolean) {
        runIfNotAnonymous {
            if (needOtp) {
                startOtpFlow(amount)
            } else {
                acceptFlow(
                    jalvedorData = jalvedorData,
                    isOtp = false,
                    transactionId = this.pendingMessage,
                )
            }
        }
    }

    fun jalvedorAmountChangeSubscribe() {
        // A null stake is shown as 0 and is formatted with two fraction digits; for example, 12.5
        // becomes the formatted form of 12.50.
        stakeAmount
            .map { it.orZero() }
            .onEach { amount ->
                amountState.update {
                    FormattedAmount(numberFormatter.format(amount.orZero(), true, FractionDigits.TWO), null)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * onResult is called on each value the execution flow emits, on the main dispatcher.
     */
    fun onPaymentKind(jalvedorData: JalvedorData, user: UserState, onResult: (Any?) -> Unit) {
        executionFlow { jalvedorInteractor.loadPaymentKind() }
            .flowOn(Dispatchers.IO)
            .withLoading(paymentKindLoading)
            .onEach { paymentResult -> onResult(paymentResult) }
            .launchIn(viewModelScope)
    }

    fun publishBonusError(message: String) {
        addLocalMessageUseCase.add(
            JalvedorMessage(
                emptyList(),
                JalvedorMessage.RelatedEntity.BONUS,
                JalvedorMessage.Severity.ERROR,
                message,
                true,
            ),
        )
    }

    fun setCombinationsTab(tab: CombinationsTab) {
        bonusTabState.value = tab
    }
}
