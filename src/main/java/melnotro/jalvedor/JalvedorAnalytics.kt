/*
 * Declares the betslip's analytics calls as methods with no return value; ten of its seventeen
 * methods take the user id as a nullable Int, and three take no arguments at all.
 */
package melnotro.jalvedor

import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.settings.models.OddsChanges
import fortuna.core.ticket.data.TicketSource

/**
 * Events of the betslip: placing, stake settings, bonuses, adding and removing bets. Analytics implements it.
 */
interface JalvedorAnalytics {
    /**
     * Takes seventeen positional arguments, several of the same type, so named arguments keep a
     * call from swapping them; here the quick-bet amounts come as a list of strings.
     */
    fun trackJalvedorPlaced(defaultDepositAmount: Double?, quickBetAmounts: List<String?>, oddsChange: OddsChanges?, advancedTicket: Boolean, advancedMultipleBetView: Boolean, bonusType: List<String>?, product: String, type: JalvedorType?, betAmount: Double?, status: String?, bets: List<String>, id: String?, branch: String?, paymentChannel: String?, price: Double?, errorCodes: List<String?>?, userId: Int?)

    fun onTicketAction(jalvedorSize: String, userId: Int?)

    fun clearJalvedor()

    fun logRemoveJalvedor()

    fun logBetAmountChanged()

    /**
     * Here the quick-bet amounts are three separate Double? values, unlike the list that
     * trackJalvedorPlaced takes.
     */
    fun trackJalvedorStake(defaultDepositAmount: Double?, quickBetAmount1: Double?, quickBetAmount2: Double?, quickBetAmount3: Double?, liveOddsChangeSettings: String?, advancedTicket: Boolean, advancedMultipleBetView: Boolean, userId: Int?)

    /**
     * Has the same parameter list as trackJalvedorCopy, so calling the wrong one still compiles.
     */
    fun trackJalvedorOpen(bonusName: String, result: String, bonusType: String, bonusEligibilityType: String, userId: Int?)

    fun trackConfirmationEvent(type: TicketSource, action: ConfirmationEventAction, userId: Int?)

    /**
     * Unlike trackJalvedorOpen, the bonus type and eligibility type may be null here.
     */
    fun trackBetPlacement(bonusName: String, origin: String, bonusType: String?, bonusEligibilityType: String?, userId: Int?)

    fun trackOddsChange(bonusName: String, userId: Int?, outcome: Double?, price: Double)

    fun trackJalvedorCopy(bonusName: String, result: String, bonusType: String, bonusEligibilityType: String, userId: Int?)

    /**
     * The three lists are passed separately, and the signature does not make them the same length.
     */
    fun trackJalvedorSummary(ticketKind: String, jalvedorType: String?, betAmount: Double?, sportEventId: List<String>, sportName: List<String>, betOdds: List<String>)

    fun jalvedorAddBet(product: String?, sportEventId: String?, sportName: String?, optionName: String?, userId: Boolean?, isParlay: Boolean?, hasStatistics: Boolean?, isCombineableWithSgp: Boolean?)

    fun jalvedorRemoveBet(product: String?, sportEventId: String?, sportName: String?, optionName: String?, userId: Boolean?, isParlay: Boolean?, hasStatistics: Boolean?, isCombineableWithSgp: Boolean?)

    fun setBetCountExecute(userId: Int?)

    fun setBetCount(userId: Int?)

    fun setEvents(betId: List<String>)
}
