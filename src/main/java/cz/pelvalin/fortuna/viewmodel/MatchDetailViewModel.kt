/*
 * Drives a match detail screen. A MarketsRepository bound to the match id loads the match,
 * statistics and analysis, and a one-minute timer refreshes them while the screen is resumed.
 * itemsComposer merges statistics, collapsed and favorited preferences and filter counts into one
 * MatchDetailStatistics value, but only while it is observed. composeAndPublishItems turns the
 * loaded match into the decorated, filtered list in marketsDataLiveData, and may refresh stake
 * split data first. getStakeSplitMarketData joins that stake split data with the published
 * markets.
 */
package cz.pelvalin.fortuna.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.prematch.NavigateToLive
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.MarketsRepository
import cz.pelvalin.fortuna.repository.MatchesRepository
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.network.ApiResult
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.PrematchNote
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.feature.prematch.domain.usecase.RefreshStakeSplitDataUseCase
import melnotro.dispatchers.AppDispatchers
import fortuna.support.StatsTypeMapper
import fortuna.support.SupportingOddsFilter
import app.io.MatchDetailStatistics
import app.io.SetCollapsedStatisticsUseCase
import melnotro.listitem.SportListItem
import melnotro.livedata.ActiveMediatorLiveData
import melnotro.livedata.publish
import app.prematch.StakeDistributionMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

