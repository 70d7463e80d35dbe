/*
 * Keeps a live overview model current from two sources: changes pushed over a STOMP socket and
 * throttled full reloads. Socket messages are parsed with Gson, queued in an unbounded channel and
 * re-emitted in order into overviewChanges by one coroutine. A second coroutine applies each
 * change through liveOverviewModelProvider and publishes the resulting model to a replaying flow.
 * A reload wraps the fetched model in a reset change, so it takes the same path. Subclasses supply
 * the subscription id, the channel and the fetch, and call buildModel to assemble a model with
 * favourites marked and per-sport filters carried over.
 */
package cz.pelvalin.fortuna.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveOverviewChangeDeserializer
import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import cz.pelvalin.fortuna.model.live.LiveSportData
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewReset
import cz.pelvalin.fortuna.model.live.overview.FavoritePage
import cz.pelvalin.fortuna.model.live.overview.LiveEventFilter
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel
import cz.pelvalin.fortuna.model.live.overview.SportPage
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.home.ws.LiveOverviewChange
import melnotro.comparators.LocaleComparators
import melnotro.coroutines.AppDispatchers
import melnotro.coroutines.ThrottledLoader
import app.session.PersistedListAccessor
import melnotro.json.DateTimeAdapter
import app.dispatch.Localiser
import app.home.Controller
import app.remoteconfig.SmartOddsConfig
import melnotro.stomp.MessageListener
import melnotro.stomp.StompConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

