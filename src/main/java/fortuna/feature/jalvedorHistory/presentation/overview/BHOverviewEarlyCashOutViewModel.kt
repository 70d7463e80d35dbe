/*
 * Drives the early cash out sheet for one jalvedor. It starts in Loaded with the constructor's
 * detail, and refresh then reloads the detail and either keeps the sheet Loaded or marks it
 * Unavailable. A CashOut action sells the ticket in one of two ways. When the detail has a
 * "legacy" tag it sells through TicketSeller; otherwise it calls the cash out use case and then
 * checks the status. Every sale ends in Accepted or Unavailable(-1) and is reported through
 * showMessage. Refresh sets legacy and ticketKind and the sale path reads them, so a sale started
 * before a refresh finishes uses their earlier values.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.earlycashout.JalvedorDetail
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.jalvedorHistory.data.BHDetailDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import melnotro.jalvedor4.BHDetailsScreen
import melnotro.jalvedor4.TicketSeller
import melnotro.earlycashout.EarlyCashOutAction
import melnotro.earlycashout.EarlyCashOutBottomSheetStateMapper
import melnotro.earlycashout.EarlyCashOutData
import melnotro.earlycashout.EarlyCashOutState
import app.jalvedor.usecase.JalvedorCancelAction
import app.jalvedor.usecase.CashOutAction
import app.jalvedor.usecase.LoadJalvedorDetailAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BHOverviewEarlyCashOutViewModel(
    private val jalvedorNumberHashed: String,
    private val source: JalvedorDetailSourceDto,
    private val jalvedorDetail: JalvedorDetail,
    private val getJalvedorDetailUseCase: LoadJalvedorDetailAction,
    private val earlyCashOutUseCase: CashOutAction,
    private val checkEarlyCashOutStatusUseCase: JalvedorCancelAction,
    private val earlyCashOutBottomSheetStateMapper: EarlyCashOutBottomSheetStateMapper,
    private val analyticsController: BHDetailsScreen,
    private val sellTicket: TicketSeller
) : ViewModel() {
    /**
     * The first state is mapped from the constructor's detail before any load. Unlike refresh,
     * this mapping has no catch around it.
     */
    private val stateFlow = MutableStateFlow<EarlyCashOutState>(EarlyCashOutState.Loaded(earlyCashOutBottomSheetStateMapper.map(jalvedorDetail)))
    /**
     * This stays false until a refresh finds the tag. It decides which selling path
     * performEarlyCashOut takes.
     */
    var legacy = false

    init {
        // Loading starts when the object is built, so collectors of state may see Loaded, then the
        // loading state, then the reloaded result.
        refresh()
    }

    val state: StateFlow<EarlyCashOutState> = stateFlow
    var ticketKind = TicketKind.MAIN

    fun onAction(action: EarlyCashOutAction) {
        when (action) {
            is EarlyCashOutAction.CashOut -> performEarlyCashOut(action.data)
            is EarlyCashOutAction.Refresh -> refresh()
        }
    }

    private fun checkEarlyCashOutStatus(jalvedorNumber: String, strategy: EarlyCashOutStrategy) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only a Success whose data is ACCEPTED counts as accepted. An error, or any other
            // status, goes to the failed state.
            val response = checkEarlyCashOutStatusUseCase(jalvedorNumber) as ApiResult<EarlyCashOutStatus>

            if (response is ApiResult.Success && response.data == EarlyCashOutStatus.ACCEPTED) {
                showEarlyCashOutAccepted(jalvedorNumber, strategy)
            } else {
                showEarlyCashOutFailed(jalvedorNumber, strategy)
            }
        }
    }

    private fun performEarlyCashOut(data: EarlyCashOutData) {
        viewModelScope.launch(Dispatchers.Default) {
            stateFlow.value = stateFlow.value.run {
                // The sale only goes ahead from Loaded. In Unavailable or Accepted, return@launch
                // ends the whole coroutine, so nothing is sold and nothing is tracked.
                if (this !is EarlyCashOutState.Loaded) return@launch

                withData(EarlyCashOutData.sellLoading(data = this.data))
            }

            if (legacy) {
                // A missing selling price is sent as 0.0, on both paths.
                legacyEarlyCashout(ticketId = data.ticketId, sellingPrice = data.sellingPrice ?: 0.0, strategy = data.strategy)
            } else {
                val response = earlyCashOutUseCase(data.ticketId, data.sellingPrice ?: 0.0, data.strategy) as ApiResult<Unit>

                // Any result that is not an Error, including Success, goes on to the status check,
                // which runs in its own coroutine.
                when (response) {
                    is ApiResult.Error -> showEarlyCashOutFailed(as3ticketId = data.ticketId, strategy = data.strategy)
                    else -> checkEarlyCashOutStatus(jalvedorNumber = data.ticketId, strategy = data.strategy)
                }
            }
        }
    }

    private fun refresh() {
        // showLoading is called even when the state check below then stops the refresh.
        analyticsController.showLoading()

        viewModelScope.launch(Dispatchers.Default) {
            stateFlow.value = stateFlow.value.run {
                // A refresh from Unavailable or Accepted stops here, so after a failure the sheet
                // is not reloaded.
                if (this !is EarlyCashOutState.Loaded) return@launch

                withData(EarlyCashOutData.refreshLoading(data = data))
            }

            val response = getJalvedorDetailUseCase(jalvedorNumberHashed, source) as ApiResult<JalvedorDetail>
            // Any result that is not a Success gives null, which ends in Unavailable(-1).
            val detail = (response as? ApiResult.Success)?.data

            if (detail != null) {
                legacy = hasLegacyTags(detail.tags)
                ticketKind = productToTicketKind(detail.productType)

                // A null status falls to the else branch. For example, status 3 gives
                // Unavailable(3) and null gives Unavailable(-1).
                stateFlow.value = when (detail.earlyCashOutSellingStatus) {
                    // Only status 0 lets the early cash out sheet be shown
                    0 -> {
                        val mappedValue =
                            try {
                                earlyCashOutBottomSheetStateMapper.map(detail)
                            } catch (_: NullPointerException) {
                                null
                            }

                        mappedValue?.let { EarlyCashOutState.Loaded(it) } ?: EarlyCashOutState.Unavailable(status = -1)
                    }

                    else -> EarlyCashOutState.Unavailable(status = detail.earlyCashOutSellingStatus ?: -1)
                }
            } else {
                stateFlow.value = EarlyCashOutState.Unavailable(status = -1)
            }
        }
    }

    /**
     * This compares enum names as strings. A null or unknown product gives COMBINED, and
     * "SPORTSBOOK_LIVE" gives LIVE.
     */
    private fun productToTicketKind(product: String?) =
        when {
            product == BHDetailDto.JalvedorProductDto.SPORTSBOOK_COMBINED.name -> TicketKind.COMBINED
            product == BHDetailDto.JalvedorProductDto.SPORTSBOOK_PREMATCH.name -> TicketKind.MAIN
            product == BHDetailDto.JalvedorProductDto.SPORTSBOOK_LIVE.name -> TicketKind.LIVE
            else -> TicketKind.COMBINED
        }

    /**
     * A null tag list gives false. Only an exact "legacy" entry matches.
     */
    private fun hasLegacyTags(tags: List<String?>?) = tags?.contains("legacy") == true

    private fun legacyEarlyCashout(ticketId: String, sellingPrice: Double, strategy: EarlyCashOutStrategy) {
        viewModelScope.launch(Dispatchers.Default) {
            // The current time in milliseconds is passed as a string. The first lambda reports
            // acceptance and the second reports failure.
            sellTicket.sellAndObserve(
                ticketId,
                System.currentTimeMillis().toString(),
                ticketKind,
                sellingPrice,
                strategy.toChangesHandlingType(),
                {
                    showEarlyCashOutAccepted(as3ticketId = ticketId, strategy = strategy)
                },
                { showEarlyCashOutFailed(as3ticketId = ticketId, strategy = strategy) }
            )
        }
    }

    /**
     * Each strategy maps to the matching ChangesHandlingType, so adding a strategy forces this
     * when to change.
     */
    private fun EarlyCashOutStrategy.toChangesHandlingType(): ChangesHandlingType =
        when (this) {
            EarlyCashOutStrategy.NONE -> ChangesHandlingType.NONE
            EarlyCashOutStrategy.IGNORE -> ChangesHandlingType.IGNORE
            EarlyCashOutStrategy.ACCEPT_UPWARD -> ChangesHandlingType.UPWARD
        }

    private fun showEarlyCashOutFailed(as3ticketId: String, strategy: EarlyCashOutStrategy) {
        // A failed sale uses the same -1 status as a failed load, so the two cannot be told apart
        // in state.
        stateFlow.value = EarlyCashOutState.Unavailable(status = -1)
        trackEarlyCashOut(ticketId = as3ticketId, strategy = strategy, success = false)
    }

    private fun showEarlyCashOutAccepted(as3ticketId: String, strategy: EarlyCashOutStrategy) {
        stateFlow.value = EarlyCashOutState.Accepted(as3ticketId = as3ticketId)
        trackEarlyCashOut(ticketId = as3ticketId, strategy = strategy, success = true)
    }

    private fun trackEarlyCashOut(ticketId: String, strategy: EarlyCashOutStrategy, success: Boolean) {
        // The strategy's toString text is sent as the label.
        analyticsController.showMessage(ticketId, strategy.toString(), success)
    }

    companion object
}
