/*
 * Defines a bet slip store. State comes out through flows and StateFlows, and changes go in
 * through suspend calls, most of which return a nullable TicketOperationResult or a nullable
 * Retrofit Response. Calls returning Unit report nothing to the caller. cancel, acceptChanges and
 * copyTicket each have two overloads, told apart only by their parameters.
 */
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
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.BonusManagementResponse
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketDetailResponse
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.ticket.data.TicketOperationResult
import retrofit2.Response
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

interface JalvedorRepository {

    /**
     * Both cases are singletons, so a when over OperationResult is exhaustive with two branches
     * and no else.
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
     * Returned only by the three-argument cancel. A when over it needs all three branches, because
     * ERROR_PART_OF_MARATHON is a failure apart from plain ERROR.
     */
    enum class JalvedorCancellationResult {
        SUCCESS,
        ERROR,
        ERROR_PART_OF_MARATHON
    }

    /**
     * jalvedorErrorFlow carries this type as nullable, so collectors must handle null as well as
     * the single constant.
     */
    enum class JalvedorErrorResult {
        IMPORT_TICKET_NOT_ACTIVE
    }

    /**
     * Several calls, such as cancel, importLeg and getJalvedorData, take their own TicketKind, so
     * this value is not the only kind in play.
     */
    val kind: TicketKind

    var changesHandlingType: ChangesHandlingType

    /**
     * A StateFlow always has a current value, so a new collector gets the present list at once.
     * The type is non-null, so no messages means an empty list.
     */
    val messages: StateFlow<List<JalvedorMessage>>

    /**
     * Holds TicketMessage, the ticket-level type, while messages holds JalvedorMessage.
     */
    val removedMessages: StateFlow<List<TicketMessage>>

    val quickBet: Boolean

    suspend fun setJalvedorType(jalvedorType: JalvedorType)

    /**
     * These three are not suspending, so they can be called outside a coroutine.
     */
    fun disableUpdates()
    fun setUpdatesEnable(enable: Boolean)
    fun scheduleUpdate(): Unit

    /**
     * A plain Flow, with no current value to read, so the busy state is learned only by collecting
     * it.
     */
    val busy: Flow<Boolean>

    val jalvedorFlow: Flow<JalvedorData?>

    /**
     * Typed Any?, so each collector must test the runtime type of what it receives.
     */
    val sendingState: Flow<Any?>

    suspend fun setShop58Bonuses(request: BonusManagementRequest): BonusManagementResponse?
    suspend fun loadBalances(): BalancesData?
    suspend fun createNewJalvedor()
    /**
     * Null may come at two levels, the list and each element, so both need checks.
     */
    suspend fun getShop58Bonuses(): List<Shop58BonusesDataResponse?>?

    fun isOddSelected(oddId: String): Boolean
    suspend fun selectGroup(group: Boolean, betGroup: Int)

    /**
     * The group is a String here but an Int in selectGroup.
     */
    suspend fun changeBetGroup(newGroup: String, oddId: String, info: String): TicketOperationResult?
    suspend fun setJalvedorChannel(channel: TerminalChannel)
    /**
     * The default forced = false belongs to the interface, and overrides cannot redeclare it, so
     * refresh() means refresh(false) in every implementation.
     */
    suspend fun prepare(): TicketOperationResult?
    suspend fun refresh(forced: Boolean = false)
    /**
     * Overloaded by cancel(ticketId, force), which reports nothing; this one returns a
     * three-way result.
     */
    suspend fun cancel(ticketId: String?, transactionId: String, kind: TicketKind): JalvedorCancellationResult
    /**
     * Returns Unit, so the outcome reaches the caller through the Boolean given to
     * importFailedCallback rather than a return value.
     */
    suspend fun importLeg(
        request: LegImportRequest,
        kind: TicketKind,
        ticketId: String,
        importFailedCallback: (Boolean) -> Unit
    )
    suspend fun accept(transactionId: String, otpPayment: Boolean): Boolean
    /**
     * matchInfo and market may be null, so callers that have neither can pass null.
     */
    suspend fun addBet(
        value: Double,
        oddId: String,
        info: String,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?
    )

    suspend fun removeBet(oddId: String, info: String, market: SupportableMarket?)

    fun addSubmitMessages(messages: List<JalvedorMessage>)
    suspend fun updateStake(value: Double, stakeChangeSource: Int, precisionField: Boolean)
    /**
     * Confirm and reject take the same token and return nothing.
     */
    suspend fun confirmStakeRestriction(token: String)
    suspend fun rejectStakeRestriction(token: String)
    /**
     * Takes a transaction id rather than a market and bet pair.
     */
    suspend fun cancel(transactionId: String, force: Boolean)
    /**
     * The overload with a list lets the caller choose which changes to accept; the other
     * takes none.
     */
    suspend fun acceptChanges(body: List<Pair<String, Double>>): TicketOperationResult?
    suspend fun acceptChanges(): TicketOperationResult?
    suspend fun removeInactiveBets(
        oddIds: List<String>,
        market: SupportableMarket?
    )

    suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult?
    suspend fun getJalvedorDetail(jalvedorId: String): Response<TicketInfo>?
    suspend fun changeCombination(value: Double, index: Int): TicketOperationResult?
    suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult?

    suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String)
    suspend fun getBetBuilderMarkets(uuid: String): ZennolinGetBetBuilderMarketDetailResponse?

    suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult?
    suspend fun setMode(mode: TicketMode): TicketOperationResult?
    suspend fun setChampionshipType(championshipType: ChampionshipType): TicketOperationResult?
    suspend fun setBetValue(value: Double): TicketOperationResult?
    suspend fun setBestslipStake(value: Double): TicketOperationResult?
    suspend fun checkSsbtJalvedor(code: String, id: String): Response<SsbtTicketInfo>?
    suspend fun getSsbtDetail(id: String): Response<SsbtTicketInfo>?
    suspend fun copyTicket(ticketId: String?, legId: String?): TicketOperationResult?
    suspend fun copyTicket(id: String, type: CopyJalvedorType, ticketKind: TicketKind?)
    /**
     * Like the other calls that return a Response, failure here has two levels: a null result, or
     * a Response that is unsuccessful or has a null body.
     */
    suspend fun getTicketInfo(ticketKind: TicketKind, ticketId: String): Response<TicketInfo>?
    suspend fun deleteOldRetailTicket(ticketNumber: String)
    suspend fun deleteRetailTicket(jalvedorToken: String)

    suspend fun getBonusDetail(bonusDefinitionId: String, bonusId: String): BonusDetailResponse?
    suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String): TicketOperationResult?
    suspend fun acceptBonus(bonusId: String)
    /**
     * clear and clearLocally return a result, while delete returns Unit.
     */
    suspend fun clear(): TicketOperationResult?
    suspend fun delete()
    suspend fun clearLocally(): TicketOperationResult?

    suspend fun startResolveStatusLoop(overaskData: OveraskData): Boolean

    /**
     * Clears the slip first, then adds this one odd; the result is nullable, so callers must check it.
     */
    suspend fun addBetExclusively(value: Double, oddId: String, info: String, matchInfoMap: Map<String, Any>?, ticketKind: TicketKind): TicketOperationResult?
    suspend fun resolve(transactionId: String, origin: String)
    suspend fun changeTicketSource(source: TicketSource): TicketOperationResult?

    suspend fun confirm(transactionId: String): TicketOperationResult?
    suspend fun prepareJalvedor(): JalvedorTemplateData?

    val jalvedorErrorFlow: Flow<JalvedorErrorResult?>
    /**
     * Holds the same OveraskData type that startResolveStatusLoop takes, so a non-null current
     * value can be passed straight to it.
     */
    val overaskData: StateFlow<OveraskData?>
    /**
     * Both the emission and the list are nullable. refreshJalvedorEnhancements returns Unit, so
     * its result shows only through this flow.
     */
    val jalvedorEnhancements: Flow<List<JalvedorEnhancementInfo>?>
    suspend fun refreshJalvedorEnhancements()

    /**
     * isOddSelected takes a single id and answers synchronously, whereas this flow must be
     * collected.
     */
    val selectedOdsIds: Flow<List<String>>

    /**
     * A plain read that gives no notice of change, unlike the flows.
     */
    val lastTicket: Ticket?
    fun updateWithUnresolvedTicket(state: TicketTaskState?)
    fun clearTicketState()
    /**
     * The only member here that produces a transaction id, which accept, confirm, resolve and both
     * cancel overloads consume.
     */
    fun generateTransactionId(): String

    var legacy: Boolean

    /**
     * Paired with getJalvedorData, which returns a holder for a given TicketKind instead of this
     * single one.
     */
    val jalvedorData: StateFlow<TicketData?>

    /**
     * Logged-in settings can be loaded and set, and set accepts null. Default settings can only be
     * loaded.
     */
    suspend fun loadLoggedInJalvedorSettings(): CombinedJalvedorSettingsData?
    suspend fun setLoggedInJalvedorSettings(data: CombinedJalvedorSettingsData?)
    /**
     * Returns the type that the resettled use cases cast the fetchJalvedor and observeJalvedor
     * results to.
     */
    suspend fun loadDefaultJalvedorSettings(): CombinedJalvedorDefaultSettingsData?
    fun getJalvedorData(ticketKind: TicketKind): StateFlow<TicketData?>
}
