package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.LegData
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.feature.jalvedor.presentation.JalvedorAcceptResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class CombinedJalvedorInteractor(private val repository: JalvedorRepository) {

    /**
     * Unlike kind, this getter reads the repository on every access, so later
     * setChangesHandlingType calls show up here.
     */
    val changesHandlingType: ChangesHandlingType get() = repository.changesHandlingType

    val overaskData = repository.overaskData

    /**
     * Read once at construction; later changes in the repository are not reflected.
     */
    val kind: TicketKind = repository.kind

    /**
     * Success depends only on whether overask data is present after the accept call, not on what
     * accept returned.
     */
    suspend fun accept(accepted: Boolean, token: String): JalvedorAcceptResult {
        // The repository takes the token first and the flag second, the reverse of this method's
        // order.
        repository.accept(token, accepted)
        val data = repository.overaskData.value

        return if (data != null) {
            JalvedorAcceptResult.JalvedorAcceptSuccess(data)
        } else {
            JalvedorAcceptResult.JalvedorAcceptFailure
        }
    }

    suspend fun acceptChanges(changes: List<LegData>) {
        repository.acceptChanges(changes.mapNotNull { leg -> leg.selection?.selection?.let { (it.selectionId ?: return@mapNotNull null) to (it.odds ?: 0.0) } })
    }

    fun addSubmitMessages(messages: List<JalvedorMessage>) {
        repository.addSubmitMessages(messages)
    }

    suspend fun changeBetGroup(groupId: String, leg: LegData): TicketOperationResult? {
        // A leg with no selection id yields null without calling the repository.
        val selectionId = leg.selection?.selection?.selectionId ?: return null

        // The third argument is always an empty string from here.
        return repository.changeBetGroup(groupId, selectionId, "")
    }

    suspend fun setBestslipStake(stake: Double) {
        repository.setBestslipStake(stake)
    }

    suspend fun setJalvedorType(type: JalvedorType) {
        repository.setJalvedorType(type)
    }

    suspend fun confirmStakeRestriction(restrictionId: String) {
        repository.confirmStakeRestriction(restrictionId)
    }

    suspend fun loadBalances() = repository.loadBalances()

    fun generateTransactionId() = repository.generateTransactionId()

    suspend fun prepareJalvedor() = repository.prepareJalvedor()

    suspend fun refreshJalvedor() = repository.refresh()

    suspend fun rejectStakeRestriction(restrictionId: String) {
        repository.rejectStakeRestriction(restrictionId)
    }

    suspend fun removeBet(eventId: String, selectionId: String, market: SupportableMarket? = null) {
        repository.removeBet(eventId, selectionId, market = market)
    }

    suspend fun removeInactiveBets(bets: List<LegData>, market: SupportableMarket? = null) {
        repository.removeInactiveBets(bets.mapNotNull { it.selection?.selection?.selectionId }, market = market)
    }

    suspend fun deleteJalvedor() {
        repository.delete()
    }

    suspend fun selectGroup(selected: Boolean, groupIndex: Int) {
        repository.selectGroup(selected, groupIndex)
    }

    fun setChangesHandlingType(value: ChangesHandlingType) {
        repository.changesHandlingType = value
    }

    suspend fun setPaymentKind(paymentKind: PaymentKind) {
        repository.setPaymentKind(paymentKind = paymentKind)
    }

    suspend fun startResolveStatusLoop(data: OveraskData) {
        repository.startResolveStatusLoop(data)
    }

    suspend fun updateStake(stake: Double, index: Int, updateAll: Boolean) {
        repository.updateStake(stake, index, updateAll)
    }

    /** The stake of the whole jalvedor. */
    suspend fun updateStake(stake: Double) {
        repository.setBestslipStake(stake)
    }

    /** Shows the given messages on the jalvedor, as submit messages are shown. */
    fun showMessages(messages: List<JalvedorMessage>) {
        repository.addSubmitMessages(messages)
    }

    fun updateChangesHandlingType(value: ChangesHandlingType) = setChangesHandlingType(value)

    suspend fun setGroupSelected(selected: Boolean, groupIndex: Int) = selectGroup(selected, groupIndex)

    /** Removes the legs of the given selection ids, which are no longer active. */
    suspend fun removeLegs(selectionIds: List<String>) {
        repository.removeInactiveBets(selectionIds, market = null)
    }

    /** Accepts the changed odds, given as selection id to new odds. */
    suspend fun updateOdds(changes: List<Pair<String, Double>>) {
        repository.acceptChanges(changes)
    }

    /** The id of the current jalvedor, which the one-time payment is made for. */
    suspend fun getSiteId(): String? = repository.jalvedorFlow.first()?.jalvedorId

    /** Whether the jalvedor is busy (being sent or updated). */
    fun jalvedorStatus(): Flow<Boolean> = repository.busy

    suspend fun updateAmount(amount: Double) = updateStake(amount)
}
