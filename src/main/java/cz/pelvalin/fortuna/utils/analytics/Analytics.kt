/*
 * Turns user actions, screen changes and betting steps into Firebase Analytics events from a
 * single singleton. Every public method builds a Bundle of parameters and passes it through
 * logEvent, which writes a debug log line and forwards the event name and bundle to
 * FirebaseAnalytics. Screen views also send a custom "fortuna_screen_view" event whose bundle adds
 * the user id, the nickname and a consent flag read from UserRepository. Both dependencies are
 * injected lazily through Koin, but the init block touches FirebaseAnalytics at once, so Koin must
 * already be started when Analytics is first accessed. The nested info classes build their bundles
 * when constructed and read the same repository.
 */
package cz.pelvalin.fortuna.utils.analytics

import android.app.Activity
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import cz.pelvalin.fortuna.isHtcmdUri
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.models.ConfirmationEventAction
import fortuna.core.jalvedor.models.ConfirmationEventType
import fortuna.core.settings.models.OddsChanges
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource
import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import fortuna.feature.ticketArena.domain.EvlaFenTerms
import melnotro.jalvedor.JalvedorAnalytics
import melnotro.betsliphistory.JalvedorHistoryAnalytics
import melnotro.betsliphistory.JalvedorHistoryDetailAnalytics
import melnotro.betting.event.BetsCategoryEvent
import melnotro.betting.event.BetsContestEvent
import melnotro.betting.event.BetsMatchEvent
import melnotro.crosssell.CrosssellAnalytics
import melnotro.home.HomeAnalytics
import melnotro.kyc.KycAnalytics
import melnotro.legs.LegAnalytics
import melnotro.jalvedor4.LegData
import melnotro.prematch.PrematchDetailAnalytics
import melnotro.screen.ScreenAnalytics
import melnotro.evlafen.EvlaFenAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements many feature analytics interfaces so that each feature module can be given this one
 * object. Each override ends in logEvent with an event name fixed here, and that string, not the
 * interface method name, is what reaches Firebase.
 */
object Analytics : KoinComponent, JalvedorAnalytics, melnotro.betslipcore.CombinedJalvedorAnalyticsController, EvlaFenAnalytics, HomeAnalytics, JalvedorHistoryDetailAnalytics, JalvedorHistoryAnalytics, PrematchDetailAnalytics, ScreenAnalytics, KycAnalytics, LegAnalytics, CrosssellAnalytics, melnotro.prematchui.ErrorView {

    /**
     * Serialises match and contest objects and bet lists into JSON strings, because a Bundle value
     * here must be a plain string rather than an arbitrary object.
     */
    val gson = Gson()

    /**
     * Resolved from Koin on first use, and the init block below is that first use, so resolution
     * happens when the object is initialised.
     */
    private val firebaseAnalytics: FirebaseAnalytics by inject()
    private val userRepository: UserRepository by inject()

    init {
        // Runs once, on the first access to Analytics, so collection is switched on before any
        // event is logged.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    /**
     * The single funnel for every event in this object. The bundle may be null. The debug line
     * concatenates name and bundle, so a call with no bundle logs, for example, "loginnull".
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        Log.d("logEvent", eventName + bundle)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Sends Firebase's standard screen_view event. A null screenClass is still put into the
     * bundle, as a null value.
     */
    fun sendScreenView(screenName: String, screenClass: String?, sendFortunaEvent: Boolean = true) {
        firebaseAnalytics.logEvent("screen_view", bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName, FirebaseAnalytics.Param.SCREEN_CLASS to screenClass))

        if (sendFortunaEvent) {
            // screenName is used as a format pattern for screenClass
            val newScreenName = screenName.format(screenClass)
            // With screenName "match_%s" and screenClass "42", the custom event is sent as
            // "match_42". A name with no placeholder passes through unchanged, because
            // String.format ignores extra arguments.
            logFortunaScreenView(newScreenName)
        }
    }

    /**
     * The id goes to Firebase exactly as given, and that includes null.
     */
    fun setAnalyticsUserId(id: String?) {
        firebaseAnalytics.setUserId(id)
    }

    fun setLoggedUserProperty(isLogged: Boolean) {
        // Stored as the string "true" or "false".
        firebaseAnalytics.setUserProperty("user_isLogged", isLogged.toString())
    }

    /**
     * Marks the activity's current screen only when an activity is given. It then sends only the
     * custom fortuna_screen_view event, with filterId added to the user fields, and does not go
     * through sendScreenView.
     */
    fun logAnalysesScreen(activity: Activity?, filterId: String) {
        activity?.let { firebaseAnalytics.setCurrentScreen(it, "analyses", "analyses") }

        val bundle = buildScreenBundle("analyses")
        bundle.putString("filterId", filterId)
        logEvent("fortuna_screen_view", bundle)
    }

    fun logScreenView(activity: Activity?, screenName: String, screenClass: String? = null, sendFortunaEvent: Boolean = true) {
        // Passing sendFortunaEvent = false sends only Firebase's screen_view and skips the custom
        // event.
        sendScreenView(screenName, screenClass, sendFortunaEvent)
    }

    /** Logs a screen view; [screenName] may hold %1$s placeholders, filled with [args]. */
    fun logScreen(activity: Activity?, screenName: String, vararg args: Any?) =
        logScreenView(activity, if (args.isEmpty()) screenName else String.format(screenName, *args))

    private fun logFortunaScreenView(screenName: String) {
        logEvent("fortuna_screen_view", buildScreenBundle(screenName))
    }

