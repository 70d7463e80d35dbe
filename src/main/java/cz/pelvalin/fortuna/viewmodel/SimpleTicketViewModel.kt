/*
 * Combines the jalvedorData flow of every repository in the map into one map of the tickets
 * present, and keeps it hot in the view model's own scope from creation. Two readers share that
 * map. fabState turns it into the fab's content. A collector started in init compares each slip's
 * item count with the last one stored in itemCounts and emits the added and removed events. The
 * selected kind and the expanded flag are plain state that the screen sets and reads back.
 */
package cz.pelvalin.fortuna.viewmodel

import app.auth.RepositoryMap
import app.dispatch.Localiser
import app.logging.BrandProvider
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.JalvedorFabState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.dispatchers.AppDispatchers
import melnotro.numberformat.NumberFormatter

/**
 * Backs the ticket fab of the main shell: the tickets of every repository in the map, the kind
 * the fab opens, and events when a slip gains or loses items.
 */
class SimpleTicketViewModel(
    appDispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val dataRepo: PersistentData,
    private val localizer: Localiser,
    brandProvider: BrandProvider,
    private val numberFormatter: NumberFormatter,
    private val combinedJalvedorConfig: CombinedJalvedorConfig,
    private val refreshRepositoriesUseCase: RefreshRepositoriesUseCase,
    jalvedorRepositoryMap: RepositoryMap,
) : BaseViewModel(appDispatchers) {

    @Suppress("UNCHECKED_CAST")
    private val repositories = jalvedorRepositoryMap.repositories as Map<TicketKind, JalvedorRepository>

    /**
     * Read once at construction, so the PL stake choice in toFabTicket does not follow a brand
     * change during the view model's life.
     */
    val brand: Brand = brandProvider.loadBrand()

    /**
     * Starts on COMBINED when the combined ticket is enabled and on MAIN otherwise, until
     * selectTicketKind changes it.
     */
    private val selectedKind = MutableStateFlow(
        if (combinedJalvedorConfig.isCombinedJalvedorEnabled) TicketKind.COMBINED else TicketKind.MAIN
    )
    private val fabExpanded = MutableStateFlow(false)

    /**
     * With no replay, an event emitted while nobody collects is lost; with one buffered slot, a
     * slow collector makes emit suspend the count collector.
     */
    private val ticketAddedMutable = MutableSharedFlow<TicketKind>(extraBufferCapacity = 1)
    private val ticketRemovedMutable = MutableSharedFlow<TicketKind>(extraBufferCapacity = 1)

    /** Emits the kind of a slip whose item count grew. */
    val ticketAdded: SharedFlow<TicketKind> = ticketAddedMutable

    /** Emits the kind of a slip whose item count shrank. */
    val ticketRemoved: SharedFlow<TicketKind> = ticketRemovedMutable

    /**
     * Holds the last item count seen per kind; a kind not yet seen counts as 0. Only the collector
     * launched in init writes it.
     */
    private val itemCounts = mutableMapOf<TicketKind, Int>()

    /** The data of each repository that holds a ticket, by ticket kind. */
    private val ticketData: StateFlow<Map<TicketKind, TicketData>> =
        (if (repositories.isEmpty()) flowOf(emptyMap()) else combine(repositories.map { (kind, repository) ->
            repository.jalvedorData.map { kind to it }
        }) { pairs ->
            pairs.mapNotNull { (kind, data) -> data?.let { kind to it } }.toMap()
        }).stateIn(this, SharingStarted.Eagerly, emptyMap())

    /** Null while no slip has an item; the fab is hidden then. */
    val fabState: StateFlow<JalvedorFabState?> = ticketData
        .map { toFabState(it) }
        .stateIn(this, SharingStarted.Eagerly, null)

    init {
        // Runs the refresh use case once per creation, in its own coroutine so that it does not
        // delay the collector below.
        launch {
            refreshRepositoriesUseCase(false)
        }
        launch {
            // ticketData is a StateFlow, so its first value is the empty map (every count 0, no
            // event), and quick changes may be merged: a count going 1 to 2 to 3 can arrive as a
            // single step and emit a single event.
            ticketData.collect { map -> emitCountChanges(map) }
        }
    }

    /**
     * Returns false when the configuration has no ticket section.
     */
    fun isSimplified(): Boolean = configuration.ticket?.simpleEnabled ?: false

    fun setFabExpanded(expanded: Boolean) {
        fabExpanded.value = expanded
    }

    fun selectTicketKind(ticketKind: TicketKind) {
        selectedKind.value = ticketKind
    }

    fun selectedTicketKind(): TicketKind = selectedKind.value

    fun ticketDataFlow(): Flow<Map<TicketKind, TicketData>> = ticketData

    /**
     * Walks the repository keys rather than the map's keys, so a kind whose data turned null
     * counts as 0. Example: MAIN had 2 items and its data becomes null, so count 0 is less than
     * previous 2 and ticketRemoved(MAIN) is emitted.
     */
    private suspend fun emitCountChanges(map: Map<TicketKind, TicketData>) {
        repositories.keys.forEach { kind ->
            val count = map[kind]?.ticket?.itemsCount ?: 0
            // put returns the old count, or null the first time a kind is seen, which is read as
            // 0.
            val previous = itemCounts.put(kind, count) ?: 0
            when {
                count > previous -> ticketAddedMutable.emit(kind)
                count < previous -> ticketRemovedMutable.emit(kind)
            }
        }
    }

    private fun toFabState(map: Map<TicketKind, TicketData>): JalvedorFabState? {
        // Slips with no ticket or no items drop out here; if none is left, the fab is hidden.
        // Example: LIVE with 2 items and MAIN with 0 gives a state with only liveTicket set.
        val tickets = map.mapValues { (_, data) -> toFabTicket(data) }.filterValues { it != null }
        if (tickets.isEmpty()) return null
        return JalvedorFabState(
            liveTicket = tickets[TicketKind.LIVE],
            prematchTicket = tickets[TicketKind.MAIN],
            esportsTicket = tickets[TicketKind.EGAMES],
            combinedTicket = tickets[TicketKind.COMBINED],
            // The fab pages show the live ticket first, then the prematch one.
            pagesTitles = listOf(
                localizer.translate(StringKey.TICKET_FAB_KIND_LIVE),
                localizer.translate(StringKey.TICKET_FAB_KIND_PREMATCH),
            ),
            totalOddsTranslation = localizer.translate(StringKey.TICKET_FAB_TOTAL_ODD),
            totalBetTranslation = localizer.translate(StringKey.TICKET_FAB_STAKE),
            totalWinTranslation = localizer.translate(StringKey.TICKET_FAB_POTENTIAL_WIN),
        )
    }

    /** Null for a slip without items. */
    private fun toFabTicket(data: TicketData): JalvedorFabState.Ticket? {
        val ticket = data.ticket ?: return null
        // A zero or negative count is treated like a missing ticket.
        if (ticket.itemsCount <= 0) return null
        // PL shows the total pay value as the stake; other brands the total bet value.
        val bet = if (brand == Brand.PL) ticket.totalPayValue else ticket.totalBetValue
        // Missing totals are formatted as 0.0 rather than left empty.
        return JalvedorFabState.Ticket(
            modeIcon = null,
            itemsCount = ticket.itemsCount,
            totalOdd = numberFormatter.formatDecimal(ticket.totalOddsValue ?: 0.0),
            totalBet = numberFormatter.formatDecimal(bet ?: 0.0),
            totalWin = numberFormatter.formatDecimal(ticket.totalWin ?: 0.0),
        )
    }
}
