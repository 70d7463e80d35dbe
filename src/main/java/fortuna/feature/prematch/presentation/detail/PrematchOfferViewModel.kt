/*
 * Drives the prematch match-detail offer screen. A detail passed to setMatchDetail is stored in
 * matchDetailState and turned into a filter bar state, and its markets are filtered by the
 * selected filter into card items. composeAndPublishItems emits an intermediate OfferData into
 * _offerData, sometimes only after refreshing stake split data on the IO dispatcher. The init
 * collector passes each non-null value to processSupportingOdds, which registers supporting odds
 * and emits the final OfferData into _offerState; that flow is mapped into OfferScreenState for
 * the UI. Selection changes from the betting repository and filter taps both rerun
 * composeAndPublishItems, and card taps flow back through OfferData callbacks.
 */
package fortuna.feature.prematch.presentation.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.BrandProvider
import app.dispatch.Localiser
import app.dispatch.StringSupplier
import app.prematch.GetConfigUseCase
import app.prematch.MarketItemFilter
import melnotro.betslipflag.CombinedJalvedorConfig
import melnotro.filter.Filter
import melnotro.filter.FilterId
import melnotro.prematchui.JalvedorActions
import melnotro.prematchui.ErrorView
import melnotro.prematchui.OddsSelectionController
import melnotro.odds.MarketSupportProcessor
import melnotro.listitem.SportListItem as SportItem
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.localisation.domain.StringKey
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.presentation.OddStateMapper
import fortuna.core.stakeSplit.StakeDistribution
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.core.stakeSplit.StakeSplitValueFormat
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import fortuna.feature.prematch.ui.PrematchCardState
import fortuna.feature.prematch.ui.PrematchFilterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PrematchOfferViewModel(
    private val bettingRepo: OddsSelectionController,
    private val prematchNavigationController: JalvedorActions,
    private val filterOutOdds: MarketItemFilter,
    private val loadBrandUseCase: BrandProvider,
    private val getLiveLocaleUseCase: StringSupplier,
    private val oddsHelper: MarketSupportProcessor,
    private val remoteConfig: RemoteConfigRepository,
    private val prematchOfferAnalytics: ErrorView,
    private val strings: Localiser,
    private val refreshStakeSplitDataUseCase: RefreshStakeSplitDataUseCase,
    private val oddStateMapper: OddStateMapper,
    private val stakeSplitUtils: StakeSplitUtils,
    private val getPrematchConfigUseCase: GetConfigUseCase,
    private val stakeSplitValueFormat: StakeSplitValueFormat,
    private val jalvedorInfoProvider: CombinedJalvedorConfig,
) : ViewModel() {
    /**
     * Holds the intermediate offer built by composeAndPublishItems. It starts as null, and the
     * init collector forwards each later value to processSupportingOdds. collectTipIds also reads
     * it as a fallback source of markets.
     */
    private val _offerData: MutableStateFlow<OfferData?> = MutableStateFlow(null)
    /**
     * Set after the first analytics showMessage call, so the match is reported once per view model
     * however often a detail is reapplied.
     */
    private var reported: Boolean = false
    /**
     * Latest match detail. composeAndPublishItems, filterItemsByGroup, the combinables filter and
     * openLiveMatch read its current value rather than an argument, so it must be set before they
     * run.
     */
    val matchDetailState: MutableStateFlow<MatchDetailModel?> =
        MutableStateFlow(null)
    /**
     * Result of the combinables filter, reused until clearCombinableCache runs. That happens only
     * when a detail with more than one market group is applied; otherwise later market lists reuse
     * the earlier combinable items.
     */
    private var cachedCombinableItems: List<SportItem>? = null
    /**
     * Final offer for the screen, written only by updateCards after processSupportingOdds.
     */
    private val _offerState: MutableStateFlow<OfferData?> =
        MutableStateFlow(null)
    /**
     * Reads filterState, note and liveId when each offer is mapped. Changing those fields alone
     * does not update the screen until the next offer is emitted.
     */
    private val offerStateFlow: Flow<OfferScreenState?> = _offerState.map {
        it?.let {
            OfferScreenState(
                prematchFilterState = filterState,
                prematchCardState = it,
                isJalvedorVisible = jalvedorInfoProvider.isCombinedJalvedorEnabled,
                note = note,
                liveId = liveId,
                buttonPrefix = jalvedorInfoProvider.prefix,
                buttonAccent = jalvedorInfoProvider.accent,
                buttonPostfix = jalvedorInfoProvider.postfix,
                onFilterSelected = this@PrematchOfferViewModel::handleFilterSelected,
            )
        }
    }

    /**
     * Starts with no filters and "all" selected, so selectedFilterId returns "all" before any
     * detail is applied.
     */
    private var filterState: PrematchFilterState = PrematchFilterState.Available(
        filters = emptyList(),
        selectedId = FilterId("all"),
    )

    // Keeps the selected odds of the betting repository in sync with this screen
    private val selectedOddsFlow: Flow<Map<String, String>> =
        bettingRepo.selectedOdsIds.map { it.associateWith { id -> id } }.map { selectedIds ->
            selectedOdds.clear()
            // Replacing the contents rather than merging keeps the mirror equal to the latest id
            // set, so deselected ids drop out. This side effect runs once per emission for each
            // collector of the flow, including collectors obtained through getSelectedOddsFlow.
            selectedOdds.putAll(selectedIds)
            selectedIds
        }

    /**
     * Mirror of the selected odd ids, mapped id to id. OfferData receives the keys view of this
     * map, which is live, so an OfferData that was already built also sees later selection
     * changes.
     */
    private val selectedOdds: MutableMap<String, String> = mutableMapOf()

    /**
     * Note and live id come from the last detail whose marketGroups was non-null. They are read
     * into OfferScreenState, and liveId is also read by openLiveMatch.
     */
    private var note: String? = null
    private var liveId: String? = null

    init {
        viewModelScope.launch {
            // Every selection change, including the first value from the repository, rebuilds the
            // items so the cards show the current selected odds.
            selectedOddsFlow.collect { composeAndPublishItems() }
        }

        viewModelScope.launch {
            // Each offer emitted by composeAndPublishItems passes through processSupportingOdds
            // before it reaches _offerState.
            _offerData.collect { offerData ->
                // We don't send first `null` value
                offerData?.let {
                    processSupportingOdds(
                        detail = it.detail,
                        items = it.items,
                    )
                }
            }
        }
    }

    fun setMatchDetail(match: MatchDetailModel) {
        viewModelScope.launch {
            // The emit must come first because applyMatchDetail and composeAndPublishItems read
            // matchDetailState.value. A detail whose marketGroups is null is stored but publishes
            // no offer.
            matchDetailState.emit(match)
            applyMatchDetail(detail = match)
        }
    }

    private fun handleFilterSelected(filter: Filter) {
        // Reports the filter name through the analytics view, then keeps the current filter list
        // and swaps only the selected id. If the bar was hidden, it becomes Available with an
        // empty list.
        prematchOfferAnalytics.showTitle(filter.name)
        filterState =
            PrematchFilterState.Available(
                filters = (filterState as? PrematchFilterState.Available)?.filters ?: emptyList(),
                selectedId = filter.id,
            )

        composeAndPublishItems()
    }

    private fun applyMatchDetail(detail: MatchDetailModel) {
        detail.marketGroups?.let { groups ->
            note = detail.note
            liveId = detail.liveId

            filterState =
                when {
                    // With zero or one market group the bar is hidden, and selectedFilterId then
                    // falls back to "all".
                    groups.size <= 1 -> PrematchFilterState.Hidden
                    else -> {
                        val filters = mutableListOf(
                            Filter(
                                id = FilterId("all"),
                                name = strings.translate(StringKey.FILTER_ALL),
                            ),
                        )

                        // The cache is cleared before the combinability check, so the combinables
                        // filter recomputes its items for this detail.
                        clearCombinableCache()
                        val combinable = hasCombinableMarkets(detail)
                        if (combinable) {
                            filters.add(
                                Filter(
                                    id = FilterId("combinables"),
                                    name = strings.translate(StringKey.FILTER_COMBINABLE),
                                ),
                            )
                        }

                        // Group names are looked up by the key returned from getLiveLocaleUseCase.
                        // A group with no name for that key throws on the non-null assertion.
                        filters.addAll(
                            groups.map { group ->
                                Filter(
                                    id = FilterId(group.id),
                                    name = group.name[getLiveLocaleUseCase()]!!,
                                )
                            },
                        )
                        // The previous selection survives a new detail unless it is "combinables"
                        // and this detail has no combinable markets; in that case it falls back to
                        // "all". A kept group id that no longer exists yields an empty card list
                        // from filterItemsByGroup.
                        PrematchFilterState.Available(
                            filters = filters,
                            selectedId = FilterId(selectedFilterId().takeUnless { it == "combinables" && !combinable } ?: "all"),
                        )
                    }
                }

            composeAndPublishItems()

            // Reporting happens only for a detail with non-null marketGroups, and at most once.
            if (reported.not()) {
                prematchOfferAnalytics.showMessage(
                    location = "prematchDetail",
                    sportId = detail.sportid,
                    competitionId = detail.competitionid,
                    matchId = detail.matchid,
                    matchName = detail.nameMatch,
                    sportName = detail.nameSport,
                    competitionName = detail.nameCompetition,
                )

                reported = true
            }
        }
    }

    /**
     * Copies every market with the detail's matchid, filters the copies by the selected filter and
     * emits the result as OfferData. Nothing happens while no detail is set.
     */
    fun composeAndPublishItems() {
        matchDetailState.value?.let {
            val actualItems = mutableListOf<SportItem>()
            val markets =
                it.markets?.map { market ->
                    market.copy(matchid = it.matchid)
                }
            markets?.let { actualItems.addAll(filterItemsByKey(selectedFilterId(), it)) }
            // When remote config enables stake split and the detail has a match-type market, the
            // emit waits for the stake split refresh. createOfferData therefore reads stake split
            // data only after the refresh call ends.
            if (isStakeSplitEnabled() && hasMatchMarket(matchDetailState.value)) {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        // Passes the detail's raw markets, not the copies. collectTipIds takes at
                        // most three tip ids from the first match-type market.
                        val result = refreshStakeSplitDataUseCase.refreshStakeSplitData(collectTipIds(it.markets))
                        // A null or unsuccessful result and a thrown error are only logged, and
                        // the offer is emitted in every case.
                        if (result == null || !result.isSuccessful) {
                            FortunaLogger.logError(message = "$result")
                        }
                    }.onFailure { error -> FortunaLogger.logError(error) }
                    // The emit is launched from the view model scope again, so it runs on that
                    // scope's default dispatcher instead of IO.
                    viewModelScope.launch {
                        _offerData.emit(createOfferData(it, actualItems))
                    }
                }
            } else {
                viewModelScope.launch {
                    _offerData.emit(createOfferData(it, actualItems))
                }
            }
        }
    }

    private suspend fun createOfferData(
        detail: MatchDetailModel,
        items: List<SportItem>?,
    ): OfferData {
        // The main market is the one with the lowest sortOrder; for example, sortOrder values 3, 1
        // and 2 pick the second market. Its id becomes mainMarketId only if it is a match-type
        // market, otherwise no card shows the stake split.
        val mainMarket = detail.markets?.minByOrNull { it.sortOrder }
        val mainMarketIsMainType = mainMarket?.isMatchMarketType == true

        // Each call creates new callback lambdas that capture this view model. OfferData values
        // from separate calls are therefore never equal, and the state flows deliver every
        // emission.
        return OfferData(
            detail = detail,
            items = items,
            onClick = {
                handleOddClicked(
                    tipId = it.tipId,
                    info = it.info,
                    marketItem = it.marketItem as MarketItem,
                    value = it.value,
                    marketInfo = it.marketInfo,
                )
            },

            onLongClick = {
                if (jalvedorInfoProvider.isCombinedJalvedorEnabled) {
                    // With the combined jalvedor enabled, a long click clears the jalvedor instead
                    // of placing a quick ticket.
                    prematchNavigationController.clearJalvedor()
                } else {
                    prematchNavigationController.placeTicket(
                        ticketKind = it.ticketKind,
                        id = it.tipId,
                        info = it.info,
                        value = it.value,
                        matchInfo = it.matchInfoMap,
                    )
                }
            },

            noCombinablesText = strings.translate(StringKey.PREMATCH_COMBINABLE_NODATA_DESCRIPTION),
            oddStateMapper = oddStateMapper,
            selectedOdds = selectedOdds.keys,
            stakeSplitTitle = strings.translate(StringKey.STAKE_SPLIT_TITLE),
            stakeSplit =
                buildStakeSplitItems(
                    percentages = stakeSplitUtils.getStakeSplitData().first() ?: emptyList(),
                    mainMarket = mainMarket,
                ),

            mainMarketId = if (mainMarketIsMainType) mainMarket?.marketid else null,
            numberOfExpandedPrematches = getPrematchConfigUseCase.getConfig().numberOfExpandedPrematches,
        )
    }

    /**
     * "all" and "combinables" are reserved keys; any other key is treated as a market group id.
     */
    private fun filterItemsByKey(
        key: String,
        items: List<MarketItem>,
    ): List<SportItem> =
        when (key) {
            "all" -> items
            "combinables" -> getCombinableItems(matchDetailState.value, items)
            else -> filterItemsByGroup(key, items)
        }

    /**
     * Returns markets in the order of the group's marketIds. Each listed id must match a market in
     * items, because first throws when none does. An unknown group id or a missing detail gives an
     * empty list.
     */
    private fun filterItemsByGroup(
        groupId: String,
        items: List<MarketItem>,
    ): List<SportItem> {
        val resultItems = mutableListOf<SportItem>()
        matchDetailState.value
            ?.let { matchDetailModel ->
                matchDetailModel.marketGroups
                    ?.firstOrNull { it.id == groupId }
                    ?.marketIds
                    ?.forEach { itemId ->
                        val item = items.first { it.marketid == itemId }
                        resultItems.add(item)
                    }
            }

        return resultItems
    }

    /**
     * Once a list is cached, it is returned whatever details and otherMarkets are passed in.
     */
    private fun getCombinableItems(
        details: MatchDetailModel?,
        otherMarkets: List<MarketItem>,
    ): List<SportItem> =
        cachedCombinableItems
            ?: buildCombinableItems(details, otherMarkets).also {
                cachedCombinableItems = it
            }

    private fun buildCombinableItems(
        details: MatchDetailModel?,
        otherMarkets: List<MarketItem>,
    ) = details?.let {
        // oddsHelper decides which of the given markets count as combinable for this detail;
        // without a detail the list is empty.
        oddsHelper.combinableItems(it, otherMarkets)
    } ?: emptyList()

    private fun clearCombinableCache() {
        cachedCombinableItems = null
    }

    /**
     * Falls back to "all" while the filter bar is hidden.
     */
    fun selectedFilterId() = (filterState as? PrematchFilterState.Available)?.selectedId?.value ?: "all"

    fun openLiveMatch() {
        // Returns without calling the controller when no live id has been set. Otherwise it passes
        // the live id with the current sport id, which may be null.
        prematchNavigationController.removeSelection(liveId ?: return, matchDetailState.value?.sportid)
    }

    /**
     * Logs the tap, then on the view model scope calls loadOdd for a tip that is already selected,
     * or placeBet with value as the stake for a tip that is not.
     */
    private fun handleOddClicked(
        tipId: String,
        info: String,
        marketItem: MarketItem,
        value: Double,
        marketInfo: Map<String, Any>?,
    ) {
        FortunaLogger.log("Odd Clicked called")

        viewModelScope.launch {
            if (bettingRepo.isOddSelected(tipId)) {
                bettingRepo.loadOdd(
                    tipId = tipId,
                    info = info,
                    marketItem = marketItem,
                )
            } else {
                bettingRepo.placeBet(
                    stake = value,
                    tipId = tipId,
                    info = info,
                    matchInfo = marketInfo,
                    marketItem = marketItem,
                )
            }
        }
    }

    /**
     * Tap payload from a card. marketItem is typed as a list item, but createOfferData casts it to
     * MarketItem before calling handleOddClicked.
     */
    data class OddClickEvent(
        val tipId: String,
        val info: String,
        val marketItem: SportItem,
        val value: Double,
        val marketInfo:
            Map<String, Any>?,
    )

    /**
     * Long-tap payload; toCardStates always sets ticketKind to MAIN.
     */
    data class QuickBetEvent(
        val ticketKind: TicketKind,
        val tipId: String,
        val info: String,
        val value: Double,
        val matchInfoMap: Map<String, Any>,
    )

    /**
     * Values emitted into this flow go through the init collector to processSupportingOdds.
     */
    fun getOfferData(): MutableStateFlow<OfferData?> = _offerData

    fun getOfferStateFlow(): Flow<OfferScreenState?> = offerStateFlow

    /**
     * One offer together with its callbacks; toCardStates turns it into card states.
     */
    data class OfferData(
        val detail: MatchDetailModel,
        val items: List<SportItem>?,
        val onClick: (OddClickEvent) -> Unit,
        val onLongClick: (QuickBetEvent) -> Unit,
        val noCombinablesText: String,
        val oddStateMapper: OddStateMapper,
        val selectedOdds: Set<String>,
        val stakeSplitTitle: String,
        val stakeSplit: List<PrematchCardState.StakeSplit>,
        val mainMarketId: String?,
        private val numberOfExpandedPrematches: Int,
    ) {
        /**
         * Every item is cast to MarketItem, so the list may hold only market items. Cards whose
         * index is below numberOfExpandedPrematches start expanded; for example, a value of 2
         * expands the first two cards.
         */
        fun toCardStates(): List<PrematchCardState>? =
            items?.mapIndexed { index, item ->
                item as MarketItem
                PrematchCardState(
                    cardTitle = item.nameMarket ?: "",
                    oddMatrixState =
                        oddStateMapper.getMatrixState(
                            item.odds ?: emptyList(),
                            selectedOdds,
                        ),
                    hasInfo = item.description != null,
                    infoText = item.description ?: "",
                    onClick = {
                        onClick(
                            OddClickEvent(
                                tipId = it.tipId,
                                info = it.info,
                                marketItem = item,
                                value = it.value,
                                marketInfo = buildMarketInfo(),
                            ),
                        )
                    },
                    onLongClick = {
                        buildMarketInfo()?.let { marketInfo ->
                            onLongClick(
                                QuickBetEvent(
                                    ticketKind = TicketKind.MAIN,
                                    tipId = it.tipId,
                                    info = it.info,
                                    value = it.value,
                                    matchInfoMap = marketInfo,
                                ),
                            )
                        }
                    },
                    stakeSplitTitle = stakeSplitTitle,
                    stakeSplit =
                        if (item.marketid == mainMarketId) {
                            // Only the main market's card carries the stake split; all other cards
                            // get an empty list.
                            stakeSplit
                        } else {
                            emptyList()
                        },
                    expanded = index < numberOfExpandedPrematches,
                )
            }

        /**
         * Uses the first match-type market of the detail, not the tapped card's market. With no
         * such market the result is null: tap events carry null info, and long taps send nothing.
         */
        private fun buildMarketInfo(): Map<String, Any>? =
            detail.markets
                ?.firstOrNull { it.isMatchMarketType }
                ?.let { market ->
                    HashMap<String, Any>().apply {
                        // The non-null assertions throw if that market has no id or no name.
                        put("marketId", market.marketid!!)
                        put("marketName", market.nameMarket!!)
                    }
                }
    }

    /**
     * Refreshes stake split for the markets of the last emitted offer without publishing a new
     * offer.
     */
    fun refreshStakeSplitData() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshStakeSplitDataUseCase.refreshStakeSplitData(collectTipIds())
        }
    }

    /**
     * Takes tip ids from the odds of the first match-type market, skipping null ids and keeping at
     * most three; with four tips, only the first three are sent. Returns null when there is no
     * such market or no odds list.
     */
    private fun collectTipIds(markets: List<MarketItem>? = null) =
        (markets ?: _offerData.value?.detail?.markets)
            ?.firstOrNull { it.isMatchMarketType }
            ?.odds
            ?.mapNotNull { it.tipId }
            ?.take(3)

    fun isStakeSplitEnabled(): Boolean = remoteConfig.data.value.isStakeSplitEnabled

    private fun buildStakeSplitItems(
        percentages: List<StakeDistribution>,
        mainMarket: MarketItem?,
    ): List<PrematchCardState.StakeSplit> {
        // An empty list counts as both stake-based and empty, so it produces the single Empty
        // item.
        val isStakeBased = percentages.all { it.stake != null }
        // isEmpty holds when every percentage is null or 0.0. One Empty item with the translated
        // text then replaces the per-outcome rows.
        val isEmpty = percentages.all { it.percentage == null || it.percentage == 0.0 }
        return when {
            isEmpty -> listOf(PrematchCardState.StakeSplit.Empty(strings.translate(StringKey.STAKE_SPLIT_EMPTY)))
            else -> {
                // Builds one row per distribution, labelled with the main market's odd name at the
                // same index, or an empty string when that market has fewer odds. For percentages
                // 45.0, 20.0 and 35.0 without stakes, the amount labels are "45.0 %", "20.0 %" and
                // "35.0 %".
                percentages
                    .mapIndexed { index, stakeDistribution ->
                        val value =
                            if (isStakeBased) {
                                // Stakes are formatted only when every entry has one; a list where
                                // only some entries have a stake uses percentage labels.
                                stakeSplitValueFormat.format(stakeDistribution.stake ?: 0.0)
                            } else {
                                "${stakeDistribution.percentage} %"
                            }

                        PrematchCardState.StakeSplit.NotEmpty(
                            value = mainMarket?.odds?.getOrNull(index)?.nameOdds ?: "",
                            percentage = stakeDistribution.percentage ?: 0.0,
                            amountLabel = value,
                            foregroundColor =
                                when (index) {
                                    // The first row takes the info colour and the last row the
                                    // primary colour; a single row matches index 0 first. Middle
                                    // rows, such as index 1 of three, use the secondary colour.
                                    0 -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_INFO_DARKER
                                    percentages.size - 1 -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_PRIMARY
                                    else -> PrematchCardState.StakeSplit.NotEmpty.ForegroundColor.CONTEXT_SECONDARY_DARKER
                                },
                        )
                    }
            }
        }
    }

    /**
     * True only when remote config enables the combinable filter and at least one supporting odd
     * for the model is supported by that same set of supporting odds.
     */
    private fun hasCombinableMarkets(model: MatchDetailModel) =
        (
            remoteConfig.data.value.isCombinableMarketsFilterEnabled &&
                oddsHelper
                    .supportingOddsFor(model)
                    .let { supportingOdds ->
                        supportingOdds.any { odds -> oddsHelper.isSupportedBy(odds, supportingOdds) }
                    }
        )

    /**
     * Registers the offer's market items as supporting odds for the match under the MAIN ticket
     * kind, dropping other list items. It then rebuilds the OfferData and sends it to the screen
     * through updateCards.
     */
    fun processSupportingOdds(
        detail: MatchDetailModel,
        items: List<SportItem>?,
    ) {
        items
            ?.filterIsInstance<MarketItem>()
            .orEmpty()
            .let {
                oddsHelper.registerSupportingOdds(
                    marketItems = it,
                    matchUuid = detail.matchid,
                    ticketKind = TicketKind.MAIN,
                )
            }

        // Under the combinables filter, odds that are already selected are removed before display,
        // using the selectedOdds mirror.
        if (selectedFilterId() == "combinables") {
            val filteredItems = filterOutSelectedOdds(items)
            viewModelScope.launch {
                updateCards(createOfferData(detail = detail, items = filteredItems))
            }
        } else {
            viewModelScope.launch {
                updateCards(createOfferData(detail = detail, items = items))
            }
        }
    }

    private fun filterOutSelectedOdds(items: List<SportItem>?): List<SportItem> =
        filterOutOdds.filterByOdds(
            marketItems = items,
            selectedOddsIds =
                selectedOdds.values
                    .toSet(),
        )

    /**
     * The emission runs in its own coroutine, so callers do not wait for it.
     */
    private fun updateCards(data: OfferData?) {
        viewModelScope.launch {
            _offerState.emit(data)
        }
    }

    fun getSelectedOddsFlow(): Flow<Map<String, String>> = selectedOddsFlow

    companion object {
        /**
         * False for a null detail or for one without markets.
         */
        fun hasMatchMarket(matchDetailState: MatchDetailModel?): Boolean = matchDetailState?.markets.orEmpty().any { it.isMatchMarketType }
    }

    /**
     * Everything the screen renders, in one value; onFilterSelected points back to
     * handleFilterSelected.
     */
    data class OfferScreenState(
        val prematchFilterState: PrematchFilterState,
        val prematchCardState: OfferData,
        val isJalvedorVisible: Boolean,
        val note: String?,
        val liveId: String?,
        val buttonPrefix: String,
        val buttonAccent: String,
        val buttonPostfix: String,
        val onFilterSelected: (Filter) -> Unit,
    )
}
