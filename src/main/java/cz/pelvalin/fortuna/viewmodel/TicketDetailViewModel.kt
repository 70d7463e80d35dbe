/*
 * Holds the state of one ticket's detail screen: it loads the ticket from a source chosen by
 * origin and reloads it on the ticket's own refresh period. It publishes the result through
 * ticketLiveData after applying the remote short-code setting. Observation drives polling:
 * ticketLiveData's onActive starts a load and subscribes to remote config, and onInactive cancels
 * the poll and market jobs and unsubscribes. A load runs in pollJob: it waits out
 * calculateRefreshDelay, fetches, stores ticketState, publishes, and on success schedules the next
 * load. A sell turns refreshing off until SellTicketCallback reports an end. Share, cancel, copy,
 * import and snapshot launch coroutines and report through LiveData, StateFlow or callbacks.
 */
package cz.pelvalin.fortuna.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.SellTicketTask
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.toInfoSummary
import cz.pelvalin.fortuna.toTicketInfo
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.PreviewBetType
import fortuna.core.jalvedor.model.navipro.TicketInfo
import fortuna.core.jalvedor.model.sharebetslip.ShareJalvedorResult
import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderSubMarketInfo
import fortuna.core.jalvedor.ui.Card
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import fortuna.core.network.ApiResult as Resource
import cz.pelvalin.fortuna.repository.createTransactionId
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import fortuna.feature.ticketArena.domain.EvlaFenOrigin
import melnotro.jalvedor.JalvedorNavigator
import app.jalvedor.usecase.CancelJalvedorUseCase
import melnotro.dispatchers.AppDispatchers
import melnotro.livedata.updateValue
import melnotro.jalvedor3.LightTicketPreview
import melnotro.sharebetslip.ShareJalvedorMapper
import melnotro.state.ViewStateStore
import fortuna.support.JalvedorHelper
import app.urlresult.JalvedorAction
import app.urlresult.JalvedorDetailLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import fortuna.core.jalvedor.model.navipro.TicketStatus
import retrofit2.HttpException
import retrofit2.Response

/**
 * origin picks the fetch source in fetchTicketInfo, where any origin other than SSBT or SB loads
 * nothing. Together with readOnly it also decides isShareAvailable. kind is used only by
 * cancelTicket; the title and sell use the kind carried by the loaded ticket.
 */