class MatchDetailViewModel(
    matchId: String,
    sportResourceId: String?,
    private val matchesRepository: MatchesRepository,
    private val marketsSupportingOddsHelper: SupportingOddsFilter,
    private val remoteConfigRepository: RemoteConfigRepository,
    appDispatchers: AppDispatchers,
    private val setCollapsedStatistics: SetCollapsedStatisticsUseCase,
    private val persistentData: PersistentData,
    private val stakeSplitUtils: StakeSplitUtils,
    private val refreshStakeSplitDataUseCase: RefreshStakeSplitDataUseCase,
    private val orderStakeSplitData: StakeDistributionMapper,
) : BaseViewModel(appDispatchers), KoinComponent, DefaultLifecycleObserver {

    /**
     * When the countdown ends it calls refreshData, which restarts this timer, so refreshes repeat
     * every interval until the timer is cancelled.
     */
    private val autoRefreshTimer = AutoRefreshTimer { refreshData() }
    private var matchId = matchId
    private val marketsRepository = MarketsRepository(this.matchId)
    val matchDetailLiveData = marketsRepository.matchLiveData
    /**
     * Filter type mapped to its count. updateFilterCount changes the map instance already held
     * here and then republishes it.
     */
    private val filterCounts = MutableLiveData<MutableMap<String, Int>>()
    /**
     * Starts as the constructor's sport resource id and is replaced by the match's ikonaApp once a
     * match arrives. combineData reads it to choose which statistics preferences to observe.
     */
    private val sportIdFlow = MutableStateFlow(sportResourceId)
    /**
     * Cache for the "combinables" group. Once it is filled, every later request for that group
     * returns it without filtering again.
     */
    private var combinables: List<MarketItem>? = null
    private val statsLiveData = marketsRepository.statisticsLiveData
    /**
     * Kept so onInactive can remove the same preference sources that combineData added.
     */
    private var collapsedStatsSource: LiveData<*>? = null
    private var favoritedStatsSource: LiveData<*>? = null
    /**
     * On activation, combineData adds the sources with the match detail current at that moment. On
     * deactivation, the sources are removed, so the next activation adds fresh ones that may
     * belong to a different sport type.
     */
    val itemsComposer = ActiveMediatorLiveData(object : ActiveMediatorLiveData.Callback<ApiResult<MatchDetailStatistics<*>>> {
        override fun onInactive(data: ActiveMediatorLiveData<ApiResult<MatchDetailStatistics<*>>>) {
            data.removeSource(getStatsLiveData())
            collapsedStatsSource?.let { data.removeSource(it) }
            favoritedStatsSource?.let { data.removeSource(it) }
            data.removeSource(filterCounts)
        }

        override fun onActive(data: ActiveMediatorLiveData<ApiResult<MatchDetailStatistics<*>>>) {
            combineData(data, matchDetailLiveData.value)
        }
    })
    private val publishedItems = MutableLiveData<MarketsData>()
    val marketsDataLiveData: LiveData<MarketsData> = publishedItems
    val oddsLiveData = marketsRepository.analysisLiveData
    private val sportId = sportIdFlow

    /**
     * Starts the first load and the timer. Then, for each match emission, it copies ikonaApp into
     * sportIdFlow. Emissions with no value or no ikonaApp are skipped.
     */
    init {
        refreshData()
        launch {
            marketsRepository.matchFlow.collectLatest { matchDetail ->
                val ikonaApp = matchDetail?.valueOrNull?.ikonaApp ?: return@collectLatest
                sportIdFlow.update { ikonaApp }
            }
        }
    }

    private fun combineData(
        target: ActiveMediatorLiveData<ApiResult<MatchDetailStatistics<*>>>,
        matchDetail: ApiResult<MatchDetailModel>?,
    ) {
        // Each source starts as loading, so nothing is published until statistics, collapsed and
        // favorited preferences have each emitted at least once.
        var stats: ApiResult<Any?> = ApiResult.loading()
        var collapsed: ApiResult<List<*>?> = ApiResult.loading()
        var favorited: ApiResult<List<*>?> = ApiResult.loading()
        // The counts start as an error rather than loading, so publishing never waits for a first filter
        // count; until one arrives the counts are passed as null.
        var filterCountsResult: ApiResult<Map<String, Int>> = ApiResult.error()

        // Publishes only once none of the sources is still loading.
        fun combineAndPublish() {
            if (stats !is ApiResult.Loading && collapsed !is ApiResult.Loading && favorited !is ApiResult.Loading && filterCountsResult !is ApiResult.Loading) {
                // Null preference lists become empty lists. Filter counts stay null until the
                // first update. For example, if stats is success and both lists are emitted but no
                // count has arrived, this publishes counts as null.
                val detail = MatchDetailStatistics(stats.valueOrNull, collapsed.valueOrNull.orEmpty(), favorited.valueOrNull.orEmpty(), filterCountsResult.valueOrNull, matchDetail)
                target.postValue(ApiResult.success(detail))
            }
        }

        // The sport type comes from the sport id value at the time the sources are added. A later
        // change takes effect only after the composer becomes inactive and then active again.
        val sportType = StatsTypeMapper.map(sportId.value)
        val collapsedStatsData = persistentData.getCollapsedStatsLiveData(sportType)
        val favoritedStatsData = persistentData.getFavoritedStatsLiveData(sportType)
        collapsedStatsSource = collapsedStatsData
        favoritedStatsSource = favoritedStatsData
        target.addSource(statsLiveData) {
            // A null value from the statistics source throws here.
            stats = it!!
            combineAndPublish()
        }
        target.addSource(collapsedStatsData) {
            collapsed = ApiResult.success(it)
            combineAndPublish()
        }
        target.addSource(favoritedStatsData) {
            favorited = ApiResult.success(it)
            combineAndPublish()
        }
        target.addSource(filterCounts) {
            filterCountsResult = ApiResult.success(it!!)
            combineAndPublish()
        }
    }

    /**
     * Returns without publishing if no match has loaded. The list is ordered as the note, then the
     * live link, then the filtered markets.
     */
    fun composeAndPublishItems(filterId: String) {
        val matchDetailModel = matchDetailLiveData.value?.valueOrNull ?: return
        val decorated = mutableListOf<SportListItem>()
        // A null or blank note adds no item.
        matchDetailModel.note?.takeIf(String::isNotBlank)?.let(::PrematchNote)?.let(decorated::add)
        val liveId = matchDetailModel.liveId
        val ikonaId = matchDetailModel.ikonaApp
        if (liveId != null && ikonaId != null) {
            decorated.add(NavigateToLive(liveId, ikonaId))
        }
        // Each market is copied with the match's id, so every list item carries it.
        matchDetailModel.markets?.map { marketItem -> marketItem.copy(matchid = matchDetailModel.matchid) }?.let { markets ->
            decorated.addAll(filterByGroup(filterId, markets).toList())
        }
        // The flag is read from Koin on every call. Stake split is refreshed only when the match
        // has a match-type market.
        if (getKoin().get<Boolean>(named("feature_stake_split")) && hasMatchMarketType(matchDetailLiveData.value?.valueOrNull)) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = refreshStakeSplitDataUseCase.invoke(
                        distributionIdList = getMainMarketTipIds(matchDetailModel.markets)
                    )
                    if (response?.isSuccessful == true) {
                        // The main market is the one with the lowest sortOrder. It is set only
                        // when the refresh response succeeds.
                        val mainMarketId = matchDetailModel.markets?.minByOrNull { it.sortOrder }?.marketid
                        publishedItems.publish(MarketsData(matchDetailModel, decorated, mainMarketId))
                    } else {
                        publishedItems.publish(MarketsData(matchDetailModel, decorated))
                        FortunaLogger.log(message = response.toString())
                    }
                } catch (e: Throwable) {
                    publishedItems.publish(MarketsData(matchDetailModel, decorated))
                    FortunaLogger.log(e)
                }
            }
        } else {
            publishedItems.publish(MarketsData(matchDetailModel, decorated))
        }
    }

    /**
     * Emits nothing until stake split data is non-null. After that it emits whenever either side
     * changes, and distinctUntilChanged drops repeats of equal MarketsData.
     */
    fun getStakeSplitMarketData(): Flow<StakeSplitMarketData> {
        return stakeSplitUtils.stakeSplitData.filterNotNull().combine(marketsDataLiveData.asFlow().distinctUntilChanged()) { stakeSplitMarkets, markets ->
            val stakeDistributionMarkets = getMainMarketTipIds()?.let {
                orderStakeSplitData.mapByIds(it, stakeSplitMarkets)
            }
            StakeSplitMarketData(
                stakeDistribution = stakeDistributionMarkets ?: stakeSplitMarkets,
                markets = markets
            )
        }
    }

    fun getStatsLiveData() = statsLiveData

    fun refreshData() {
        // The timer restarts before loading, so a manual refresh pushes the next automatic one a
        // full interval away.
        autoRefreshTimer.restart()

        viewModelScope.launch {
            marketsRepository.refreshData()
        }
    }

    fun refreshStakeSplitData() {
        // With no argument, tip ids are taken from the currently published markets.
        launch(Dispatchers.IO) {
            refreshStakeSplitDataUseCase.invoke(
                distributionIdList = getMainMarketTipIds(),
            )
        }
    }

    fun updateFilterCount(type: String, count: Int) {
        // Example: if the counts are {a=2}, calling with ("b", 4) gives {a=2, b=4}. With no map
        // yet, a new HashMap holds only the new entry.
        val map = filterCounts.value ?: HashMap()
        map[type] = count
        filterCounts.publish(map)
    }

    fun updateCollapsedStatistics(
        collapsed: Boolean,
        statsType: StatsType,
        tableType: TableType,
        search: String?,
    ) {
        // Passes the inverse of the collapsed flag to the use case.
        setCollapsedStatistics.execute(!collapsed, statsType, tableType, search)
    }

    fun updateStatistics(
        isChecked: Boolean,
        statsType: StatsType,
        type: TableType,
        term: String?,
    ) {
        matchesRepository.saveStatsPreference(isChecked, statsType, type, term)
    }

    override fun onCleared() {
        super.onCleared()
        autoRefreshTimer.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing stops automatic refresh. Resuming restarts the countdown without refreshing at
        // once, so the next load comes one interval after resume.
        autoRefreshTimer.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        autoRefreshTimer.restart()
    }

    // Tip ids of the first match-type market, at most three.
    private fun getMainMarketTipIds(markets: List<MarketItem>? = null) =
        (markets ?: publishedItems.value?.matchDetail?.markets)
            ?.firstOrNull { it.isMatchMarketType() }
            ?.odds
            ?.mapNotNull { it.getTipId() }
            ?.take(3)

    /**
     * Result order follows the group's marketIds, and ids missing from marketItems are skipped.
     * Example: ids [m3, m1, m9] with items [m1, m3] give [m3, m1]. A group id that matches no
     * group gives an empty list.
     */
    private fun filterByMarketGroup(
        groupId: String,
        marketItems: List<MarketItem>
    ): List<MarketItem> {
        val result: MutableList<MarketItem> = mutableListOf()
        matchDetailLiveData.value?.valueOrNull?.marketGroups?.find { it.id == groupId }?.marketIds?.forEach {
            marketItems.firstOrNull { item -> item.marketid == it }?.let(result::add)
        }
        return result
    }


    /**
     * "all" returns the list unchanged. Any other id that is not "combinables" is treated as a
     * market group id.
     */
    private fun filterByGroup(groupId: String, marketItems: List<MarketItem>) = when (groupId) {
        "all" -> marketItems
        "combinables" -> filterByMarketGroupCombinables(
            matchDetailModel = matchDetailLiveData.value?.valueOrNull,
            marketItems = marketItems
        )

        else -> filterByMarketGroup(groupId, marketItems)
    }

    /**
     * With no match loaded there are no combinable markets.
     */
    private fun filterCombinableMarkets(
        match: MatchDetailModel?,
        items: List<MarketItem>
    ): List<MarketItem> =
        if (match != null) marketsSupportingOddsHelper.getSupportingMarketItems(match, items) else emptyList()

    /**
     * The result is stored only when it is computed here.
     */
    private fun filterByMarketGroupCombinables(
        matchDetailModel: MatchDetailModel?,
        marketItems: List<MarketItem>
    ): List<MarketItem> = combinables ?: filterCombinableMarkets(matchDetailModel, marketItems)
        .also { combinables = it }

    /**
     * The tick interval equals the total time, so onTick does nothing and only onFinish matters.
     * Calling restart again before the end only postpones the action.
     */
    class AutoRefreshTimer(
        private val action: () -> Unit,
    ) : CountDownTimer(REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS) {

        override fun onFinish() {
            action()
        }

        fun restart() {
            cancel()
            start()
        }

        override fun onTick(l: Long) = Unit

    }

    /**
     * mainMarketId stays null unless a stake split refresh succeeded.
     */
    data class MarketsData(
        val matchDetail: MatchDetailModel,
        val markets: List<SportListItem>?,
        val mainMarketId: String? = null
    )

    /**
     * stakeDistribution holds the mapped list when tip ids were available, and otherwise the raw
     * stake split data.
     */
    data class StakeSplitMarketData(
        val stakeDistribution: List<*>?,
        val markets: MarketsData,
    )

    companion object {
        private var REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
        /**
         * Returns false for a null model or a match with no markets.
         */
        fun hasMatchMarketType(matchDetailModel: MatchDetailModel?) =
            matchDetailModel?.markets.orEmpty().any { it.isMatchMarketType() }
    }
}
