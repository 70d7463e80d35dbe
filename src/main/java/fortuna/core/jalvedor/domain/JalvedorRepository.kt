package fortuna.core.jalvedor.domain

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

interface JalvedorRepository {

    /**
     * Sealed with two objects, so a when over it needs no else branch.
     */
    sealed class OperationResult {
        data object Success : OperationResult() {
            override fun toString(): String = "Success"
        }

        data object Error : OperationResult() {
            override fun toString(): String = "Error"
        }
    }

    /**
     * Callers can tell a marathon-related cancellation failure apart from a plain ERROR.
     */
    enum class JalvedorCancellationResult {
        SUCCESS,
        ERROR,
        ERROR_PART_OF_MARATHON
    }

    enum class JalvedorErrorResult {
        IMPORT_TICKET_NOT_ACTIVE
    }

    val kind: TicketKind

    /**
     * Declared var, so every implementation must accept writes to it.
     */
    var changesHandlingType: ChangesHandlingType

    val messages: StateFlow<List<TicketMessage>>

    val removedMessages: StateFlow<List<TicketMessage>>

    val quickBet: Boolean

    suspend fun setJalvedorType(jalvedorType: JalvedorType)

    fun disableUpdates()
    fun setUpdatesEnable(enable: Boolean)
    fun scheduleUpdate(): Unit

    val busy: Flow<Boolean>

    val jalvedorFlow: Flow<JalvedorResult>

    val sendingState: Flow<Boolean>

    suspend fun setShop58Bonuses(request: BonusManagementRequest): BonusRequestResult
    suspend fun loadBalances(): Balances
    suspend fun createNewJalvedor(): JalvedorResult
    suspend fun getShop58Bonuses(): BonusManagementListResult?

    fun isOddSelected(oddId: String): Boolean
    suspend fun selectGroup(group: Boolean, betGroup: Int): JalvedorResult

    suspend fun changeBetGroup(marketId: String, betId: String, betGroup: String?): JalvedorResult
    suspend fun setJalvedorChannel(channel: TerminalChannel): JalvedorResult
    suspend fun prepare(): Boolean
    /**
     * forced defaults to false, so a bare refresh() takes the non-forced path.
     */
    suspend fun refresh(forced: Boolean = false): Boolean
    /**
     * Overloaded by cancel(ticketId, force), which reports only a Boolean; this one returns a
     * three-way result.
     */
    suspend fun cancel(ticketMarketId: String, betId: String, kind: TicketKind): JalvedorCancellationResult
    suspend fun importLeg(
        request: LegImportRequest,
        kind: TicketKind,
        ticketId: String,
        importFailedCallback: (String) -> Unit
    ): JalvedorResult
    suspend fun accept(condition: String, origin: Boolean): JalvedorResult
    /**
     * flags and market default to null, so callers that have neither can omit them.
     */
    suspend fun addBet(
        price: Double,
        oddsId: String,
        marketId: String,
        flags: Map<ChangeFlag, Boolean>? = null,
        market: SupportableMarket? = null
    ): JalvedorResult

    suspend fun removeBet(ticketMarketId: String, betId: String, market: SupportableMarket? = null): JalvedorResult

    fun addSubmitMessages(ssbSubmitResponse: List<SsbSubmitMessage>)
    suspend fun updateStake(value: Double, stakeChangeSource: Int, precisionField: Boolean): JalvedorResult
    suspend fun confirmStakeRestriction(token: String): JalvedorResult
    suspend fun rejectStakeRestriction(token: String): JalvedorResult
    /**
     * Takes a ticket id rather than a market and bet pair, and answers only success or failure.
     */
    suspend fun cancel(ticketId: String, force: Boolean): Boolean
    /**
     * The overload with a message list lets the caller choose which changes to accept; the other
     * takes none.
     */
    suspend fun acceptChanges(messages: List<TicketMessage>): JalvedorResult
    suspend fun acceptChanges(): JalvedorResult
    /**
     * The result is nullable, so callers must handle having no jalvedor returned.
     */
    suspend fun removeInactiveBets(
        ticketMarketIds: List<String>,
        market: SupportableMarket?
    ): JalvedorResult?