internal abstract class BaseOverviewRepositoryImpl(
    private val appDispatchers: AppDispatchers,
    private val userRepository: UserRepository,
    private val localisation: Localiser,
    private val configuration: Configuration,
    private val loadFavoriteMatchUseCase: PersistedListAccessor,
    private val isSmartOddsEnabled: SmartOddsConfig,
    private val liveOverviewModelProvider: LiveOverviewModelProvider
) : CoroutineScope, MessageListener, Controller {

    companion object {
        private const val THROTTLE_PERIOD = 2000L
    }

    // models produced by applying the incoming changes, the last one is replayed
    private val overviewUpdates = MutableSharedFlow<Any?>(replay = 1)
    private val overviewState: SharedFlow<Any?> = overviewUpdates

    // throttled reload of the whole overview, emitted as a reset change
    private val throttledLoader = ThrottledLoader({
        // A reload is fed in as a reset change, so it reaches observers through the same collector
        // as socket changes. The latest published model is passed, so this reload keeps the
        // earlier filters.
        overviewChanges.emit(LiveOverviewReset(fetchOverview(overviewUpdates.replayCache.lastOrNull() as? LiveOverviewModel)))
    }, THROTTLE_PERIOD)

    // changes received from the web socket or produced by reloads
    private var overviewChanges = MutableSharedFlow<LiveOverviewChange<*>>()

    // socket changes queued in arrival order, handed over one by one
    private val pendingChanges = Channel<LiveOverviewChange<*>>(Channel.UNLIMITED)

    /**
     * A getter, so every launch without an explicit dispatcher, including both collectors in init,
     * runs on appDispatchers.default.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    private val localeComparator =
        LocaleComparators.comparatorFor(configuration.liveLocale)
    private var webSocket: StompConnection? = null
    /**
     * A non-null value means a subscription is treated as open: connectToSubscription does nothing
     * while it is set, and closePreviousSubscription clears it.
     */
    private var subscriptionId: String? = null
    private var multipleChangesEnabled = true
    /**
     * Built on the first parsed message; the registered deserializer is what lets Gson turn each
     * JSON object into a LiveOverviewChange instance.
     */
    private val parser: Gson by lazy {
        GsonBuilder()
                .registerTypeAdapter(LiveOverviewChange::class.java, LiveOverviewChangeDeserializer())
                .registerTypeAdapter(
                    DateTime::class.java,
                    DateTimeAdapter()
                )
                .create()
    }

    init {
        // apply every incoming change to the model and publish the result
        launch {
            // overviewChanges has no replay or buffer, so each emit waits until this collector
            // takes the change; changes are therefore applied one at a time and in emission order.
            overviewChanges.collect { overviewUpdates.emit(liveOverviewModelProvider.update(it)) }
        }
        launch {
            // Draining the channel in a single loop keeps arrival order, and a slow update backs
            // up this queue rather than the socket callback.
            for (change in pendingChanges) overviewChanges.emit(change)
        }
    }

    /**
     * Gives observers the replayed model, so a late collector receives the latest published model
     * at once.
     */
    override fun state(): SharedFlow<Any?> = overviewState

    override fun refresh() {
        // refresh returns at once; the reload runs inside a coroutine.
        launch(Dispatchers.Default) { throttledLoader.trigger() }
    }

    /**
     * Resubscribes and returns the raw change flow, not the models built from it.
     */
    override fun subscribe(): SharedFlow<LiveOverviewChange<*>> {
        closePreviousSubscription()
        connectToSubscription()
        return overviewChanges
    }

    override fun closePreviousSubscription() {
        // The property is copied into a local so that the null check smart-casts.
        val currentSubscriptionId = subscriptionId
        if (currentSubscriptionId != null) {
            webSocket?.unsubscribe(currentSubscriptionId)
            subscriptionId = null
        }
    }

    override fun connectToSubscription() {
        val wsUrl = configuration.getEndpointUrl("ws")
        // A missing endpoint is passed on as an empty string.
        webSocket = StompConnection.companion.getOrCreate(wsUrl ?: "")
        if (subscriptionId == null) {
            val subscriptionChannel = getSubscriptionChannel()
            subscriptionId = getSubscriptionId()
            if (subscriptionChannel != null && subscriptionId != null) {
                // The cast is needed because a mutable property is not smart-cast after the null
                // check.
                webSocket?.subscribe(subscriptionId as String, subscriptionChannel, this)
            }
        }
    }

    protected abstract fun getSubscriptionId(): String?

    protected abstract fun getSubscriptionChannel(): String?

    protected abstract suspend fun fetchOverview(previousModel: LiveOverviewModel?): LiveOverviewModel?

    protected fun buildModel(
        liveSportSource: List<LiveSportData>,
        previousModel: LiveOverviewModel?,
        favoriteSource: List<LiveSportData>?
    ): LiveOverviewModel {
        // With smart odds enabled the source is used as is; otherwise each event is copied with
        // popularMarkets reduced to its main market, e.g. main M with popular [A, B] gives [M],
        // and no main market gives null.
        val allSportsCopy = if (isSmartOddsEnabled.isSmartOddsEnabled2()) {
            liveSportSource
        } else {
            // copy every event keeping only its main market
            liveSportSource.map { dto ->
                dto.copy(liveEvents = dto.liveEvents.map {
                    it.copy(popularMarkets = it.mainMarket?.let { market -> listOf(market) })
                }.toMutableList())
            }
        }
        // With no separate favourite source, the favourite page and the marking work on the same
        // sports as the sport pages.
        val favoriteSports = favoriteSource ?: allSportsCopy
        val favoriteIds = getFavoriteIds()

        // Besides returning the matched ids, this sets isFavorite on every event in
        // favoriteSports, and FavoriteFilter reads that flag.
        val allSportsWithFavorite = markFavorites(favoriteSports, favoriteIds)

        val favoritePage = buildFavoritePage(favoriteSports, localeComparator)
        // Filters are keyed by sport id, so each sport page keeps the selection it had in the
        // previous model.
        val sportPageFilters = previousModel?.filters
        val sportPages = buildSportPages(allSportsCopy, sportPageFilters, localeComparator)

        return LiveOverviewModel(
            configuration.liveLocale,
            allSportsWithFavorite,
            favoritePage,
            sportPages
        )
    }

    private fun markFavorites(
        allSports: List<LiveSportData>,
        favoriteIds: Set<String>
    ): Set<String> {
        // The result holds only ids that occur among the events: with favourite ids {1, 7} and
        // events 1 and 2, it returns {1}, flags event 1 and clears event 2.
        val favorites = mutableSetOf<String>()
        allSports.forEach { sportData: LiveSportData ->
            sportData.liveEvents.forEach { event: LiveEventTreeItem ->
                if (favoriteIds.contains(event.id)) {
                    favorites.add(event.id)
                    event.isFavorite = true
                } else event.isFavorite = false
            }
        }
        return favorites
    }

    private fun buildFavoritePage(
        allSports: List<LiveSportData>,
        comparator: Comparator<LiveEventTreeItem>
    ): FavoritePage =
            FavoritePage(
                    "FAVORITE",
                    localisation.translate(StringKey.LIVE_TAB_FAVORITE),
                    allSports,
                    comparator,
                    FavoriteFilter()
            )

    private fun buildSportPages(
        allSports: List<LiveSportData>,
        sportPageSelectedFilters: Map<String, String?>?,
        comparator: Comparator<LiveEventTreeItem>
    ): List<SportPage> {
        val sportPages: MutableList<SportPage> = ArrayList()
        for (sportData in allSports) {
            // A null locale skips every sport, so the result is an empty list.
            val liveLocale = configuration.liveLocale ?: continue
            sportPages.add(
                    SportPage(
                            data = sportData,
                            comparator = comparator,
                            locale = liveLocale,
                            filter = sportPageSelectedFilters?.get(sportData.id)
                    )
            )
        }

        return sportPages
    }

    override fun onMessage(message: String?) {
        if (message != null) {
            // By default a message is a JSON array of changes; subclasses can switch to one change
            // per message through setMultipleChangesEnabled. Null messages are ignored.
            if (multipleChangesEnabled) {
                processMultipleChanges(message)
            } else {
                processSingleChange(message)
            }
        }
    }

    protected fun getFavoriteIds(): Set<String> {
        // A logged-out user has no favourites, so no event is marked.
        if (userRepository.isLoggedIn.not())
            return hashSetOf()

        // Ids are turned into strings to compare with event.id; a null list gives an empty set.
        return loadFavoriteMatchUseCase.getList()?.map { it.toString() }?.toHashSet() ?: return hashSetOf()
    }

    private fun processMultipleChanges(message: String) {
        val type: Type =
            TypeToken.getParameterized(ArrayList::class.java, LiveOverviewChange::class.java).type
        val liveOverviewChanges = parser.fromJson<ArrayList<LiveOverviewChange<*>?>>(message, type)
        // Null elements are dropped. A message that parses to null throws at the non-null
        // assertion, and malformed JSON makes Gson throw.
        for (liveOverviewChange in liveOverviewChanges!!.filterNotNull()) {
            // emit suspends and onMessage does not, so each change is queued and handed over in
            // order by a single coroutine.
            pendingChanges.trySend(liveOverviewChange)
        }
    }

    private fun processSingleChange(message: String) {
        val liveOverviewChange = parser.fromJson<LiveOverviewChange<*>>(
            message,
            LiveOverviewChange::class.java
        )
        // trySend on an unlimited channel does not suspend, which suits the non-suspending
        // onMessage.
        pendingChanges.trySend(liveOverviewChange)
    }

    protected fun setMultipleChangesEnabled(enabled: Boolean) {
        multipleChangesEnabled = enabled
    }

    /**
     * Accepts only events that markFavorites flagged on the last model build.
     */
    private class FavoriteFilter : LiveEventFilter() {
        override fun valid(item: LiveEventTreeItem): Boolean {
            return item != null && item.isFavorite
        }
    }
}