    /**
     * Each key is added only when the repository has a value. The user id is converted with
     * toInt(), and gdprAccepted is written only when consent is agreed, so a user without consent
     * has no such key rather than a false value.
     */
    private fun buildScreenBundle(screenName: String) = bundleOf("fortuna_screen_name" to screenName).apply {
        userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
        userRepository.getNickname()?.let { putString("username", it) }
        if(userRepository.isConsentAgreed()) {
            putBoolean("gdprAccepted", true)
        }
    }

    /**
     * Extends the common screen bundle with the ids that are not null. Note that matchId is stored
     * under the key "eventId".
     */
    private fun buildScreenBundleWithIds(screenName: String, categoryId: String?, contestId: String?, matchId: String?, eventName: String?, sportName: String?, competitionName: String?) =
        buildScreenBundle(screenName).apply {
            categoryId?.let { putString("categoryId", it) }
            contestId?.let { putString("contestId", it) }
            matchId?.let { putString("eventId", it) }
            eventName?.let { putString("eventName", it) }
            sportName?.let { putString("sportName", it) }
            competitionName?.let { putString("competitionName", it) }
        }

    fun logAppTheme(theme: Int) {
        // Only MODE_NIGHT_YES counts as dark. Any other mode, including following the system, is
        // reported as "app_theme_light".
        val event = if (theme == AppCompatDelegate.MODE_NIGHT_YES) "app_theme_dark" else "app_theme_light"
        logEvent("app_theme", bundleOf("app_theme" to event))
    }

    override fun logAddToJalvedor(match: BetsMatchEvent, category: BetsCategoryEvent, contest: BetsContestEvent) {
        // Match and contest are sent as Gson JSON strings, while the category is sent only by its
        // name.
        logEvent("addToJalvedor", bundleOf("match" to gson.toJson(match), "category" to category.name, "contest" to gson.toJson(contest)))
    }

    override fun logLegAddedToJalvedor(legData: LegData) {
        // Rebuilds the three event objects from the leg's fields, so a leg added on its own
        // produces the same addToJalvedor shape as a manual add.
        logAddToJalvedor(
            BetsMatchEvent(legData.matchId, legData.matchName),
            BetsCategoryEvent(legData.categoryName),
            BetsContestEvent(legData.contestId, legData.contestName)
        )
    }

    override fun logLegsAddedToJalvedor(legData: List<LegData>) {
        for (item in legData) {
            // Each leg emits its own addToJalvedor event, and an empty list emits nothing.
            Analytics.logLegAddedToJalvedor(item)
        }
    }

    fun logRemoveBet(betId: String, channel: TicketKind?) {
        // Builds the user fields directly instead of using buildScreenBundle, so this event never
        // carries gdprAccepted. The channel is sent as the first letter of the TicketKind.
        logEvent("ticket_removeBet", bundleOf().apply {
            userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
            userRepository.getNickname()?.let { putString("username", it) }

            putString("betId", betId)
            channel?.let {
                putString("betChannel", it.firstLetter.toString())
            }
        })
    }

    fun logOtpDeposit(success: Boolean, amount: String?, transactionId: String?) {
        // The boolean becomes "success" or "failure". A null amount or transaction id is still
        // stored, as a null value.
        logEvent("otp_deposit", bundleOf("status" to if (success) "success" else "failure", "amount" to amount, "transaction_id" to transactionId))
    }

    fun logDeeplinkLaunched(deeplink: String) {
        logEvent("app_launched_deeplink", bundleOf("deeplink" to deeplink))
    }

    fun logEpoxyDuplicates(matchId: String, leagueId: String, matchName: String, competitionId: String?, competitionName: String?, duplicates: List<String>) {
        logEvent("epoxy_duplicates", buildEpoxyDuplicatesBundle(
            matchId,
            leagueId,
            matchName,
            competitionId,
            competitionName,
            duplicates
        ))
    }

    /**
     * Adds one key per duplicate id, counted from 0. For example, ["a","b"] gives
     * epoxy_id_duplicate_0=a and epoxy_id_duplicate_1=b, and an empty list adds no such keys. Null
     * ids are stored as null values.
     */
    private fun buildEpoxyDuplicatesBundle(matchId: String?, leagueId: String?, eventName: String?, competitionId: String?, competitionName: String?, duplicatadeIds: List<String>) =
        bundleOf().apply {
            putString("match_id", matchId)
            putString("match_name", eventName)
            putString("league_id", leagueId)
            putString("competitionId", competitionId)
            putString("competitionName", competitionName)

            duplicatadeIds.forEachIndexed { index, s ->
                putString("epoxy_id_duplicate_$index", s)
            }
        }

    fun logAppLinkLaunched(applink: String) {
        // Uses the same "deeplink" key as logDeeplinkLaunched, so the two events differ only by
        // their event name.
        logEvent("app_launched_applink", bundleOf("deeplink" to applink))
    }

    fun logTicketAddBet(betAddedInfo: BetAddedInfo) {
        // The bundle was built when BetAddedInfo was constructed, so its user fields reflect the
        // repository at that moment, not at logging time.
        logEvent("ticket_addBet", betAddedInfo.bundle)
    }

    fun logTicketAccepted(ticketAcceptedInfo: TicketAcceptedInfo) {
        logEvent("ticket_accepted", ticketAcceptedInfo.bundle)
    }
    fun logLogin(isAddingNewUser: Boolean, isBiometrics: Boolean, isSuccessful: Boolean) {
        // Note that logged_in_automatically is taken from isAddingNewUser.
        logEvent("login", bundleOf().apply {
            putString("login_status", if (isSuccessful) "success" else "failure")
            putBoolean("logged_in_automatically", isAddingNewUser)
            putBoolean("biometrics", isBiometrics)
        })
    }

