/*
 * Keeps the ticket types for a pager of bet-history details and publishes page titles and a swipe
 * hint through shared flows. setTicketTypes stores the list and may schedule the hint. pageChanged
 * emits the title for a page, and animationFinished sets the store's loading flag and emits null
 * to clear the hint. While that flag stays set, showAnimationHintIfNeeded schedules no further
 * hints. The flows have no replay, so values emitted while nothing collects are lost.
 */
package fortuna.feature.jalvedorHistory.presentation.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import app.dispatch.Localiser
import melnotro.state.ViewStateStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class BHDetailPagerViewModel(
    private val string: Localiser,
    private val persistentDataProvider: ViewStateStore,
) : ViewModel() {
    internal companion object

    @set:JvmName("storeTicketTypes")
    private var ticketTypes: List<String> = emptyList()

    private val mutableTitleFlow = MutableSharedFlow<String?>()
    val titleFlow: SharedFlow<String?> = mutableTitleFlow

    private val mutableAnimationHintFlow = MutableSharedFlow<Boolean?>()
    val animationHintFlow: SharedFlow<Boolean?> = mutableAnimationHintFlow

    fun animationFinished() {
        persistentDataProvider.setLoading(true)
        viewModelScope.launch(Dispatchers.Default) {
            mutableAnimationHintFlow.emit(null)
        }
    }

    /**
     * Unlike pageChanged there is no bounds check here, so the index must be within the stored
     * types.
     */
    fun getTicketTypeTitle(index: Int) =
        string.translate(
            StringKey.BETSLIPCONTAINER_CONTENT_TICKET_TYPE,
            string.translateWithValue(StringKey.JALVEDOR_HISTORY_MODE, ticketTypes[index]),
        )

    fun pageChanged(position: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // Reads the list once, so the size check and the indexing use the same list even if
            // setTicketTypes runs meanwhile.
            val types = ticketTypes
            if (types.size > position) {
                mutableTitleFlow.emit(
                    string.translate(
                        StringKey.BETSLIPCONTAINER_CONTENT_TICKET_TYPE,
                        string.translateWithValue(StringKey.JALVEDOR_HISTORY_MODE, types[position]),
                    ),
                )
            }
        }
    }

    fun setTicketTypes(ticketTypes: List<String>) {
        this.ticketTypes = ticketTypes
        showAnimationHintIfNeeded()
    }

    fun showAnimationHintIfNeeded() {
        // The hint needs at least two types and a cleared loading flag. With 2 types it emits true
        // after 2000 ms.
        if (persistentDataProvider.isLoading().not() && ticketTypes.size > 1) {
            viewModelScope.launch(Dispatchers.Default) {
                delay(2000)
                mutableAnimationHintFlow.emit(true)
            }
        }
    }
}