    suspend fun markCombination(supercombo: TicketKind, combination: Int, mark: Boolean): BaseResultListener
    suspend fun getJalvedorDetail(id: String): JalvedorResult
    suspend fun changeCombination(bet: Double, builtBetId: Int): JalvedorResult
    suspend fun changeBetSumGroup(betGroup: Double, bet: Int): JalvedorResult

    suspend fun addBuiltBet(supercombo: TicketKind, ticketMarketId: String): JalvedorResult?
    suspend fun getBetBuilderMarkets(ticketMarketId: String): Event?

    suspend fun setPaymentKind(paymentKind: PaymentKind): JalvedorResult?
    suspend fun setMode(mode: TicketMode): JalvedorResult?
    suspend fun setChampionshipType(championshipType: ChampionshipType): JalvedorResult
    suspend fun setBetValue(betInput: Double): JalvedorResult?
    suspend fun setBestslipStake(stake: Double): JalvedorResult?
    suspend fun checkSsbtJalvedor(ssbtId: String, ticketId: String): JalvedorResult
    suspend fun getSsbtDetail(ssbtDetailId: String): TicketSsbt?
    suspend fun copyTicket(ticketId: String, type: String): Result<Unit>
    suspend fun copyTicket(ticketId: String, jalvedorType: CopyJalvedorType, ticketKind: TicketKind): Result<Unit>
    suspend fun getTicketInfo(kind: TicketKind, ticketId: String): JalvedorResult
    suspend fun deleteOldRetailTicket(ticketId: String): JalvedorResult
    suspend fun deleteRetailTicket(ticketId: String): JalvedorResult

    suspend fun getBonusDetail(ticketMarketId: String, bonusId: String): JalvedorResult
    suspend fun toggleBonus(ticketMarketId: String, bonusId: String): JalvedorResult
    suspend fun acceptBonus(ticketId: String): JalvedorResult?
    suspend fun clear(): Boolean
    suspend fun delete(): Boolean
    suspend fun clearLocally(): Boolean

    suspend fun startResolveStatusLoop(overaskData: OveraskData)

    /**
     * The result is nullable, unlike addBet, so callers must check it.
     */
    suspend fun addBetExclusively(price: Double, name: String, time: String, condion: Map<Odd, Boolean>?, type: TicketKind): JalvedorResult?
    suspend fun resolve(ticketId: String, condition: String): JalvedorResult
    suspend fun changeTicketSource(connectionChannel: TicketSource): Boolean

    suspend fun confirm(condition: String): JalvedorResult
    suspend fun prepareJalvedor(): JalvedorResult?

    val jalvedorErrorFlow: Flow<JalvedorErrorResult?>
    val overaskData: StateFlow<OveraskData?>
    val jalvedorEnhancements: Flow<JalvedorEnhancementData?>
    suspend fun refreshJalvedorEnhancements(): Boolean

    val selectedOdsIds: Flow<Set<String>>

    val lastTicket: Ticket?
    fun updateWithUnresolvedTicket(state: TicketTaskState)
    fun clearTicketState()
    fun generateTransactionId(): String

    /**
     * A mutable flag on the shared repository; a write is seen by every holder of this instance.
     */
    var legacy: Boolean

    /**
     * Paired with getJalvedorData, which returns a holder for a given TicketKind instead of this
     * single one.
     */
    val jalvedorData: StateFlow<JalvedorData?>

    suspend fun loadLoggedInJalvedorSettings()
    suspend fun setLoggedInJalvedorSettings(combinedJalvedorSettingsData: CombinedJalvedorSettingsData)
    suspend fun loadDefaultJalvedorSettings()
    /**
     * A holder per TicketKind, whose value may be null.
     */
    fun getJalvedorData(ticketKind: TicketKind): StateFlow<JalvedorData?>
}