    fun logUserLogin(isAddingNewUser: Boolean, isBiometrics: Boolean, isSuccessful: Boolean, username: String?) {
        // Sends two events per login: first the user-specific one, named by isAddingNewUser, and
        // then the generic "login" event. A username argument takes precedence over the stored
        // nickname.
        logEvent(if (isAddingNewUser) "user_logged_in_automatically" else "user_logged_in", bundleOf().apply {
            userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
            (username ?: userRepository.getNickname())?.let { putString("username", it) }
            putString("status", if (isSuccessful) "success" else "failure")
        })

        logLogin(isAddingNewUser, isBiometrics, isSuccessful)
    }

    fun logContactForm(contactFormInfo: ContactFormInfo) {
        logEvent("contactform_send", contactFormInfo.bundle)
    }

    fun logTicketPlaced(kind: TicketKind, ticketId: String, ticket: Ticket?) {
        // The channel is sent as the first letter of the TicketKind. The ticket fields are added
        // only when a ticket is given. The bets are the selected odd ids joined with ", ", so ids
        // 5 and 7 give "5, 7", and an item with no selected odd appears as "null".
        logEvent("ticket_placed", bundleOf("ticketId" to ticketId, "ticketChannel" to kind.firstLetter.toString()).apply {
            userRepository.getUserId()?.let {
                putInt("userId", it.toInt())
            }
            userRepository.getNickname()?.let { putString("username", it) }

            ticket?.mode?.let { putString("ticketType", it.toString()) }
            ticket?.totalBetValue?.let { putDouble("betAmount", it.toDouble()) }
            ticket?.items?.let { putString("bets", it.map { it.selectedOdd?.id }.joinToString()) }
        })
    }

    //TICKET ACTIONS
    fun logTicketEvent(eventName: String, ticketType: TicketMode? = null, channel: TicketKind? = null, name: String? = null,
                       number: Double? = null, value: Boolean? = null, changesHandlingType: ChangesHandlingType? = null, combinationCount: Int? = null){

        // Only the arguments passed as non-null reach the bundle. For example,
        // logTicketEvent(name, number = 10.0) produces a bundle holding only betAmount = 10.0.
        logEvent(eventName, buildTicketBundle(ticketType, channel, name, number, value, changesHandlingType, combinationCount))
    }

    /**
     * The channel key here is "ticketKind", while the other ticket events use "betChannel" or
     * "ticketChannel". Enums are sent by their name.
     */
    private fun buildTicketBundle(ticketType: TicketMode? = null, channel: TicketKind? = null, name: String? = null,
                                  number: Double? = null, value: Boolean? = null, changesHandlingType: ChangesHandlingType? = null, combinationCount: Int? = null) = bundleOf().apply {

        ticketType?.let { putString("ticketType", it.name) }
        channel?.let { putString("ticketKind", it.firstLetter.toString()) }
        name?.let { putString("groupName", it) }
        number?.let { putDouble("betAmount", it.toDouble()) }
        value?.let { putBoolean("value", it) }
        changesHandlingType?.let { putString("changesType", it.name) }
        combinationCount?.let { putInt("combination", it.toInt()) }
    }

    /**
     * For example, ["a", null] becomes "[a,null]". An empty input becomes "[]".
     */
    private fun iterableToString(items: Iterable<String?>) = items.joinToString(",", "[", "]")
    /**
     * An empty list becomes "default_setting", and [1, 2] becomes "1,2".
     */
    private fun toListString(items: List<Any>) = if (items.isEmpty()) "default_setting" else items.joinToString(",") { it.toString() }
    /**
     * An empty list gives null, so the key is still stored but with a null value, instead of the
     * JSON string "[]".
     */
    private fun listToJson(items: List<String?>) = if (items.isEmpty()) null else gson.toJson(items)

    /**
     * Booleans are sent as 1 or 0 through boolToInt. The bets are always a JSON array. Error codes
     * that are null or empty both end up as a null value. Quick amounts ["5","10"] become
     * "[5,10]".
     */
    override fun trackJalvedorPlaced(defaultDepositAmount: Double?, quickBetAmounts: List<String?>, oddsChange: OddsChanges?, advancedTicket: Boolean, advancedMultipleBetView: Boolean, bonusType: List<String>?, product: String, type: JalvedorType?, betAmount: Double?, status: String?, bets: List<String>, id: String?, branch: String?, paymentChannel: String?, price: Double?, errorCodes: List<String?>?, userId: Int?) {
        logEvent("jalvedorAcceptance",
            bundleOf(
                "defaultDepositAmount" to defaultDepositAmount,
                "quickBetAmounts" to "[${quickBetAmounts.joinToString(",")}]",
                "liveOddsChangeSettings" to when (oddsChange) {
                    // This when has no else branch, so it covers exactly the three OddsChanges
                    // values. A new enum value would stop compiling here until it is mapped.
                    null -> null
                    OddsChanges.ACCEPT_ALL -> "accept_all_odds_change"
                    OddsChanges.ACCEPT_UP -> "accept_up_odds_change"
                    OddsChanges.REJECT -> "accept_no_change"
                },
                "advancedLegView" to boolToInt(advancedTicket),
                "advancedSystemBetView" to boolToInt(advancedMultipleBetView),
                "jalvedorBonusTypes" to bonusType?.let { iterableToString(it) },
                "product" to product,
                "ticketType" to type?.name,
                "betAmount" to betAmount,
                "status" to status,
                "bets" to gson.toJson(bets),
                "jalvedorId" to id,
                "jalvedorNumber" to branch,
                "paymentType" to paymentChannel,
                "betTotalOdds" to price,
                "error" to errorCodes?.let { listToJson(it) },
                "user" to userId
            ))
    }

