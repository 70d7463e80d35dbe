/*
 * Backs a ticket-scanner screen with a shared loading flag and two cold verification flows. Each
 * flow sets loading when collected, fetches the ticket, emits one value and clears loading.
 * Opening details passes the scanner origin to the navigator.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedorHistory.data.BHDetailCheckDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.usecase.CheckJalvedor
import fortuna.core.jalvedorHistory.model.BHDetailsCheck
import fortuna.core.network.ApiResult
import fortuna.core.utils.BHDetailsOrigins
import melnotro.jalvedor4.JalvedorHistoryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Ticket check screen view model
 * */
class TicketCheckViewModel internal constructor(
    private val jalvedorRepository: JalvedorRepository,
    private val checkJalvedor: CheckJalvedor,
    private val navigation: JalvedorHistoryNavigator,
) : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    fun openJalvedorDetails(id: String, token: String, source: JalvedorDetailSourceDto) {
        navigation.openDetails(id, token, BHDetailsOrigins.TICKET_SCANNER, source)
    }

    // With a protection code the ticket is checked, otherwise only its detail is loaded
    fun verifySsbtTicket(id: String, protectionCode: String?) = flow {
        // The finally block clears loading even when the repository throws or the collector
        // cancels.
        loadingState.emit(true)
        try {
            protectionCode?.let {
                // With a protection code the id is checked against it; with null, only the detail
                // is fetched. Either way the id is paired with the result.
                emit(id to jalvedorRepository.checkSsbtJalvedor(it, id))
            } ?: emit(id to jalvedorRepository.getSsbtDetail(id))
        } finally {
            loadingState.value = false
        }
    }

    /**
     * Verifies the ticket and emits its check result, or null when the check fails
     * */
    fun verifyTicket(id: String, protectionCode: String?, source: String): Flow<BHDetailsCheck?> = flow {
        loadingState.emit(true)
        // A null protection code is sent as an empty string rather than skipped.
        when (val result = checkJalvedor(id, protectionCode.orEmpty(), source)) {
            is ApiResult.Success -> {
                // Success data is cast to BHDetailCheckDto, and only its token and error code are
                // kept alongside the requested id.
                val ticketDto: BHDetailCheckDto = result.data as BHDetailCheckDto
                val ticket = BHDetailsCheck(id, ticketDto.jalvedorToken, ticketDto.errorCode)
                emit(ticket)
            }

            else -> emit(null)
        }
        // The flow builder suspends emit until the collector has handled the value, so loading
        // clears only after the ticket or null has been consumed.
        loadingState.emit(false)
    }
}
