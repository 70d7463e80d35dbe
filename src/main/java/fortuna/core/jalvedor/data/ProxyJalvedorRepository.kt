/*
 * Puts one JalvedorRepository in front of three others and decides, call by call, which of them
 * does the work. The private getRepository reads the legacy flag from the combined repository and
 * maps a TicketKind to the live, prematch or combined repository. A few members call it, while
 * every other member, flow and property forwards unchanged to the combined repository. The legacy
 * flag and changesHandlingType are stored only in the combined repository, so the proxy holds no
 * state beyond its three references.
 */
package fortuna.core.jalvedor.data

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.JalvedorEnhancementInfo
import fortuna.core.jalvedor.model.jalvedor.BalancesData
import fortuna.core.jalvedor.model.jalvedor.JalvedorData
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorTemplateData
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.BonusDetailResponse
import fortuna.core.jalvedor.model.jalvedor.BonusManagementRequest
import fortuna.core.jalvedor.model.jalvedor.BonusManagementResponse
import fortuna.core.jalvedor.model.jalvedor.LegImportRequest
import fortuna.core.jalvedor.model.jalvedor.OveraskData
import fortuna.core.jalvedor.model.jalvedor.Shop58BonusesDataResponse
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedor.model.navipro.SsbtTicketInfo
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.zennolin.ZennolinGetBetBuilderMarketDetailResponse
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.settings.models.CombinedJalvedorDefaultSettingsData
import fortuna.core.settings.models.CombinedJalvedorSettingsData
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/**
 * Implements JalvedorRepository by forwarding to one of three repositories. Nearly every member
 * goes straight to combinedJalvedorRepository, whatever legacy is. Only getJalvedorDetail,
 * importLeg, the three-argument cancel, the three-argument copyTicket and getJalvedorData pass
 * through getRepository, so only these can reach the live or prematch repository.
 */