    /**
     * A callback from one of the interfaces, mapped to a fixed event with no parameters. The same
     * pattern holds for the next few parameterless overrides.
     */
    override fun showError() {
        logEvent("jalvedor_detail_cancel_dialog")
    }

    override fun showLoading() {
        logEvent("jalvedor_detail_early_cashout_refresh")
    }

    override fun hideLoading() {
        logEvent("ticket_arena_open")
    }

    override fun setActionsEnabled(enabled: Boolean) {
        // The boolean is reported as "success" or "failure" under the key "result".
        logEvent("jalvedor_detail_delete_execute", bundleOf("result" to enabled.toResultString()))
    }

    override fun onTicketAction(jalvedorSize: String, userId: Int?) {
        logEvent("jalvedor_size_button", bundleOf("jalvedor_size" to jalvedorSize, "user" to userId))
    }

    override fun clearJalvedor() {
        logEvent("jalvedor_prepared")
    }

    override fun logRemoveJalvedor() {
        logEvent("jalvedor_remove_jalvedor")
    }

    override fun logBetAmountChanged() {
        logEvent("jalvedor_bet_amount_changed")
    }

    override fun trackJalvedorStake(defaultDepositAmount: Double?, quickBetAmount1: Double?, quickBetAmount2: Double?, quickBetAmount3: Double?, liveOddsChangeSettings: String?, advancedTicket: Boolean, advancedMultipleBetView: Boolean, userId: Int?) {
        // Unlike trackJalvedorPlaced, the boolean settings are stored here as Boolean values, not
        // as 1 or 0.
        logEvent("jalvedor_settings", bundleOf("default_deposit_amount" to defaultDepositAmount,
            "quick_bet_amount_1" to quickBetAmount1,
            "quick_bet_amount_2" to quickBetAmount2,
            "quick_bet_amount_3" to quickBetAmount3,
            "live_odds_change_settings" to liveOddsChangeSettings,
            "advanced_ticket" to advancedTicket,
            "advanced_multiple_bet_view" to advancedMultipleBetView,
            "user" to userId
        ))
    }

    override fun trackJalvedorOpen(bonusName: String, result: String, bonusType: String, bonusEligibilityType: String, userId: Int?) {
        logEvent("jalvedor_bonus_offered", bundleOf("bonus_name" to bonusName, "result" to result, "bonus_type" to bonusType, "bonus_eligibility_type" to bonusEligibilityType, "user" to userId))
    }

    override fun trackConfirmationEvent(type: TicketSource, action: ConfirmationEventAction, userId: Int?) {
        // This is an exhaustive mapping: ONLINE tickets are reported as PLACED and RETAIL tickets
        // as PREPARED. Both are sent by their enum name.
        val eventType = when (type) {
            TicketSource.ONLINE -> ConfirmationEventType.PLACED
            TicketSource.RETAIL -> ConfirmationEventType.PREPARED
        }
        logEvent("jalvedor_confirmation_dialog", bundleOf("type" to eventType.name, "action" to action.name, "user" to userId))
    }
    override fun trackBetPlacement(bonusName: String, origin: String, bonusType: String?, bonusEligibilityType: String?, userId: Int?) {
        logEvent("jalvedor_bonus_info", bundleOf("bonus_name" to bonusName, "origin" to origin, "bonus_type" to bonusType, "bonus_eligibility_type" to bonusEligibilityType, "user" to userId))
    }

    override fun trackOddsChange(bonusName: String, userId: Int?, outcome: Double?, price: Double) {
        logEvent("buy_jalvedor_bonus", bundleOf("bonus_name" to bonusName, "user" to userId, "outcome" to outcome, "price" to price))
    }

    override fun trackJalvedorCopy(bonusName: String, result: String, bonusType: String, bonusEligibilityType: String, userId: Int?) {
        logEvent("jalvedor_bonus_toggle", bundleOf("bonus_name" to bonusName, "result" to result, "bonus_type" to bonusType, "bonus_eligibility_type" to bonusEligibilityType, "user" to userId))
    }

    override fun trackJalvedorSummary(ticketKind: String, jalvedorType: String?, betAmount: Double?, sportEventId: List<String>, sportName: List<String>, betOdds: List<String>) {
        // The three lists are passed to bundleOf as they are, unlike other events, which first
        // join them or convert them to JSON.
        logEvent("jalvedor_placed", bundleOf("product" to ticketKind, "jalvedor_type" to jalvedorType, "bet_amount" to betAmount, "sport_event_id" to sportEventId,
            "sport_name" to sportName,
            "bet_odds" to betOdds))
    }

    override fun showDialog(origin: BHDetailDialogOrigin) {
        // Only DELETE, CANCEL and EC log an event. Any other origin falls into the empty else
        // branch and sends nothing.
        when (origin) {
            BHDetailDialogOrigin.DELETE -> onJalvedorDetailDeleteCancel()
            BHDetailDialogOrigin.CANCEL -> onJalvedorDetailCancelCancel()
            BHDetailDialogOrigin.EC -> onJalvedorDetailEarlyCashoutCancel()
            else -> {}
        }
    }

    fun onJalvedorDetailDeleteCancel() {
        logEvent("jalvedor_detail_delete_cancel")
    }

    fun onJalvedorDetailSystem() {
        logEvent("jalvedor_detail_system")
    }

    fun onJalvedorDetailTicketInformation() {
        logEvent("jalvedor_detail_ticket_information")
    }

