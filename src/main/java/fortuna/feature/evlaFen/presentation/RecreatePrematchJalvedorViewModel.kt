package fortuna.feature.evlaFen.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.RecreatePrematchJalvedorResult
import app.urlresult.JalvedorMarker
import app.urlresult.JalvedorSubscriptionHolder
import app.urlresult.ObserveJalvedorUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RecreatePrematchJalvedorViewModel(
    private val isAnyPrematchJalvedorOpenedUseCase: JalvedorMarker,
    private val requestRecreateJalvedor: JalvedorSubscriptionHolder,
    observeRecreateJalvedor: ObserveJalvedorUseCase
) : ViewModel() {

    private val mutableRecreateCommands = MutableSharedFlow<Unit>()
    val recreateCommands: Flow<Unit> = mutableRecreateCommands

    /**
     * No replay and no buffer, so a recreation that happens while nothing collects
     * jalvedorRecreated is dropped, and emit suspends the observer loop until every current
     * collector has taken it.
     */
    private val mutableJalvedorRecreated = MutableSharedFlow<Unit>()
    val jalvedorRecreated: Flow<Unit> = mutableJalvedorRecreated

    private val mutableRecreateState = MutableSharedFlow<Unit>()
    val recreateState: Flow<Unit> = mutableRecreateState

    init {
        // Signals subscribers each time a prematch jalvedor has been recreated.
        viewModelScope.launch {
            // Collection lasts until the ViewModel is cleared; any result other than
            // JALVEDOR_RECREATED is ignored.
            observeRecreateJalvedor.observe().collect { result ->
                if (result == RecreatePrematchJalvedorResult.JALVEDOR_RECREATED) {
                    mutableJalvedorRecreated.emit(Unit)
                }
            }
        }
    }
}
