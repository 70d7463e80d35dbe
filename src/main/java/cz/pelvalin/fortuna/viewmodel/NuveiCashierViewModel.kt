package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import app.dispatch.Localiser
import app.urlresult.JalvedorLookup
import app.urlresult.UrlResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import melnotro.dispatchers.AppDispatchers

/**
 * Opens the cashier (one-time payment) for a stake the balance does not cover: looks up the
 * cashier URL, remembers the deposit until its result comes back, and reports a failed lookup.
 */
class NuveiCashierViewModel(
    private val urlRepository: JalvedorLookup,
    private val localiser: Localiser,
    dispatchers: AppDispatchers,
) : BaseViewModel(dispatchers) {

    /** The deposit whose cashier page is open; its transaction id ties the ticket to it. */
    data class PendingDeposit(val amount: String, val transactionId: String)

    private var pendingDeposit: PendingDeposit? = null
    private val cashierUrl = MutableStateFlow<String?>(null)
    private val errorMessage = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    fun pendingDeposit(): PendingDeposit? = pendingDeposit

    /** The URL of the cashier page to open; null until one is asked for. */
    fun cashierUrl(): Flow<String?> = cashierUrl

    fun errorMessage(): Flow<String?> = errorMessage

    fun openCashier(reference: String, amount: String, ticketKind: TicketKind) {
        pendingDeposit = PendingDeposit(amount, reference)
        launch {
            when (val result = urlRepository.findJalvedor("onetimepayment_native", "1")) {
                is UrlResult.Success -> cashierUrl.value = Uri.parse(result.url)
                    .buildUpon()
                    .appendQueryParameter("customField1", reference)
                    .appendQueryParameter("customField2", ticketKind.toTicketLabel())
                    .appendQueryParameter("ptNetAmount", amount)
                    .build()
                    .toString()

                else -> {
                    pendingDeposit = null
                    errorMessage.emit(
                        localiser.translateWithValue(StringKey.BETSLIPCONTAINER_ALERT_TYPE, JalvedorMessage.Status.OTP_DEPOSIT_FAILED.name),
                    )
                }
            }
        }
    }

    /** The product label the cashier expects: every kind other than LIVE and EGAMES is "PM". */
    private fun TicketKind.toTicketLabel() =
        when (this) {
            TicketKind.LIVE -> "Live"
            TicketKind.EGAMES -> "IVG"
            else -> "PM"
        }
}