    override fun showTicketBreakdown(isTicketKindOnline: Boolean, origin: BHDetailTicketBreakdownOrigin) {
        // Each origin listed here is sent to its own parameterless detail event. Any other origin
        // logs nothing.
        when (origin) {
            BHDetailTicketBreakdownOrigin.INFO -> onJalvedorDetailTicketInformation()
            BHDetailTicketBreakdownOrigin.POTENTIAL_WIN_ERRORS -> onJalvedorDetailErrorBreakdown()
            BHDetailTicketBreakdownOrigin.BONUSES -> onJalvedorDetailBonuses()
            BHDetailTicketBreakdownOrigin.COMBINATIONS -> onJalvedorDetailCombinations()
            BHDetailTicketBreakdownOrigin.SYSTEM -> onJalvedorDetailSystem()
            else -> {}
        }
    }
    fun onJalvedorDetailErrorBreakdown() {
        logEvent("jalvedor_detail_error_breakdown")
    }

    fun onJalvedorDetailBonuses() {
        logEvent("jalvedor_detail_bonuses")
    }

    fun onJalvedorDetailCombinations() {
        logEvent("jalvedor_detail_combinations")
    }

    fun onJalvedorDetailCancelCancel() {
        logEvent("jalvedor_detail_cancel_cancel")
    }

    fun onJalvedorDetailEarlyCashoutCancel() {
        logEvent("jalvedor_detail_early_cashout_cancel")
    }

    override fun onJalvedorDetailEarlyCashoutCash(ticketId: String, acceptChanges: String, success: Boolean) {
        // The success flag becomes "success" or "failure" under the key "result".
        logEvent("jalvedor_detail_early_cashout_cash", bundleOf("ticketId" to ticketId, "acceptChanges" to acceptChanges, "result" to success.toResultString()))
    }

    override fun logJalvedorHistoryRendered(product: String, origin: String, status: String, ownership: Boolean, userId: Int?) {
        // When no userId is passed, it falls back to the repository's user id. That id is stored
        // as returned by the repository, without the toInt() conversion used elsewhere.
        logEvent("jalvedorHistoryRendered", bundleOf("product" to product,
            "origin" to origin,
            "status" to status,
            "ownership" to ownership,
            "userId" to (userId ?: userRepository.getUserId()))
        )
    }

    override fun retry() {
        logEvent("jalvedor_detail_share")
    }

    override fun showConfirmation(message: String?, trackingId: String?, success: Boolean) {
        // The value key carries the raw Boolean success flag.
        logEvent("prematch_detail_notification", bundleOf("eventId" to message, "eventName" to trackingId, "value" to success))
    }

    override fun jalvedorAddBet(product: String?, sportEventId: String?, sportName: String?, optionName: String?, userId: Boolean?, isParlay: Boolean?, hasStatistics: Boolean?, isCombineableWithSgp: Boolean?) {
        logEvent("jalvedor_add_bet", bundleOf("product" to product,
            "sport_event_id" to sportEventId,
            "sport_name" to sportName,
            "added_from" to optionName,
            "live_has_stream" to userId,
            "live_has_tracker" to isParlay,
            "has_statistics" to hasStatistics,
            "has_analysis" to isCombineableWithSgp)
        )
    }

    override fun jalvedorRemoveBet(product: String?, sportEventId: String?, sportName: String?, optionName: String?, userId: Boolean?, isParlay: Boolean?, hasStatistics: Boolean?, isCombineableWithSgp: Boolean?) {
        logEvent("jalvedor_remove_bet", bundleOf("product" to product,
            "sport_event_id" to sportEventId,
            "sport_name" to sportName,
            "added_from" to optionName,
            "live_has_stream" to userId,
            "live_has_tracker" to isParlay,
            "has_statistics" to hasStatistics,
            "has_analysis" to isCombineableWithSgp)
        )
    }

    override fun showEmptyState() {
        logEvent("jalvedor_detail_delete_dialog")
    }

    override fun setBetCountExecute(userId: Int?) {
        // Only the user id is sent, and a null user id is stored as a null value.
        logEvent("jalvedor_copy_jalvedor_execute", bundleOf("user" to userId))
    }

    override fun setBetCount(userId: Int?) {
        logEvent("jalvedor_copy_jalvedor_cancel", bundleOf("user" to userId))
    }

    override fun showCopiedConfirmation(origin: String, ticketId: String) {
        logEvent("jalvedor_detail_early_cashout", bundleOf("origin" to origin, "ticketId" to ticketId))
    }

    override fun goBack() {
        logEvent("jalvedor_detail_claim")
    }

    override fun setProgressVisible(visible: Boolean) {
        logEvent("jalvedor_detail_cancel_execute", bundleOf("result" to visible.toResultString()))
    }

    fun logUserKeepLogin(isKeepLogin: Boolean) {
        // The keep-login choice is stored as a raw Boolean under "value".
        logEvent("user_keep_login", bundleOf("value" to isKeepLogin))
    }

    fun logBiometricsLogin() {
        // The type is always the fixed string "TouchID", whatever the biometric method used.
        logEvent("login_biometrics", bundleOf("type" to "TouchID"))
    }

    fun logBiometricsEnabled(isBiometricsEnabled: Boolean) {
        logEvent("user_biometrics_enabled", bundleOf("type" to "TouchID", "value" to isBiometricsEnabled))
    }

    override fun onDismissed(imageId: String) {
        // The event name is built from the image id, with hyphens replaced by underscores. For
        // example, "id-card" gives "kyc_id_card_impression". This matters because Firebase event
        // names accept only letters, digits and underscores.
        val format = String.format("kyc_%s_impression", imageId.replace('-', '_'))
        logEvent(format)
    }