class ProxyJalvedorRepository(
    private val liveRepository: JalvedorRepository,
    private val prematchRepository: JalvedorRepository,
    private val combinedJalvedorRepository: JalvedorRepository,
) : JalvedorRepository {

    // Legacy mode splits live and prematch betslips; otherwise the combined jalvedor is used
    private fun getRepository(ticketKind: TicketKind): JalvedorRepository {
        // legacy is read from combinedJalvedorRepository on each call, so setting it there changes
        // routing for every later call at once.
        return if (legacy) {
            // In legacy mode only LIVE is treated specially. MAIN, COMBINED and every other kind
            // fall to the prematch repository, so a null kind that copyTicket defaults to COMBINED
            // also lands there.
            when (ticketKind) {
                TicketKind.LIVE -> liveRepository
                else -> prematchRepository
            }
        } else {
            // Outside legacy mode the ticketKind argument is ignored, so LIVE and MAIN both
            // resolve to the combined repository.
            combinedJalvedorRepository
        }
    }

    /**
     * Returns the combined repository's boolean untouched, and nothing is routed by kind, so in
     * legacy mode an acceptance still goes to the combined side.
     */
    override suspend fun accept(transactionId: String, otpPayment: Boolean): Boolean {
        return combinedJalvedorRepository.accept(transactionId, otpPayment)
    }

    override suspend fun acceptBonus(bonusId: String) {
        return combinedJalvedorRepository.acceptBonus(bonusId)
    }

    override suspend fun acceptChanges(): TicketOperationResult? {
        return combinedJalvedorRepository.acceptChanges()
    }

    override suspend fun addBet(value: Double, oddId: String, info: String, matchInfo: Map<String, Any>?, market: SupportableMarket?) {
        return combinedJalvedorRepository.addBet(value, oddId, info, matchInfo, market)
    }

    /**
     * This call receives a ticketKind but is not routed. The kind is only passed on, so even a
     * LIVE bet in legacy mode is added through the combined repository.
     */
    override suspend fun addBetExclusively(value: Double, oddId: String, info: String, matchInfoMap: Map<String, Any>?, ticketKind: TicketKind): TicketOperationResult? {
        return combinedJalvedorRepository.addBetExclusively(value, oddId, info, matchInfoMap, ticketKind)
    }

    /**
     * The ticketKind is forwarded but never chooses the repository, so built bets are added to the
     * combined repository in every mode.
     */
    override suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String) {
        return combinedJalvedorRepository.addBuiltBet(ticketKind, jalvedorUid)
    }

    /**
     * This overload returns Unit, unlike the routed three-argument cancel that yields a
     * JalvedorCancellationResult, so its callers get no result to inspect.
     */
    override suspend fun cancel(transactionId: String, auto: Boolean) {
        return combinedJalvedorRepository.cancel(transactionId, auto)
    }

    override suspend fun changeBetGroup(newGroup: String, oddId: String, info: String): TicketOperationResult? {
        return combinedJalvedorRepository.changeBetGroup(newGroup, oddId, info)
    }

    override suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult? {
        return combinedJalvedorRepository.changeBetSumGroup(value, index)
    }

    override suspend fun changeCombination(value: Double, index: Int): TicketOperationResult? {
        return combinedJalvedorRepository.changeCombination(value, index)
    }

    override suspend fun changeTicketSource(source: TicketSource): TicketOperationResult? {
        return combinedJalvedorRepository.changeTicketSource(source)
    }

    override suspend fun checkSsbtJalvedor(code: String, id: String): Response<SsbtTicketInfo>? {
        return combinedJalvedorRepository.checkSsbtJalvedor(code, id)
    }

    override suspend fun clear(): TicketOperationResult? {
        return combinedJalvedorRepository.clear()
    }

    override suspend fun clearLocally(): TicketOperationResult? {
        return combinedJalvedorRepository.clearLocally()
    }

    override suspend fun confirm(transactionId: String): TicketOperationResult? {
        return combinedJalvedorRepository.confirm(transactionId)
    }

    override suspend fun confirmStakeRestriction(overaskId: String) {
        return combinedJalvedorRepository.confirmStakeRestriction(overaskId)
    }

    /**
     * This overload always uses the combined repository. The copyTicket taking a CopyJalvedorType
     * is routed by ticket kind.
     */
    override suspend fun copyTicket(ticketId: String?, legId: String?): TicketOperationResult? {
        return combinedJalvedorRepository.copyTicket(ticketId, legId)
    }

    override suspend fun createNewJalvedor() {
        return combinedJalvedorRepository.createNewJalvedor()
    }

    override suspend fun delete() {
        return combinedJalvedorRepository.delete()
    }

    override suspend fun deleteOldRetailTicket(ticketNumber: String) {
        return combinedJalvedorRepository.deleteOldRetailTicket(ticketNumber)
    }

    override suspend fun deleteRetailTicket(jalvedorToken: String) {
        return combinedJalvedorRepository.deleteRetailTicket(jalvedorToken)
    }

    override suspend fun getBetBuilderMarkets(uuid: String): ZennolinGetBetBuilderMarketDetailResponse? {
        return combinedJalvedorRepository.getBetBuilderMarkets(uuid)
    }

    /**
     * This is always the combined repository's data. getJalvedorData picks the repository by ticket
     * kind instead.
     */
    override val jalvedorData: StateFlow<TicketData?>
        get() = combinedJalvedorRepository.jalvedorData

    /**
     * The kind is fixed to MAIN, so in legacy mode this detail lookup goes to the prematch
     * repository and never to the live one, whatever ticket the id belongs to. Outside legacy mode
     * it goes to the combined repository.
     */
    override suspend fun getJalvedorDetail(jalvedorId: String): Response<TicketInfo>? {
        return getRepository(TicketKind.MAIN).getJalvedorDetail(jalvedorId)
    }

    /**
     * Like the other flows and properties here, this getter re-reads the combined repository's
     * property on every access and caches nothing. It comes from the combined repository even in
     * legacy mode, not from the live or prematch repository.
     */
    override val jalvedorEnhancements: Flow<List<JalvedorEnhancementInfo>?>
        get() = combinedJalvedorRepository.jalvedorEnhancements

    override val jalvedorErrorFlow: Flow<JalvedorRepository.JalvedorErrorResult?>
        get() = combinedJalvedorRepository.jalvedorErrorFlow

    override val jalvedorFlow: Flow<JalvedorData?>
        get() = combinedJalvedorRepository.jalvedorFlow

    override suspend fun getBonusDetail(bonusDefinitionId: String, bonusId: String): BonusDetailResponse? {
        return combinedJalvedorRepository.getBonusDetail(bonusDefinitionId, bonusId)
    }

    /**
     * The busy state is read only from the combined repository, even while a routed call is
     * running on the live or prematch repository.
     */
    override val busy: Flow<Boolean>
        get() = combinedJalvedorRepository.busy

    override suspend fun getShop58Bonuses(): List<Shop58BonusesDataResponse?>? {
        return combinedJalvedorRepository.getShop58Bonuses()
    }

    override suspend fun getSsbtDetail(id: String): Response<SsbtTicketInfo>? {
        return combinedJalvedorRepository.getSsbtDetail(id)
    }

    /**
     * The ticketKind is an argument to the combined repository and does not select the target.
     * getJalvedorDetail, by contrast, routes with MAIN.
     */
    override suspend fun getTicketInfo(ticketKind: TicketKind, ticketId: String): Response<TicketInfo>? {
        return combinedJalvedorRepository.getTicketInfo(ticketKind, ticketId)
    }

    override suspend fun importLeg(legImportRequest: LegImportRequest, ticketKind: TicketKind, srcTicketId: String, onCopyLegResult: (Boolean) -> Unit) {
        // The same ticketKind both picks the repository and is forwarded to it. The
        // onCopyLegResult callback is handed on unchanged, so whether and when it fires depends on
        // the chosen repository.
        return getRepository(ticketKind).importLeg(legImportRequest, ticketKind, srcTicketId, onCopyLegResult)
    }

    override suspend fun loadBalances(): BalancesData? {
        return combinedJalvedorRepository.loadBalances()
    }

    override suspend fun loadDefaultJalvedorSettings(): CombinedJalvedorDefaultSettingsData? {
        return combinedJalvedorRepository.loadDefaultJalvedorSettings()
    }

    override suspend fun loadLoggedInJalvedorSettings(): CombinedJalvedorSettingsData? {
        return combinedJalvedorRepository.loadLoggedInJalvedorSettings()
    }

    /**
     * The ticketKind is only passed through, so in legacy mode a LIVE combination is still marked
     * on the combined repository.
     */
    override suspend fun markCombination(
        ticketKind: TicketKind,
        index: Int,
        mark: Boolean
    ): TicketOperationResult? {
        return combinedJalvedorRepository.markCombination(ticketKind, index, mark)
    }

    override val messages: StateFlow<List<JalvedorMessage>>
        get() = combinedJalvedorRepository.messages

    override val overaskData: StateFlow<OveraskData?>
        get() = combinedJalvedorRepository.overaskData

    override suspend fun prepare(): TicketOperationResult? {
        return combinedJalvedorRepository.prepare()
    }

    override suspend fun prepareJalvedor(): JalvedorTemplateData? {
        return combinedJalvedorRepository.prepareJalvedor()
    }

    /**
     * Only the combined repository is refreshed. This proxy has no path that refreshes the live or
     * prematch repository.
     */
    override suspend fun refresh(isForced: Boolean) {
        return combinedJalvedorRepository.refresh(isForced)
    }

    override suspend fun refreshJalvedorEnhancements() {
        return combinedJalvedorRepository.refreshJalvedorEnhancements()
    }

    override suspend fun rejectStakeRestriction(overaskId: String) {
        return combinedJalvedorRepository.rejectStakeRestriction(overaskId)
    }

    override val removedMessages: StateFlow<List<TicketMessage>>
        get() = combinedJalvedorRepository.removedMessages

    override suspend fun removeBet(oddId: String, info: String, market: SupportableMarket?) {
        return combinedJalvedorRepository.removeBet(oddId, info, market)
    }

    override suspend fun removeInactiveBets(oddIds: List<String>, market: SupportableMarket?) {
        return combinedJalvedorRepository.removeInactiveBets(oddIds, market)
    }

    override suspend fun resolve(transactionId: String, origin: String) {
        return combinedJalvedorRepository.resolve(transactionId, origin)
    }

    override val selectedOdsIds: Flow<List<String>>
        get() = combinedJalvedorRepository.selectedOdsIds

    override suspend fun selectGroup(isChecked: Boolean, systemIndex: Int) {
        return combinedJalvedorRepository.selectGroup(isChecked, systemIndex)
    }

    override suspend fun setBestslipStake(value: Double): TicketOperationResult? {
        return combinedJalvedorRepository.setBestslipStake(value)
    }

    override suspend fun setBetValue(value: Double): TicketOperationResult? {
        return combinedJalvedorRepository.setBetValue(value)
    }

    override suspend fun setJalvedorChannel(channel: TerminalChannel) {
        return combinedJalvedorRepository.setJalvedorChannel(channel)
    }

    override suspend fun setJalvedorType(type: JalvedorType) {
        return combinedJalvedorRepository.setJalvedorType(type)
    }

    override suspend fun setChampionshipType(championshipType: ChampionshipType): TicketOperationResult? {
        return combinedJalvedorRepository.setChampionshipType(championshipType)
    }

    override suspend fun setLoggedInJalvedorSettings(data: CombinedJalvedorSettingsData?) {
        return combinedJalvedorRepository.setLoggedInJalvedorSettings(data)
    }

    override suspend fun setMode(mode: TicketMode): TicketOperationResult? {
        return combinedJalvedorRepository.setMode(mode)
    }

    override suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult? {
        return combinedJalvedorRepository.setPaymentKind(paymentKind)
    }

    override suspend fun setShop58Bonuses(request: BonusManagementRequest): BonusManagementResponse? {
        return combinedJalvedorRepository.setShop58Bonuses(request)
    }

    override val sendingState: Flow<Any?>
        get() = combinedJalvedorRepository.sendingState

    /**
     * This call, overaskData, confirmStakeRestriction and rejectStakeRestriction all go to the
     * combined repository, so one repository handles an overask throughout.
     */
    override suspend fun startResolveStatusLoop(overaskData: OveraskData): Boolean {
        return combinedJalvedorRepository.startResolveStatusLoop(overaskData)
    }

    override suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String): TicketOperationResult? {
        return combinedJalvedorRepository.toggleBonus(bonusDefinitionId, bonusId)
    }

    override suspend fun updateStake(stake: Double, systemIndex: Int, isSystemType: Boolean) {
        return combinedJalvedorRepository.updateStake(stake, systemIndex, isSystemType)
    }

    /**
     * This overload takes a list of id and value pairs and, like the no-argument acceptChanges,
     * always goes to the combined repository.
     */
    override suspend fun acceptChanges(body: List<Pair<String, Double>>): TicketOperationResult? {
        return combinedJalvedorRepository.acceptChanges(body)
    }

    override suspend fun cancel(
        ticketId: String?,
        transactionId: String,
        ticketKind: TicketKind,
    ): JalvedorRepository.JalvedorCancellationResult {
        // The ticketKind decides the target and is also forwarded, so in legacy mode a LIVE cancel
        // reaches the live repository. generateTransactionId, by contrast, always asks the
        // combined repository.
        return getRepository(ticketKind).cancel(ticketId, transactionId, ticketKind)
    }

    override suspend fun copyTicket(id: String, type: CopyJalvedorType, ticketKind: TicketKind?) {
        // A null ticketKind is replaced by COMBINED for routing only. In legacy mode that selects
        // the prematch repository, otherwise the combined one, and the chosen repository receives
        // the original null, not COMBINED.
        return getRepository(ticketKind ?: TicketKind.COMBINED).copyTicket(id, type, ticketKind)
    }

    /**
     * The returned StateFlow depends on legacy at the moment of the call. A collector keeps the
     * flow it got even if legacy changes later, until it calls this again.
     */
    override fun getJalvedorData(ticketKind: TicketKind): StateFlow<TicketData?> {
        // Unlike the jalvedorData property, this picks the repository by kind. In legacy mode a
        // LIVE request returns the live repository's data.
        return getRepository(ticketKind).jalvedorData
    }

    /**
     * The messages go to the combined repository, the same one whose messages flow this proxy
     * exposes.
     */
    override fun addSubmitMessages(messages: List<JalvedorMessage>) {
        combinedJalvedorRepository.addSubmitMessages(messages)
    }

    override fun clearTicketState() {
        combinedJalvedorRepository.clearTicketState()
    }

    /**
     * Disabling applies only to the combined repository. The live and prematch repositories are
     * not touched through this proxy.
     */
    override fun disableUpdates() {
        combinedJalvedorRepository.disableUpdates()
    }

    /**
     * The id comes from the combined repository even in legacy mode, where the three-argument
     * cancel that takes such an id may be routed to the live or prematch repository.
     */
    override fun generateTransactionId(): String {
        return combinedJalvedorRepository.generateTransactionId()
    }

    /**
     * Both accessors write through to the combined repository and the proxy keeps no copy, so a
     * value set here is exactly what the combined repository reads back.
     */
    override var changesHandlingType: ChangesHandlingType
        get() = combinedJalvedorRepository.changesHandlingType
        set(value) { combinedJalvedorRepository.changesHandlingType = value }

    /**
     * Reports the combined repository's kind even in legacy mode, when routed calls may be served
     * by the live or prematch repository.
     */
    override val kind: TicketKind
        get() = combinedJalvedorRepository.kind
    override val lastTicket: Ticket?
        get() = combinedJalvedorRepository.lastTicket
    /**
     * Assigning legacy here stores it in the combined repository, the same place getRepository
     * reads from, so the proxy and the combined repository never disagree on the mode.
     */
    override var legacy: Boolean
        get() = combinedJalvedorRepository.legacy
        set(value) { combinedJalvedorRepository.legacy = value }
    override val quickBet: Boolean
        get() = combinedJalvedorRepository.quickBet

    /**
     * Selection is checked only against the combined repository, the same source selectedOdsIds is
     * read from.
     */
    override fun isOddSelected(oddId: String): Boolean {
        return combinedJalvedorRepository.isOddSelected(oddId)
    }

    /**
     * Scheduling affects only the combined repository. In legacy mode the live and prematch
     * repositories get no update request from this proxy.
     */
    override fun scheduleUpdate() {
        combinedJalvedorRepository.scheduleUpdate()
    }

    /**
     * The enable flag, true or false, reaches only the combined repository.
     */
    override fun setUpdatesEnable(enable: Boolean) {
        combinedJalvedorRepository.setUpdatesEnable(enable)
    }

    /**
     * The state, null included, is handed unchanged to the combined repository, with no routing by
     * kind.
     */
    override fun updateWithUnresolvedTicket(state: TicketTaskState?) {
        combinedJalvedorRepository.updateWithUnresolvedTicket(state)
    }
}