class TicketDetailViewModel(
    private val context: Context,
    val ticketId: String,
    private val kind: TicketKind,
    userRepository: UserRepository,
    remoteConfigRepository: RemoteConfigRepository,
    jalvedorRepository: JalvedorRepository,
    appDispatchers: AppDispatchers,
    configuration: Configuration,
    translations: TranslationsRepository,
    private val origin: TicketOrigin?,
    private val shareToEvlaFenUseCase: JalvedorAction,
    private val persistentDataProvider: ViewStateStore,
    private val readOnly: Boolean,
    private val cancelTicketUseCase: CancelJalvedorUseCase,
    private val jalvedorDetailUseCase: JalvedorDetailLoader,
    private val jalvedorNavigationController: JalvedorNavigator,
    private val shareJalvedorResultInfoCardMapper: ShareJalvedorMapper,
    private val kycBannerNavigationUseCase: KycBannerNavigationUseCase
) : BaseViewModel(appDispatchers) {

    private val userRepository: UserRepository = userRepository
    private val jalvedorRepository: JalvedorRepository = jalvedorRepository

    private val configuration: Configuration = configuration

    private val translations: TranslationsRepository = translations
    /**
     * Set by sellTicket and cleared in onCleared. While it is set and not finished,
     * refreshIfTaskFinished does not reload.
     */
    private var currentSellTask: SellTicketTask? = null

    /**
     * Holds a ticket URL for the screen to open. It is set only in init for EM-origin tickets and
     * is cleared by clearDialogState. getUrlToOpen and clearUrlToOpen expose the same state.
     */
    private val dialogState = MutableStateFlow<String?>(null)
    val dialogStateFlow: StateFlow<String?> = dialogState

    /**
     * Stays null until remote config first arrives. While it is null, publishTicketState publishes
     * loading even after a successful load.
     */
    private var shortCodeEnabled: Boolean? = null

    val isCroatianSite: Boolean = LocalConfig.site == "HR"

    /**
     * Registered only while ticketLiveData has active observers, so short-code changes are applied
     * only while the screen watches.
     */
    private val remoteConfigObserver = Observer { remoteConfig: RemoteConfig ->
        onRemoteConfigChanged(remoteConfig)
    }

    private fun onRemoteConfigChanged(remoteConfig: RemoteConfig) {
        setShortCodeEnabled(remoteConfig.isShortCodeEnabled)
    }

    private val remoteConfigLiveData = remoteConfigRepository.data.asLiveData()

    /**
     * Values reach this LiveData only through publishTicketState and SellTicketCallback, both of
     * which cast it to MutableLiveData.
     */
    val ticketLiveData: LiveData<Resource<TicketInfo?>> = object : MutableLiveData<Resource<TicketInfo?>>() {
        override fun onActive() {
            refreshing = true
            // This goes through calculateRefreshDelay, so an observer that comes back within the
            // refresh period waits out the remainder instead of reloading at once.
            refreshIfEnabled()
            remoteConfigLiveData.observeForever(remoteConfigObserver)
        }

        override fun onInactive() {
            refreshing = false
            // Cancelling pollJob stops both a pending delay and the next scheduled load.
            // ticketState and lastRefreshTime are kept, so the next onActive resumes from them.
            refreshJob?.cancel()
            pollJob?.cancel()
            refreshHandler = null
            remoteConfigLiveData.removeObserver(remoteConfigObserver)
        }
    }

    /**
     * Posted by loadBetBuilderMarkets only when at least one built bet id was found; otherwise it
     * stays null.
     */
    val betBuilderMarketsLiveData: LiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?> =
        MutableLiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?>(null)

    private var refreshHandler: Handler? = null

    private var refreshing = false

    /**
     * False while a sell runs. In that state refreshIfEnabled returns at once and fetchTicketInfo
     * yields null.
     */
    private var refreshEnabled: Boolean = true

    /**
     * Last raw load result, before short-code filtering. It starts as loading.
     */
    private var ticketState: Resource<TicketInfo?> = Resource.loading()

    private val snapshotEvent = SingleLiveEvent<Boolean?>()
    val snapshotEventLiveData: LiveData<Boolean?> = snapshotEvent

    private val cancelErrorEvent = SingleLiveEvent<Boolean?>()

    val cancelErrorLiveData: LiveData<Boolean?> = cancelErrorEvent
    private val shareResultState = MutableStateFlow<Card?>(null)
    val shareResultFlow: StateFlow<Card?> = shareResultState

    /**
     * elapsedRealtime of the last finished load, whether it succeeded or ended in an HTTP or API
     * error. A value of 0 means no load has finished yet, which makes calculateRefreshDelay return
     * 0.
     */
    private var lastRefreshTime: Long = 0L
    /**
     * Set to true by showRegistrationNotFinished when sharing reports RegistrationNotFinished;
     * nothing here sets it back to false.
     */
    val sellCompleteState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    init {
        if (origin === TicketOrigin.EM) {
            // The URL is built from the prefixTicketDetail external URL. A null result leaves
            // dialogState null, so nothing is opened.
            val parameters = JalvedorHelper.buildTicketUrl(configuration.getExternalUrl("prefixTicketDetail"), ticketId, origin, true)
            if (parameters != null) {
                dialogState.value = parameters
            }
        }
    }

    /**
     * Copies by leg id alone, passing a null ticket id. The callback gets true only for an IMPORT
     * operation and runs before the analytics event. Unlike copyLeg, this emits nothing to
     * ticketOperationResults.
     */
    fun copyLegToJalvedor(bet: PreviewBetType, action: Function1<Boolean?, Unit?>): Job {
        return viewModelScope.launch {
            val result = jalvedorRepository.copyTicket(null, bet.legId)
            action.invoke(result?.operationType === TicketOperationType.IMPORT)
            Analytics.logEvlaFenCopy(
                null, EvlaFenOrigin.JALVEDOR_OVERVIEW, null, null, null, null, null, null, null, null,
                null, null, null, false
            )
        }
    }

    private fun showPlayerBanned(playerBanned: ShareJalvedorResult.PlayerBanned) {
        // The mapper builds the card with an empty click action.
        shareResultState.value = shareJalvedorResultInfoCardMapper.toDialogModel(playerBanned, {}, null, null)
        // The banned info card is hidden again after a while
        viewModelScope.launch(Dispatchers.IO) {
            // During these 6000 ms, shareTicketToClub ignores calls only if the shown card's type
            // is ErrorType.
            delay(6000)
            shareResultState.value = null
        }
    }

    fun refreshTicketInfo() {
        loadTicketInfo()
    }

    fun clearDialogState() {
        dialogState.value = null
    }

    /**
     * Reloads with no delay, and only when no sell task exists or the last one has finished, so no
     * load starts while a sell is running.
     */
    fun refreshIfTaskFinished() {
        val sellTicketTask = currentSellTask
        if (sellTicketTask == null || sellTicketTask.isFinished()) {
            refreshTicketInfo()
        }
    }

    /**
     * Writes the bitmap as "<ticketId>.png" in the public Pictures directory and then registers it
     * with MediaStore, all on IO. Returns true only if every step finishes. A null bitmap or an
     * IOException gives false.
     */
    private suspend fun saveBitmapToGallery(bitmap: Bitmap?): Boolean {
        return withContext(Dispatchers.IO) {
            var saved = false
            if (bitmap != null) {
                try {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    directory.mkdirs()
                    val file = File(directory, "$ticketId.png")
                    val fileOutputStream = FileOutputStream(file)
                    // PNG is lossless, so Android ignores the quality argument of 100 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.close()
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.absolutePath, ticketId, null)
                    saved = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            saved
        }
    }

    /**
     * This is the single entry for scheduled loads: onActive, setRefreshEnabled(true) and each
     * successful load all pass through here.
     */
    private fun refreshIfEnabled() {
        if (!refreshEnabled) {
            return
        }
        loadTicketInfo(calculateRefreshDelay())
    }

    fun saveSnapshot(bitmap: Bitmap?) {
        viewModelScope.launch {
            // The event receives true when the image was saved and false otherwise.
            snapshotEvent.updateValue(saveBitmapToGallery(bitmap))
        }
    }

    /**
     * Returns null, and starts nothing, when no ticket result has been published or the result
     * carries no data. Refresh is turned off before the task starts. The end callbacks of
     * SellTicketCallback turn it back on and push statuses into the returned LiveData.
     */
    fun sellTicket(amount: Double, changesHandlingType: ChangesHandlingType): LiveData<SellTicketTask.Status?>? {
        val apiResult = ticketLiveData.value ?: return null
        val ticketInfo = apiResult.data ?: return null
        val mutableLiveData: MutableLiveData<SellTicketTask.Status?> = MutableLiveData<SellTicketTask.Status?>()
        val sellTicketCallback = SellTicketCallback(mutableLiveData)
        setRefreshEnabled(false)
        val id = ticketInfo.ticketID
        val kind = ticketInfo.kind
        if (id != null && kind != null) {
            // Each sell gets a fresh transaction id from the user repository.
            sellTicketCallback.execute(*arrayOf(SellTicketTask.sellCommand(kind, id, userRepository.createTransactionId(), amount, changesHandlingType)))
        }
        // Stored so that refreshIfTaskFinished can ask it isFinished.
        currentSellTask = sellTicketCallback
        return mutableLiveData
    }

    /**
     * A cold flow, run on IO once the LiveData is observed. A null result emits nothing. Otherwise
     * the result is emitted first and the navigator is reset afterwards.
     */
    fun importTicket(ticketId: String): LiveData<TicketOperationResult> {
        return flow {
            val ticketOperationResult = jalvedorRepository.copyTicket(ticketId, null)
            if (ticketOperationResult == null) {
                return@flow
            }
            emit(ticketOperationResult)
            jalvedorNavigationController.onReset()
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    private fun updateTicketState(apiResult: Resource<TicketInfo?>) {
        ticketState = apiResult
        publishTicketState()
    }

    /**
     * Turning refresh on schedules a load through calculateRefreshDelay. Turning it off only stops
     * future schedules: a load already running still completes, but fetchTicketInfo then yields
     * null.
     */
    private fun setRefreshEnabled(_refreshEnabled: Boolean) {
        refreshEnabled = _refreshEnabled
        if (_refreshEnabled) {
            refreshIfEnabled()
        }
    }

    private fun setShortCodeEnabled(_shortCodeEnabled: Boolean?) {
        shortCodeEnabled = _shortCodeEnabled
        // Republishing lets a success that arrived before remote config leave the loading state.
        publishTicketState()
    }

    /**
     * Clears the selection flag and then reloads under the same no-running-sell rule as
     * refreshIfTaskFinished.
     */
    fun resetPersistentDataAndRefresh() {
        persistentDataProvider.setSelected(false)
        refreshIfTaskFinished()
    }

    /**
     * The bet-builder market job of the latest load. It is cancelled when the next load's delay
     * ends.
     */
    private var refreshJob: Job? = null

    /**
     * The job that waits and then loads. Only one is kept, because loadTicketInfo cancels the
     * previous one.
     */
    private var pollJob: Job? = null

    /**
     * Success calls action, logs the share and reloads. TermsConsentMissing calls
     * termsNotAccepted. PlayerBanned shows a card for 6000 ms. RegistrationNotFinished sets
     * sellCompleteState. Any other result calls onError.
     */
    fun shareTicketToClub(action: Function0<Unit?>, termsNotAccepted: Function0<Unit?>, onError: Function0<Unit?>) {
        if (shareResultState.value?.type == Card.CardType.ErrorType) {
            return
        }
        launch {
            val invokeParams = shareToEvlaFenUseCase.invoke(ticketId)
            if (invokeParams == ShareJalvedorResult.Success) {
                action.invoke()
                Analytics.logEvlaFenShare(EvlaFenOrigin.JALVEDOR_HISTORY)
                refreshIfTaskFinished()
            } else if (invokeParams == ShareJalvedorResult.TermsConsentMissing) {
                termsNotAccepted.invoke()
            } else if (invokeParams is ShareJalvedorResult.PlayerBanned) {
                showPlayerBanned(invokeParams)
            } else if (invokeParams is ShareJalvedorResult.RegistrationNotFinished) {
                this@TicketDetailViewModel.showRegistrationNotFinished()
            } else {
                onError.invoke()
            }
        }
    }

    /**
     * Sharing is offered for tickets that are not read-only and whose origin is not SSBT. A null
     * origin therefore counts as shareable.
     */
    val isShareAvailable: Boolean
        get() = !readOnly && origin !== TicketOrigin.SSBT

    private fun showRegistrationNotFinished() {
        sellCompleteState.setValue(true)
    }

    /**
     * Errors pass through unchanged, and states other than success publish loading. A success
     * waits for shortCodeEnabled: true publishes it as is, false publishes a copy with shortCode
     * set to null, and null publishes loading. Example: a success that arrives before remote
     * config shows loading, and the next setShortCodeEnabled call publishes it.
     */
    private fun publishTicketState() {
        val liveData = ticketLiveData as MutableLiveData<Resource<TicketInfo?>>
        var apiError = ticketState
        if (apiError !is Resource.Error) {
            apiError = if (apiError !is Resource.Success) Resource.loading() else {
                val shortCode: Boolean? = shortCodeEnabled
                if (shortCode != null) {
                    // Without short codes enabled the ticket is published without its short code
                    if (shortCode) ticketState else Resource.success(ticketState.data?.copy(shortCode = null))
                } else {
                    Resource.loading()
                }
            }
        }
        // LiveData.setValue must run on the main thread, so every caller of this method has to run
        // there.
        liveData.setValue(apiError)
    }

    fun cancelTicket(ticketId: String) {
        viewModelScope.launch {
            // SUCCESS reloads unless a sell is running. ERROR_PART_OF_MARATHON fires
            // cancelErrorEvent. Every other result is ignored without feedback.
            when (cancelTicketUseCase.cancel(ticketId, kind, hasNoLetters(ticketId))) {
                JalvedorRepository.JalvedorCancellationResult.SUCCESS -> this@TicketDetailViewModel.refreshIfTaskFinished()
                JalvedorRepository.JalvedorCancellationResult.ERROR_PART_OF_MARATHON -> cancelErrorEvent.updateValue(true)
                else -> Unit
            }
        }
    }

    fun getContactFormSubject(): ContactFormSubject? {
        val contactFormSubjects: Array<ContactFormSubject>? = ConfigurationManager.configuration?.contactFormSubjects
        // JALVEDOR is returned only if the global configuration lists it. Otherwise null is
        // returned, including when there is no configuration.
        return if (contactFormSubjects != null && contactFormSubjects.contains(ContactFormSubject.JALVEDOR)) ContactFormSubject.JALVEDOR else null
    }

    /**
     * False when the configuration has no ticket section.
     */
    val isFooterDatesVisible: Boolean
        get() {
            val ticket = configuration.ticket
            return ticket != null && ticket.isFooterDatesVisible
        }

    val lastTicket: Ticket?
        get() = jalvedorRepository.lastTicket

    /**
     * Only the task reference is dropped here.
     */
    override fun onCleared() {
        super.onCleared()
        currentSellTask = null
    }

    /**
     * Returns 0 before the first load or after a failed load with no ticket, so a load runs at once.
     * Returns -1 when a successful load gave no ticket or the ticket has no positive refresh period,
     * and loadTicketInfo ignores negative delays, so polling stops. Otherwise it waits out the remaining period: a period of
     * 30000 ms with 12000 ms elapsed gives 18000; with 40000 ms elapsed it gives 0.
     */
    private fun calculateRefreshDelay(): Long {
        // Prefers the published value, which may come from a sell callback, over the raw
        // ticketState.
        val ticketInfo = ticketLiveData.value?.data ?: ticketState.data
        if (lastRefreshTime <= 0) {
            return 0
        }
        if (ticketInfo == null) {
            return if (ticketState is Resource.Success) -1 else 0
        }
        val refreshDelay = ticketInfo.refreshPeriod
        if (refreshDelay <= 0) {
            return -1
        }
        return refreshDelay.toLong().minus(SystemClock.elapsedRealtime() - lastRefreshTime).coerceAtLeast(0L)
    }

    fun getAnalyticsTicket(): LightTicketPreview? {
        return ticketLiveData.value?.data?.toInfoSummary("ticket detail")
    }

    /**
     * The "ticket.detail.title" translation is a format string with one placeholder. With no
     * ticket it is filled with an empty string. Example: a LIVE ticket in AKO mode with
     * simpleEnabled fills it with the live label, a space, and "ticket.mode" formatted with suffix
     * SIMPLE.
     */
    fun buildTitle(): String {
        val title = translations.getString("ticket.detail.title")
        val ticketInfo = ticketLiveData.value?.data
        if (ticketInfo == null) {
            return String.format(title, "")
        }
        var ticketMode = ticketInfo.mode
        configuration.ticket?.let {
            // Only SOLO and AKO are shown as SIMPLE, and only when simple tickets are enabled.
            if (it.simpleEnabled && (ticketMode == TicketMode.SOLO || ticketMode == TicketMode.AKO)) {
                ticketMode = TicketMode.SIMPLE
            }
        }
        val modeName = ticketMode?.let {
            translations.formatWithSuffix("ticket.mode", it.toString())
        } ?: ""

        val sb = StringBuilder()
        when (ticketInfo.kind) {
            TicketKind.EGAMES -> sb.append(translations.getString("bettinghistory.dialog.ticket.egames"))
            TicketKind.LIVE -> sb.append(translations.getString("bettinghistory.dialog.ticket.live"))
            else -> {}
        }
        // The space is added only after an EGAMES or LIVE label, so other kinds start directly
        // with the mode name.
        if (sb.isNotEmpty()) sb.append(" ")
        sb.append(modeName)

        return String.format(title, sb.toString())
    }

    fun hideKycBanner() {
        kycBannerNavigationUseCase.navigate()
    }

    /**
     * Example: "12345" gives true and "AB123" gives false. Only ASCII letters count.
     */
    private fun hasNoLetters(ticketId: String): Boolean {
        return !Regex("[a-zA-Z]").containsMatchIn(ticketId)
    }

    val isSimpleTicketEnabled: Boolean
        get() {
            val ticket = configuration.ticket
            return ticket != null && ticket.simpleEnabled
        }

    private fun loadTicketInfo(delayMs: Long = 0L) {
        // A negative delay from calculateRefreshDelay means no further load, so polling stops
        // here.
        if (delayMs < 0) return

        // Cancelling the previous pollJob keeps a single waiting chain, so repeated refresh calls
        // do not stack loads.
        pollJob?.cancel()
        pollJob = launch {
            delay(delayMs)
            // The previous market job is cancelled so that its markets are not posted after a
            // newer ticket's markets.
            refreshJob?.cancel()

            val result: Resource<TicketInfo?> = try {
                val ticketInfo = fetchTicketInfo()
                lastRefreshTime = SystemClock.elapsedRealtime()

                // Markets load in their own job, so the ticket is published without waiting for
                // them.
                refreshJob = launch { loadBetBuilderMarkets(ticketInfo) }
                Resource.success(ticketInfo)
            } catch (e: HttpException) {
                // Errors also stamp the time, so calculateRefreshDelay no longer treats the state
                // as "never loaded".
                lastRefreshTime = SystemClock.elapsedRealtime()
                Resource.error(e.message)
            } catch (e: ApiException) {
                lastRefreshTime = SystemClock.elapsedRealtime()
                Resource.error(e.message)
            }

            updateTicketState(result)
            // Only a success that was not cancelled schedules the next load. After an error,
            // polling stays stopped until refreshTicketInfo, refreshIfTaskFinished or the next
            // onActive.
            if (ticketState is Resource.Success && coroutineContext.isActive) {
                // pollJob is cleared first; otherwise loadTicketInfo would cancel this same
                // running job when it schedules the next one.
                pollJob = null
                refreshIfEnabled()
            }
        }
    }

    /**
     * SSBT details are converted with toTicketInfo, and SB details come as a Response whose body
     * is taken. Every other origin, and a missing body, gives null.
     */
    private suspend fun fetchTicketInfo(): TicketInfo? {
        if (!refreshEnabled) return null
        return when (origin) {
            TicketOrigin.SSBT -> jalvedorRepository.getSsbtDetail(ticketId)?.body()?.toTicketInfo()
            TicketOrigin.SB -> (jalvedorDetailUseCase.loadDetail(ticketId, true) as Response<TicketInfo>?)?.body()
            else -> null
        }
    }

    /**
     * Requests markets one built bet id at a time, walking every group and bet type. The
     * LinkedHashMap keeps ticket order, and a repeated id is overwritten by the later answer.
     */
    private suspend fun loadBetBuilderMarkets(ticketInfo: TicketInfo?) {
        val builtBetMap = LinkedHashMap<String, List<ZennolinBetBuilderSubMarketInfo>?>()
        ticketInfo?.group?.forEach { group ->
            group.betType?.forEach { betType ->
                val builtBetId = betType.builtBetId
                if (builtBetId != null) {
                    val result = jalvedorRepository.getBetBuilderMarkets(builtBetId)
                    builtBetMap[builtBetId] = result?.betBuilderSubMarketInfo
                }
            }
        }
        if (builtBetMap.isNotEmpty()) {
            (betBuilderMarketsLiveData as MutableLiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?>).postValue(builtBetMap)
        }
    }

    // The ticket detail screen's calls, under the names it uses.
    private val ticketOperationResults = MutableSharedFlow<TicketOperationResult>(extraBufferCapacity = 1)

    /** The footer shows the settlement dates only where the configuration asks for them. */
    fun isTestToolsAvailable(): Boolean = isFooterDatesVisible

    /** A retail ticket is one accepted by a shop terminal (SSBT). */
    fun isRetailTicket(): Boolean = origin === TicketOrigin.SSBT

    fun canShare(): Boolean = isShareAvailable

    /**
     * False while no ticket data is published.
     */
    fun isPreparedTicket(): Boolean = ticketLiveData.value?.data?.status == TicketStatus.PREPARED

    /** The bet builder legs of the ticket's built bets, by built bet id. */
    fun getBankers() = betBuilderMarketsLiveData

    fun getTicketInfoResult() = ticketLiveData

    fun getSnapshotResult() = snapshotEventLiveData

    fun getMarathonCancelFailed() = cancelErrorLiveData

    /** The user's current jalvedor, which a recreated ticket would replace. */
    fun getJalvedorTicket(): Ticket? = lastTicket

    /**
     * All three callbacks are empty, so outcomes show only through analytics, the reload, the
     * banned card and sellCompleteState.
     */
    fun shareToArena() = shareTicketToClub({}, {}, {})

    /**
     * The translated text is passed to the navigator as the URL key.
     */
    fun showArenaInfo() = jalvedorNavigationController.openWebViewForUrlKey(translations.getString("ticket.detail.share.club.banner.subtitle"))

    fun reloadTicket() = refreshIfTaskFinished()

    /**
     * Only copyLeg emits here. The one-slot extra buffer lets emit continue without waiting for a
     * slow collector while that slot is free.
     */
    fun getTicketOperationResults(): SharedFlow<TicketOperationResult> = ticketOperationResults

    /** The legs stay actionable until the ticket has been cashed out early. */
    fun getListEnabledState(): LiveData<Boolean?> = ticketLiveData.map { it.data?.isEarlyCashedOut() != true }

    /** The options menu follows the loaded ticket. */
    fun getMenuState(): StateFlow<TicketInfo?> =
        ticketLiveData.asFlow().map { it.data }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun getUrlToOpen(): StateFlow<String?> = dialogStateFlow

    fun clearUrlToOpen() = clearDialogState()

    fun getBottomSheetData(): LightTicketPreview? = getAnalyticsTicket()

    /** Copies one leg into the jalvedor; the callback gets true when it was imported. */
    fun copyLeg(bet: PreviewBetType, action: (Boolean) -> Unit): Job = viewModelScope.launch {
        val result = jalvedorRepository.copyTicket(null, bet.legId)
        // The operation result is emitted before the callback runs; a null result emits nothing
        // and the callback gets false.
        result?.let { ticketOperationResults.emit(it) }
        action(result?.operationType === TicketOperationType.IMPORT)
    }

    companion object

    /**
     * Each end callback (stopped, rejected, success, failed) publishes the status's ticket as a
     * success when present, without short-code filtering. It then re-enables refresh and forwards
     * the status.
     */
    private inner class SellTicketCallback(private val resultLiveData: MutableLiveData<SellTicketTask.Status?>) : SellTicketTask() {

        override fun onStopped(status: SellTicketTask.Status?) {
            // Publishing before setRefreshEnabled lets calculateRefreshDelay read this ticket's
            // refreshPeriod for the next load.
            status?.ticket?.let { (ticketLiveData as MutableLiveData<Resource<TicketInfo?>>).setValue(Resource.success(it)) }
            setRefreshEnabled(true)
            resultLiveData.setValue(status)
        }

        override fun onRejected(status: SellTicketTask.Status?) {
            status?.ticket?.let { (ticketLiveData as MutableLiveData<Resource<TicketInfo?>>).setValue(Resource.success(it)) }
            setRefreshEnabled(true)
            resultLiveData.setValue(status)
        }

        override fun onProgressUpdate(vararg values: SellTicketTask.Status) {
            // Only the first progress value is forwarded.
            resultLiveData.setValue(values[0] ?: SellTicketTask.Status.createEmptyProgressStatus())
        }

        override fun onSuccess(status: SellTicketTask.Status?) {
            status?.ticket?.let { (ticketLiveData as MutableLiveData<Resource<TicketInfo?>>).setValue(Resource.success(it)) }
            setRefreshEnabled(true)
            resultLiveData.setValue(status)
        }

        override fun onFailed(status: SellTicketTask.Status?) {
            status?.ticket?.let { (ticketLiveData as MutableLiveData<Resource<TicketInfo?>>).setValue(Resource.success(it)) }
            setRefreshEnabled(true)
            resultLiveData.setValue(status)
        }

        /**
         * Passes null because there is no status, and the ticket shown stays unchanged.
         */
        override fun onInterrupted(ticketId: String?) {
            setRefreshEnabled(true)
            resultLiveData.setValue(null)
        }
    }
}