    override fun onSelected(imageId: String) {
        // Follows the same naming rule as onDismissed, with a "_click" suffix. For example,
        // "id-card" gives "kyc_id_card_click".
        val format = String.format("kyc_%s_click", imageId.replace('-', '_'))
        logEvent(format)
    }

    fun logVegasDownloadFinished(isFinished: Boolean) {
        // The flag is sent as "success" or "failure".
        logEvent("vegas_download_finished", bundleOf("status" to isFinished.toResultString()))
    }

    override fun logEvlaFenOpen(origin: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            // The origin enum is sent by its value string, not by its name. The same holds for the
            // other EvlaFen events below.
            putString("origin", origin.value)
        }
        logEvent("ticket_arena_open", bundle)
    }

    override fun logEvlaFenOpenProfile(origin: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            putString("origin", origin.value)
        }
        logEvent("ticket_arena_open_profile", bundle)
    }

    override fun logEvlaFenTerms(status: EvlaFenTerms) {
        val bundle = bundleOf().apply {
            putString("status", status.value)
        }
        logEvent("ticket_arena_terms", bundle)
    }

    override fun logEvlaFenShare(origin: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            putString("origin", origin.value)
        }
        logEvent("ticket_arena_share", bundle)
    }

    fun logAnalysisClick(origin: String, eventId: String?) {
        // Sends two separate events, one after the other. The event id goes only on analysis_click
        // and the origin only on analysis_viewed.
        logEvent("analysis_click", bundleOf("eventId" to eventId))
        logEvent("analysis_viewed", bundleOf("origin" to origin))
    }

    fun logAnalysisDisplayed(provider: String?) {
        // A null provider is still stored, as a null value under "name".
        logEvent("analysis_displayed", bundleOf("name" to provider))
    }

    override fun logEvlaFenSorting(sortType: String?, tabName: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            // A null sort type is reported as "default_setting", so the key is always present.
            putString("sorting", sortType ?: "default_setting")
            putString("tab_name", tabName.value)
        }
        logEvent("ticket_arena_sorting", bundle)
    }

    override fun logEvlaFenNavigation(tabName: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            putString("tab_name", tabName.value)
        }
        logEvent("ticket_arena_navigation", bundle)
    }

    override fun logEvlaFenCopy(sortType: Any?, origin: EvlaFenOrigin, type: List<Any>?, timeSpan: List<Any>?, time: List<Any>?, oddsFrom: Double?, oddsTo: Double?, numberOfLegsFrom: Double?, numberOfLegsTo: Double?, ticketState: Any?, betPlacementTime: Any?, usernameCount: Int?, evlaFenTab: EvlaFenOrigin?, filterUsed: Boolean) {
        // Every key is always written. A null argument becomes "default_setting", and because
        // toListString is used, an empty list does too. filter_used is "y" or "n".
        logEvent("ticket_arena_copy_ticket", bundleOf().apply {
            putString("sorting", sortType?.toString() ?: "default_setting")
            putString("origin", origin.value)
            putString("ticketType", if (type != null) toListString(type) else "default_setting")
            putString("event_time", if (timeSpan != null) toListString(timeSpan) else "default_setting")
            putString("sport_filter", if (time != null) toListString(time) else "default_setting")
            putString("odds_from", oddsFrom?.toString() ?: "default_setting")
            putString("odds_to", oddsTo?.toString() ?: "default_setting")
            putString("number_of_legs_from", numberOfLegsFrom?.toString() ?: "default_setting")
            putString("number_of_legs_to", numberOfLegsTo?.toString() ?: "default_setting")
            putString("ticket_state", ticketState?.toString() ?: "default_setting")
            putString("bet_placement_time", betPlacementTime?.toString() ?: "default_setting")
            putString("username_count", usernameCount?.toString() ?: "default_setting")
            putString("ticket_arena_tab", evlaFenTab?.value ?: "default_setting")
            putString("filter_used", if (filterUsed) "y" else "n")
        })
    }

    override fun logEvlaFenFilterShortcut(filterId: String?, origin: EvlaFenOrigin) {
        val bundle = bundleOf().apply {
            putString("time_span", filterId ?: "default_setting")
            putString("origin", origin.value)
        }
        logEvent("ticket_arena_filter_shortcut", bundle)
    }

    override fun logEvlaFenFilter(ticketType: List<Any>, eventTime: List<Any>, sportFilter: List<Any>, oddsFrom: Double, oddsTo: Double, numberOfLegsFrom: Double, numberOfLegsTo: Double, ticketState: Any?, betPlacementTime: Any?, usernameCount: Int, evlaFenTab: EvlaFenOrigin) {
        // All arguments except ticketState and betPlacementTime are non-null, so they are written
        // directly. Numbers use Kotlin's toString, so 2.0 is sent as "2.0", and an empty list
        // still becomes "default_setting".
        logEvent("ticket_arena_filter", bundleOf().apply {
            putString("ticketType", toListString(ticketType))
            putString("event_time", toListString(eventTime))
            putString("sport_filter", toListString(sportFilter))
            putString("odds_from", oddsFrom.toString())
            putString("odds_to", oddsTo.toString())
            putString("number_of_legs_from", numberOfLegsFrom.toString())
            putString("number_of_legs_to", numberOfLegsTo.toString())
            putString("ticket_state", ticketState?.toString() ?: "default_setting")
            putString("bet_placement_time", betPlacementTime?.toString() ?: "default_setting")
            putString("username_count", usernameCount.toString())
            putString("ticket_arena_tab", evlaFenTab.value)
        })
    }

    override fun logShortcut(url: String, label: String) {
        // Parses the url and turns it back into a string before buildShortcutBundle normalises it.
        // The current nickname is attached when there is one.
        val uri = Uri.parse(url).toString()
        logEvent("home_interaction_shortcuts", buildShortcutBundle(uri, label, userRepository.getNickname()))
    }

    override fun logHomeCompetitions() {
        logEvent("home_interaction_competitions")
    }

    override fun logHomeBanner(title: String) {
        logEvent("home_interaction_banner", buildBannerBundle(title))
    }

    /**
     * A null title gives an empty bundle rather than a null value.
     */
    private fun buildBannerBundle(title: String?) = Bundle().apply {
        title?.let { putString("bannerTitle", it) }
    }

    fun logPortalEventLink(uri: Uri) {
        // Acts only on links for which isHtcmdUri holds and whose text contains "portalEvent". All
        // other uris are ignored without logging anything.
        if (uri.isHtcmdUri() && uri.toString().contains("portalEvent")) {
            val urlQuerySanitizer = UrlQuerySanitizer()
            // No parameters are registered on this sanitizer, so without this flag parseQuery
            // would drop every query parameter.
            urlQuerySanitizer.allowUnregisteredParamaters = true
            urlQuerySanitizer.parseQuery(uri.query)
            if (urlQuerySanitizer.hasParameter("event")) {
                val bundle = Bundle()
                // Every query parameter except "event" becomes a string parameter. For example,
                // "?event=promo_open&id=7" logs the event "promo_open" with id="7". A query
                // without "event" logs nothing.
                for (parameterValuePair in urlQuerySanitizer.parameterList) {
                    if (parameterValuePair.mParameter != "event") {
                        bundle.putString(parameterValuePair.mParameter, parameterValuePair.mValue)
                    }
                }
                logEvent(urlQuerySanitizer.getValue("event"), bundle)
            }
        }
    }
    fun logSportFavourite(sportName: String, type: String, isAdd: Boolean) {
        // The event name is built from the arguments. For example, ("football", "team", true)
        // gives "stats_football_team_favourite_on".
        logEvent("stats_${sportName}_${type}_favourite_${if (isAdd) "on" else "off"}")
    }

    fun logLiveDetailFavourite(eventId: String, eventName: String, isAdd: Boolean) {
        // The favourite state is sent as a raw Boolean under "value".
        logEvent("live_detail_favourite", bundleOf("eventId" to eventId, "eventName" to eventName, "value" to isAdd))
    }

    fun logLiveDetailNotification(eventId: String, eventName: String, isAdd: Boolean) {
        // Follows the same shape as logLiveDetailFavourite, under a different event name.
        logEvent("live_detail_notification", bundleOf("eventId" to eventId, "eventName" to eventName, "value" to isAdd))
    }

    fun logRestorePasswordStart() {
        logEvent("restore_password_step_1_start")
    }

    // The names the ticket detail and scanner screens call; each sends the event above.
    fun trackEvent(eventName: String, bundle: Bundle? = null) = logEvent(eventName, bundle)

    /**
     * Uses the default screenClass and sendFortunaEvent, so both the screen_view and the custom
     * screen event are sent.
     */
    fun trackScreen(activity: Activity?, screenName: String) = logScreenView(activity, screenName)

    // Collapses runs of non-alphanumeric characters into single underscores and caps the length at 100
    private fun buildShortcutBundle(uri: String, title: String?, username: String? = null) =
        bundleOf().apply {
            val noSpec = uri.replace("[^A-Za-z0-9]".toRegex(), "_")
            val sb = StringBuilder()
            for (word in noSpec.split("_")) {
                if (word.isNotEmpty()) {
                    sb.append(word).append("_")
                }
            }
            // Removes the trailing underscore added by the loop. When the uri has no letters or
            // digits, sb stays empty, and this guard avoids calling substring(0, -1).
            var formatedUri = if (sb.isEmpty()) "" else sb.substring(0, sb.length - 1)
            // Anything longer than 100 characters is cut to its first 100 characters.
            if (formatedUri.length > 100) {
                formatedUri = formatedUri.substring(0, 100)
            }

            putString("url", formatedUri)
            putString("shortcutName", title)
            username?.let { putString("username", it) }
        }

    /**
     * This is the shared "success" or "failure" mapping used by the result and status parameters.
     */
    private fun Boolean.toResultString(): String {
        return if (this) "success" else "failure"
    }

    /**
     * Used for settings that trackJalvedorPlaced reports as 1 or 0.
     */
    private fun boolToInt(value: Boolean) = if (value) 1 else 0

    override fun logFortunaScreenViewWithId(screenName: String, categoryId: String?, contestId: String?, matchId: String?, eventName: String?, sportName: String?, competitionName: String?) {
        // Sends only the custom screen event, built on the common user fields plus whichever ids
        // are not null. It does not send Firebase's screen_view.
        logEvent("fortuna_screen_view",
            buildScreenBundleWithIds(
                screenName,
                categoryId,
                contestId,
                matchId,
                eventName,
                sportName,
                competitionName
            )
        )
    }

    /** The pre-match offer's report of an opened match detail (ErrorView is its analytics): a screen view with its ids. */
    override fun showMessage(subtitle: String?, title: String?, videoUrl: String?, posterUrl: String?, analyticsId: String?, id: String?, position: String?) =
        logFortunaScreenViewWithId(subtitle.orEmpty(), title, videoUrl, posterUrl, analyticsId, id, position)

    override fun logCrosssellGame(gameName: String) {
        // Sends a single parameter, the game name.
        logEvent("crosssell_games_for_you", bundleOf("game_name" to gameName))
    }

    override fun setEvents(betId: List<String>) {
        // Bet ids are joined with commas inside brackets. For example, ["1","2"] becomes "[1,2]".
        logEvent("removeFromJalvedor", bundleOf("betId" to betId.joinToString(",", "[", "]")))
    }

    fun logLiveStreamEvent(event: String, streamEventCategoryName: String?, streamEventName: String?, streamEventId: String?, streamEventScore: String?, matchId: String?, ticketKind: LiveStreamType?, isVR: Boolean?) {
        // The caller chooses the event name. The bundle carries only the fields that are not null.
        logEvent(event, buildLiveStreamBundle(
            streamEventCategoryName,
            streamEventName,
            streamEventId,
            streamEventScore,
            matchId,
            ticketKind,
            isVR
        ))
    }

    /**
     * The stream type is sent by its enum name, and isVR is sent as "success" or "failure". Null
     * arguments leave their key out.
     */
    private fun buildLiveStreamBundle(streamEventCategoryName: String?, streamEventName: String?, streamEventId: String?, streamEventScore: String?, matchId: String?, ticketKind: LiveStreamType?, isVR: Boolean?) = bundleOf().apply {
        streamEventCategoryName?.let { putString("eventName", it) }
        streamEventName?.let { putString("eventId", it) }
        streamEventId?.let { putString("sportName", it) }
        streamEventScore?.let { putString("competitionName", it) }
        matchId?.let { putString("username", it) }
        ticketKind?.let { putString("streamType", it.name) }
        isVR?.let { putString("status", it.toResultString())}
    }

    override fun showTitle(filterName: String) {
        // The selected filter name goes under "market_filter_selection".
        logEvent("prematch_detail_market_filter", bundleOf("market_filter_selection" to filterName))
    }

    /**
     * The bundle is computed once, in the initializer, and reads the user fields from the
     * enclosing object's repository. That means constructing this class also initialises
     * Analytics. Because bundle is a body property, it is not part of equals or copy. copy builds
     * a new instance and so computes a fresh bundle.
     */
    data class BetAddedInfo(
        val kind: TicketKind?, val selectedId: String?, val sportName: String?,
        val sportId: String?, val matchName: String?, val competitionName: String?,
        val competitionId: String?, val oddValue: Double?, val subName: String?,
        val eventId: String?,

    ) {
        val bundle = bundleOf().apply {
            userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
            userRepository.getNickname()?.let { putString("username", it) }

            kind?.let {
                // The channel is sent as the first letter of the TicketKind.
                putString("betChannel", it.firstLetter.toString())
            }
            selectedId?.let {
                putString("betId", it)
            }
            sportName?.let {
                putString("categoryName", it)
            }
            sportId?.let {
                putString("categoryId", it)
            }
            matchName?.let {
                putString("eventName", it)
            }
            competitionName?.let {
                putString("contestName", it)
            }
            competitionId?.let {
                putString("contestId", it)
            }
            oddValue?.let {
                // The odd is stored as a double under "betRatio". Every other field in this block
                // is added only when it is not null.
                putDouble("betRatio", it.toDouble())
            }
            subName?.let {
                putString("betVariant", it)
            }
            eventId?.let {
                putString("eventId", it)
            }
        }
    }

    /**
     * As with BetAddedInfo, the bundle is fixed at construction time. status is the only key that
     * is always present, because wasAccepted is not nullable.
     */
    data class TicketAcceptedInfo(
        val kind: TicketKind?, val ticketId: String?, val ticketType: String?,
        val wasAccepted: Boolean, val betAmount: Double?, val bets: List<TicketItem>?
    ) {
        val bundle = bundleOf().apply {
            userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
            userRepository.getNickname()?.let { putString("username", it) }

            kind?.let {
                putString("ticketChannel", it.firstLetter.toString())
            }
            ticketId?.let {
                putString("ticketId", it)
            }
            ticketType?.let {
                putString("ticketType", it)
            }
            putString("status", if (wasAccepted) "success" else "failure")
            betAmount?.let {
                putDouble("betAmount", it.toDouble())
            }
            bets?.let {
                // Selected odd ids are joined with ", ", and a missing selection appears as
                // "null".
                putString("bets", it.map { it.selectedOdd?.id }.joinToString())
            }
        }

        companion object
    }

    /**
     * The fields are vars, but the bundle is computed only once at construction, so assigning a
     * field afterwards does not change what logContactForm sends.
     */
    data class ContactFormInfo(
        var ticketId: String?, var username: String?, var firstName: String?,
        var lastName: String?, var email: String?, var subject: String?, var content: String?,
        val success: Boolean
    ) {
        val bundle = bundleOf().apply {
            userRepository.getUserId()?.let { putInt("userId", it.toInt()) }
            ticketId?.let {
                // An empty ticket id is skipped here. Other fields, such as username, are stored
                // even when empty.
                if (it.isNotEmpty()) {
                    putString("ticketId", it)
                }
            }
            username?.let {
                putString("username", it)
            }
            firstName?.let {
                putString("firstName", it)
            }
            lastName?.let {
                // The last name goes under the key "surName".
                putString("surName", it)
            }
            email?.let {
                putString("emailAddress", it)
            }
            subject?.let {
                putString("subject", it)
            }
            content?.let {
                putString("content", it)
            }

            // Always present, derived from the success flag.
            putString("status", if (success) "success" else "failure")
        }
    }
}
