/*
 * Serves betting-history ticket pages and keeps a LiveData filter for each string key. getTickets
 * takes one of two paths. When the combined flag is on, it fetches one page of betslips and
 * templates from JalvedorService, maps them through toTicketPreview and sorts them. Otherwise it
 * pages TicketService separately for main, live, egames and saved tickets through fetchTickets,
 * caches each kind and slices the merged, sorted cache. resetPreviews must run before the cached
 * path reads the lateinit lists; init does this through setFilter, and later setFilter or non-null
 * refreshFilter calls clear the caches again.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.JalvedorView
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import melnotro.betslipflag.CombinedJalvedorConfig as JalvedorInfoProvider
import melnotro.comparison.TicketComparators
import app.home.TicketMapper.toJalvedorType
import app.home.TicketMapper.toTicketKind
import app.home.TicketMapper.ticketStatus as toTicketStatus
import melnotro.livedata.LiveDataUtils.updateValue
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import org.koin.core.component.KoinComponent
import retrofit2.Response

/**
 * Stores ticket history filters by key
 */
class TicketFilterRepository(
    private val userRepository: UserRepository,
    private val jalvedorInfoProvider: JalvedorInfoProvider,
    private val ticketService: TicketService,
    private val jalvedorService: JalvedorService,
) : KoinComponent {
    /**
     * One LiveData per filter key; the DEFAULT_KEY entry, created in init, is the value
     * refreshFilter copies into every other key.
     */
    private val filters = ConcurrentHashMap<String, MutableLiveData<BettingHistoryFilter>>()

    /**
     * Monitor shared by getTickets and resetPreviews, so a cache reset cannot interleave with a
     * page being merged.
     */
    private val lock = Any()

    // Whether the last page of each kind (main, live, egames, saved) came back full
    private var previewsComplete: BooleanArray? = null
    /**
     * Per-kind caches of every page fetched so far in the non-combined path; their sizes are the
     * offsets of the next request for each kind.
     */
    private lateinit var mainPreviews: MutableList<TicketPreview>
    private lateinit var livePreviews: MutableList<TicketPreview>
    private lateinit var egamesPreviews: MutableList<TicketPreview>
    private lateinit var savedPreviews: MutableList<TicketPreview>
    /**
     * Merged and sorted view of the four caches, rebuilt on each non-combined getTickets call and
     * sliced for the result.
     */
    private lateinit var previews: MutableList<TicketPreview>
    /**
     * Set by requestRefresh; makes the next non-combined getTickets fetch a full SIZE_LIMIT page
     * of each selected kind from offset 0.
     */
    private var refreshPending = false

    /**
     * Registering the default filter also runs resetPreviews, which initialises the lateinit lists
     * before any getTickets call can read them.
     */
    init {
        setFilter(DEFAULT_KEY, BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))

        // A false value means logged out, and then every filter falls back to the default filter's
        // value with the caches cleared.
        userRepository.getLoggedState().observeForever {
            if (!it) {
                refreshAllFilters()
            }
        }
    }

    /**
     * Every kind starts marked complete so the first non-combined fetch asks for a full page of
     * each selected kind; the caches are replaced with new empty lists.
     */
    fun resetPreviews() {
        synchronized(lock) {
            previewsComplete = BooleanArray(4) { true }
            mainPreviews = arrayListOf()
            livePreviews = arrayListOf()
            egamesPreviews = arrayListOf()
            savedPreviews = arrayListOf()
            previews = arrayListOf()
        }
    }

    /**
     * Key used to pick the fixture name out of the names map in toTicketPreview.
     */
    fun getLocaleKey(): String = "RO"

    /**
     * Returns null both for an unknown key and for a key whose LiveData holds no value.
     */
    fun getFilter(key: String): BettingHistoryFilter? {
        return filters[key]?.value
    }

    /**
     * A limit of 0 or less skips the call and returns null, which getTickets treats as nothing
     * new; a null response or non-2xx status throws IOException, while a successful response
     * without a body also yields null.
     */
    @Throws(IOException::class)
    fun fetchTickets(
        limit: Int,
        filters: BettingHistoryFilter,
        type: TicketKind,
        offset: Int,
        status: TicketStatus?,
    ): List<TicketPreview>? {
        var tickets: List<TicketPreview>? = null
        if (limit > 0) {
            val response = ticketService.list(
                type,
                filters.calendarFrom,
                filters.calendarTo,
                limit,
                offset,
                status,
                filters.modeEnum,
                filters.channelEnum,
                )
            if (response == null || !response.isSuccessful) {
                throw IOException()
            }
            tickets = response.body()?.ticket
        }
        return tickets
    }

    /**
     * offset and limit act as start and end positions: the cached path returns previews from
     * offset up to min(size, limit), and the combined path derives its page size from their
     * difference. With no logged-in user a 401 error is returned before anything else.
     */
    fun getTickets(
        offset: Int,
        limit: Int,
        filterKey: String,
    ): ApiResult<List<TicketPreview>?> = synchronized(lock) {
        if (userRepository.getLoggedUser() == null) {
            return@synchronized ApiResult.error(code = 401)
        }
        // setFilter here also clears the caches, so a new key starts paging from scratch.
        if (filters[filterKey] == null) {
            setFilter(filterKey, BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))
        }

        // Combined path: fetches one page straight from JalvedorService on each call and never
        // reads or writes the per-kind caches, previewsComplete or refreshPending.
        if (jalvedorInfoProvider.isCombinedJalvedorEnabled) {
            val filters = filters[filterKey]?.value ?: return@synchronized ApiResult.error()
            // Example: offset 30 and limit 60 give size 30 and page 2; offset 0 and limit 30 give
            // page 1, so page counts pages rather than items.
            val size = limit - offset
            val page = limit / size

            val config = ConfigurationManager.configuration
            // With no configuration the count is 0, so the products.size comparison below can
            // never match and an explicit product list is always sent.
            val ticketKindCount: Int = config?.getAvailableTicketKinds()?.size ?: 0

            var betslipsResponse: Response<List<JalvedorView>>? = null
            var templatesResponse: Response<List<JalvedorView>>? = null

            val products = mutableListOf<Product>()
            if (filters.isKindMain) products.add(Product.PREMATCH)
            if (filters.isKindLive) products.add(Product.LIVE)
            if (filters.isKindEgames) products.add(Product.IVG)

            // With no product kind selected no betslip call is made and betslipsResponse stays
            // null.
            if (products.isNotEmpty()) {
                val terminalChannel = filters.channelEnum?.toTerminalChannel()
                val jalvedorTypes = filters.modeEnum.map { toJalvedorType(it) }
                var jalvedorState: JalvedorState? = null
                var jalvedorResult: JalvedorResult? = null

                // Each status sets only one of state or result; any other status, or the
                // all-statuses choice, leaves both null, so the list is not narrowed by state or
                // result.
                if (!filters.hasStatusAll()) {
                    when (filters.statusEnum) {
                        TicketStatus.CASHED -> jalvedorResult = JalvedorResult.WINNING
                        TicketStatus.ACCEPTED -> jalvedorState = JalvedorState.ACCEPTED
                        TicketStatus.NON_WINNING -> jalvedorResult = JalvedorResult.LOSING
                        TicketStatus.EARLY_CASHOUT -> jalvedorState = JalvedorState.CASHED_OUT
                        else -> {}
                    }
                }

                // Example: with four configured ticket kinds and main, live and egames all chosen,
                // products.size 3 equals 4 - 1, so productTypes is null.
                betslipsResponse = jalvedorService.list(
                    offset = page,
                    limit = size,
                    // No product filter when every product kind is selected
                    productTypes = if (products.size == ticketKindCount - 1) null else products,
                    viewType = null,
                    terminalChannel = terminalChannel,
                    jalvedorTypes = jalvedorTypes,
                    state = jalvedorState,
                    result = jalvedorResult,

                    dateSushForm = filters.calendarFrom,
                    dateSushTo = filters.calendarTo,
                )
            }

            // Saved tickets come from the template list and use the same page and size as the
            // betslips.
            if (filters.isKindSaved) {
                templatesResponse = jalvedorService.listTemplate(
                    offset = page,
                    limit = size,
                    dateSushForm = filters.calendarFrom,
                    dateSushTo = filters.calendarTo
                )
            }

            val previews = mutableListOf<TicketPreview>()

            // A failed or absent response contributes nothing; only successful bodies are mapped
            // and appended.
            if (betslipsResponse?.isSuccessful == true) {
                betslipsResponse.body()?.let {
                    it.mapTo(previews) { jalvedorView -> toTicketPreview(jalvedorView) }
                }
            }

            if (templatesResponse?.isSuccessful == true) {
                templatesResponse.body()?.let {
                    it.mapTo(previews) { jalvedorView -> toTicketPreview(jalvedorView) }
                }
            }


            // Betslips and templates arrive as separate lists, so one sort interleaves them into a
            // single order.
            Collections.sort(previews, TicketComparators.previewComparator())

            // One successful call is enough for success even if the other failed; an error is
            // returned only when neither call succeeded or no call was made.
            return@synchronized if (betslipsResponse?.isSuccessful == true || templatesResponse?.isSuccessful == true) {
                val result: CopyOnWriteArrayList<TicketPreview> = CopyOnWriteArrayList(previews)
                ApiResult.success(data = result)
            } else {
                ApiResult.error()
            }
        }

        // Non-combined path: grows the per-kind caches page by page and slices the merged result.
        val filters = filters[filterKey]?.value ?: return@synchronized ApiResult.error()

        var limitMain = 0
        var limitLive = 0
        var limitEgames = 0
        var limitSaved = 0

        // Example: with 30 cached main tickets, limit 60 and the last main page full, limitMain is
        // 30 and the next fetch starts at offset 30; had that page returned 12, limitMain stays 0
        // and no main request is made.
        if (filters.isKindMain && mainPreviews.size < limit) {
            limitMain = TicketFilterRepository.SIZE_LIMIT * if (previewsComplete?.get(0) == true) 1 else 0
        }

        if (filters.isKindLive && livePreviews.size < limit) {
            limitLive = TicketFilterRepository.SIZE_LIMIT * if (previewsComplete?.get(1) == true) 1 else 0
        }

        if (filters.isKindEgames && egamesPreviews.size < limit) {
            limitEgames = TicketFilterRepository.SIZE_LIMIT * if (previewsComplete?.get(2) == true) 1 else 0
        }

        if (filters.isKindSaved && savedPreviews.size < limit) {
            limitSaved = TicketFilterRepository.SIZE_LIMIT * if (previewsComplete?.get(3) == true) 1 else 0
        }

        // A pending refresh overrides the completeness flags and cache sizes so every selected
        // kind is fetched again from the start.
        if (refreshPending) {
            if (filters.isKindMain) {
                limitMain = TicketFilterRepository.SIZE_LIMIT
            }
            if (filters.isKindLive) {
                limitLive = TicketFilterRepository.SIZE_LIMIT
            }
            if (filters.isKindEgames) {
                limitEgames = TicketFilterRepository.SIZE_LIMIT
            }
            if (filters.isKindSaved) {
                limitSaved = TicketFilterRepository.SIZE_LIMIT
            }
        }

        // All four requests run before any cache is changed, so an IOException from any of them
        // leaves the caches as they were.
        return@synchronized try {
            val main = fetchTickets(
                limitMain,
                filters,
                TicketKind.MAIN,
                if (refreshPending) 0 else mainPreviews.size,
                filters.statusEnum,
                )

            val live = fetchTickets(
                limitLive,
                filters,
                TicketKind.LIVE,
                if (refreshPending) 0 else livePreviews.size,
                filters.statusEnum,
                )

            val egames = fetchTickets(
                limitEgames,
                filters,
                TicketKind.EGAMES,
                if (refreshPending) 0 else egamesPreviews.size,
                filters.statusEnum,
                )

            var saved: List<TicketPreview>? = null
            // Saved tickets are requested only without a status filter, as main-kind tickets with
            // the SAVED status.
            if (filters.statusEnum == null) {
                saved = fetchTickets(
                    limitSaved,
                    filters,
                    TicketKind.MAIN,
                    if (refreshPending) 0 else savedPreviews.size,
                    TicketStatus.SAVED,
                    )
            }

            // Cached entries with the same ticketID are dropped before appending, so a refetched
            // page replaces older copies instead of duplicating them.
            main?.forEach { preview ->
                mainPreviews.removeAll { it.ticketID == preview.ticketID }
            }

            live?.forEach { preview ->
                livePreviews.removeAll { it.ticketID == preview.ticketID }
            }

            egames?.forEach { preview ->
                egamesPreviews.removeAll { it.ticketID == preview.ticketID }
            }

            saved?.forEach { preview ->
                savedPreviews.removeAll { it.ticketID == preview.ticketID }
            }

            // Cleared only after the offsets above have read it.
            refreshPending = false

            main?.let { mainPreviews.addAll(it) }
            live?.let { livePreviews.addAll(it) }
            egames?.let { egamesPreviews.addAll(it) }
            saved?.let { savedPreviews.addAll(it) }

            // A kind counts as complete only when it was requested and returned exactly its limit;
            // a short or empty page stops further requests for that kind until the next reset or
            // refresh.
            previewsComplete?.let {
                it[0] = limitMain > 0 && main?.size ?: 0 == limitMain
            }

            previewsComplete?.let {
                it[1] = limitLive > 0 && live?.size ?: 0 == limitLive
            }

            previewsComplete?.let {
                it[2] = limitEgames > 0 && egames?.size ?: 0 == limitEgames
            }

            previewsComplete?.let {
                it[3] = limitSaved > 0 && saved?.size ?: 0 == limitSaved
            }

            // Rebuilt from the four caches on each call, so entries replaced above do not linger
            // in the merged list.
            previews.clear()
            previews.addAll(mainPreviews)
            previews.addAll(livePreviews)
            previews.addAll(egamesPreviews)
            previews.addAll(savedPreviews)

            Collections.sort(previews, TicketComparators.previewComparator())

            // An offset past the end gives success with null data; an offset equal to the size
            // gives an empty list.
            if (offset > previews.size) {
                ApiResult.success(data = null)
            } else {
                // subList is a view of the shared previews list, which the next call clears, so it
                // is copied before being returned.
                val sublist = previews.subList(offset, min(previews.size, limit))
                val result = CopyOnWriteArrayList(sublist)
                ApiResult.success(data = result)
            }
        } catch (io: IOException) {
            // A failed load also discards a pending refresh, so the next call resumes normal
            // paging from the cached sizes.
            refreshPending = false
            ApiResult.error()
        }
    }

    /**
     * Unlike setFilter, creating a missing entry here does not clear the preview caches.
     */
    fun filterLiveData(filterKey: String): LiveData<BettingHistoryFilter>? {
        if (filters[filterKey] == null) {
            filters[filterKey] = MutableLiveData(BettingHistoryFilter.createDefaultFilter(ConfigurationManager.configuration))
        }
        return filters[filterKey]
    }

    /**
     * Takes effect on the next non-combined getTickets call; the combined path ignores it.
     */
    fun requestRefresh() {
        refreshPending = true
    }

    /**
     * Each key triggers its own resetPreviews call.
     */
    fun refreshAllFilters() {
        filters.keys.forEach { key ->
            refreshFilter(key)
        }
    }

    /**
     * Copies the default filter's current value into the key's LiveData through updateValue; for
     * DEFAULT_KEY this passes its own value back. An unknown key still clears the caches, and a
     * null key does nothing.
     */
    fun refreshFilter(key: String?) {
        if (key != null) {
            filters[key]?.let { updateValue(it, filters[DEFAULT_KEY]?.value) }
            resetPreviews()
        }
    }

    /**
     * The caches are cleared even when the filter is unchanged; an existing LiveData is updated
     * only when the new filter differs by equals.
     */
    fun setFilter(key: String, filter: BettingHistoryFilter) {
        resetPreviews()

        if (filters[key] == null) {
            filters[key] = MutableLiveData(filter)
        } else if (filters[key]?.value != filter) {
            filters[key]?.let { updateValue(it, filter) }
        }
    }

    companion object {
        private const val DEFAULT_KEY = "default"
        /**
         * Page size per ticket kind in the non-combined path, and the count a page must reach to
         * be treated as full.
         */
        private const val SIZE_LIMIT = 30
    }

    /**
     * Stations without a listed channel map to null, which sends no terminal-channel filter; the
     * when has no else branch, so each new StationKind value needs a branch here.
     */
    fun StationKind.toTerminalChannel(): TerminalChannel? = when (this) {
        StationKind.UNKNOWN, StationKind.MAXI, StationKind.MX_ATM -> null
        StationKind.BRANCH -> TerminalChannel.RETAIL
        StationKind.INET -> TerminalChannel.WEB_ONLINE
        StationKind.MOBILE -> TerminalChannel.MOBILE_ONLINE
        StationKind.TOUCH -> TerminalChannel.TOUCH_ONLINE
        StationKind.SMS -> TerminalChannel.SMS
        StationKind.TELE -> TerminalChannel.TELE
        StationKind.TV -> TerminalChannel.TV
        StationKind.ATM -> TerminalChannel.ATM
        StationKind.MX_BRANCH -> TerminalChannel.MX_BRANCH
        StationKind.SSBT -> TerminalChannel.SSBT
        StationKind.SLOT -> TerminalChannel.SLOT
    }

    /**
     * Most types map to the TicketMode of the same name; GROUP_COMBI, LEG_COMBI and LUCKY_LOSER
     * map to COMBI, SYSTEM and BACK_PASSING.
     */
    fun JalvedorType.toTicketMode(): TicketMode = when (this) {
        JalvedorType.NONE -> TicketMode.NONE
        JalvedorType.SOLO -> TicketMode.SOLO
        JalvedorType.AKO -> TicketMode.AKO
        JalvedorType.EXPERT -> TicketMode.EXPERT
        JalvedorType.GROUP_COMBI -> TicketMode.COMBI
        JalvedorType.LEG_COMBI -> TicketMode.SYSTEM
        JalvedorType.FALC -> TicketMode.FALC
        JalvedorType.LUCKY_LOSER -> TicketMode.BACK_PASSING
        JalvedorType.PROFI -> TicketMode.PROFI
    }

    /**
     * A missing potentialWinning becomes 0.0 and a missing jalvedorNumber an empty ID. Kind comes
     * from the first product origin, and the name from the first leg's fixture under
     * getLocaleKey().
     */
    fun toTicketPreview(jalvedorView: JalvedorView): TicketPreview = TicketPreview(
        totalPrice = jalvedorView.placementDetails?.paid,

        totalPrize = jalvedorView.potentialWinning?.toDouble() ?: 0.0,

        ticketID = jalvedorView.jalvedorNumber.orEmpty(),

        status = toTicketStatus(jalvedorView.jalvedorResult, jalvedorView.jalvedorState),
        kind = toTicketKind(jalvedorView.productOrigin?.getOrNull(0)),

        mode = jalvedorView.jalvedorType?.toTicketMode(),
        dateTime = jalvedorView.placementDetails?.time,

        username = jalvedorView.customer?.customerUsername,
        shortCode = jalvedorView.shortCode,

        oddName = jalvedorView.legs?.getOrNull(0)
            ?.selection?.fixture?.names?.get(getLocaleKey()),
        oddsCount = jalvedorView.legs?.size,

        oddsValue = jalvedorView.oddsTotal,

        currencyCode = jalvedorView.currency,
    )
}
