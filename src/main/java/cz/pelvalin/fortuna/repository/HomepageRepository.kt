/*
 * Keeps the homepage data in a LiveData while it is observed. The first observer triggers a CMS
 * fetch, and every outcome (data, error or exception) schedules another fetch one minute later on
 * the main looper. A successful response also opens one STOMP subscription whose pushed changes
 * are merged into the last successful state. The active flag, the handler's pending refresh and
 * the subscription are shared state: losing the last observer clears the flag, cancels the refresh
 * and unsubscribes. Every write to homepageState happens under a lock on the LiveData itself, so
 * fetch results and socket merges never interleave their read-modify-write.
 */
package cz.pelvalin.fortuna.repository

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.pelvalin.fortuna.model.homepage.HomepageChange
import cz.pelvalin.fortuna.model.homepage.HomepageChangeType
import cz.pelvalin.fortuna.model.homepage.HomepageData
import cz.pelvalin.fortuna.model.homepage.ProcessedHomepageData
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.services.rest.service.CmsService

import fortuna.core.config.data.Configuration
import fortuna.core.network.ApiResult
import fortuna.core.odds.data.Market

import melnotro.dispatchers.AppDispatchers
import melnotro.livedata.CallbackLiveData
import kotlinx.coroutines.CoroutineScope
import app.home.LiveEventMapper
import cz.pelvalin.fortuna.model.homepage.HomepageLiveEvent
import fortuna.core.ticket.data.TicketKind
import melnotro.response.HomepageResponseProcessor
import melnotro.json.DateTimeAdapter
import melnotro.idling.CommonIdlingResource
import fortuna.support.DeviceInfo
import fortuna.support.SupportingOddsFilter
import melnotro.stomp.JsonMessageHandler
import melnotro.stomp.StompConnection
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

import org.joda.time.DateTime

import retrofit2.Call

class HomepageRepository(
    private val appDispatchers: AppDispatchers,
    private val configuration: Configuration,
    private val cmsService: CmsService,
    private val commonIdlingResource: CommonIdlingResource,
    private val marketsSupportingOddsHelper: SupportingOddsFilter
): CoroutineScope {

    /**
     * onActive sets the flag and fetches at once. onInactive stops both the pending refresh
     * and the socket subscription, so nothing keeps running while the page is not observed.
     */
    val homepageState = CallbackLiveData<ApiResult<ProcessedHomepageData>>(
        object : CallbackLiveData.Listener {
            override fun onInactive(data: CallbackLiveData<*>) {
                active = false
                handler.removeCallbacks(refreshRunnable)
                disconnectSocket()
            }

            override fun onActive(data: CallbackLiveData<*>) {
                active = true
                fetchHomepage()
            }
        }
    )

    override val coroutineContext: CoroutineContext
        get() = appDispatchers.default

    /**
     * Set only by the LiveData callbacks; responses check it before re-posting, so nothing is
     * rescheduled after the page stops being observed.
     */
    private var active = false

    private var webSocket: StompConnection? = null
    /**
     * Doubles as the subscribed flag: connectSocket returns early while it is set and
     * disconnectSocket clears it, so at most one subscription exists at a time.
     */
    private var subscriptionId: String? = null

    /**
     * Bound to the main looper, so delayed refreshes run on the main thread whichever thread
     * delivered the response.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { refreshIfActive() }

    /**
     * Rechecks the flag in case the posted runnable fires after observation ended.
     */
    private fun refreshIfActive() {
        if (active) {
            fetchHomepage()
        }
    }

    /**
     * Flattens the popular markets of all events into one list and reports them with
     * TicketKind.LIVE; a null event list or null markets contribute nothing, so an empty list is
     * still reported.
     */
    private fun syncMarketOdds(liveEventTreeItems: List<LiveEventTreeItem>?) {
        val markets = arrayListOf<Market>()

        (liveEventTreeItems ?: listOf()).forEach { item ->
            item.popularMarkets?.forEach { markets.add(it) }
        }

        marketsSupportingOddsHelper.updateMarketSupport(markets, null, TicketKind.LIVE)
    }

    /**
     * Cancelling first means a fetch from onActive while a delayed refresh is queued does not
     * start a second, overlapping refresh chain.
     */
    private fun fetchHomepage() {
        handler.removeCallbacks(refreshRunnable)
        cmsService.homepage(object : HomepageResponseProcessor() {
            override fun onData(response: Any?) {
                // A null body is published as an error result, not as a success.
                val data = response as HomepageData?
                synchronized(homepageState) {
                    data?.let {
                        homepageState.update(ApiResult.success(it.toProcessedHomepageData()))
                    } ?: homepageState.update(ApiResult.error<ProcessedHomepageData>())
                }

                if (active) {
                    handler.postDelayed(refreshRunnable, HOMEPAGE_LIVE_FETCH)
                }

                // The idle signal and the subscription follow only real data, so pushed changes
                // have a Success state to merge into; later successes reuse the subscription
                // because connectSocket returns early.
                data?.let {
                    commonIdlingResource.setIdle()
                    connectSocket()
                }
            }

            // An error replaces the state, so socket changes are ignored until a fetch succeeds
            // again, because updateHomepageData merges only into a Success.
            override fun onError(code: Int, body: ResponseBody?, message: String) {
                synchronized(homepageState) {
                    homepageState.update(ApiResult.error<ProcessedHomepageData>(message))
                }

                if (active) {
                    handler.postDelayed(refreshRunnable, HOMEPAGE_LIVE_FETCH)
                }
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                synchronized(homepageState) {
                    homepageState.update(ApiResult.error<ProcessedHomepageData>(t.message))
                }

                if (active) {
                    handler.postDelayed(refreshRunnable, HOMEPAGE_LIVE_FETCH)
                }
            }
        })
    }

    @Synchronized
    private fun connectSocket() {
        if (subscriptionId != null) return // Already subscribed

        webSocket = StompConnection.companion.getOrCreate(configuration.getEndpointUrl("ws") ?: "")
        val topic = configuration.getTopicPath("homepage")
        // A missing subscription name falls back to the fixed base; the appended generated id
        // makes each subscription id distinct.
        val subBase = configuration.getSubscription("homepage") ?: "sub-aos-homepage"
        val uniqueSubId = "$subBase-${DeviceInfo.INSTANCE.generateId()}"
        // Recorded before the topic check, so with no topic configured nothing is subscribed, yet
        // later calls still return early until disconnectSocket clears the id.
        subscriptionId = uniqueSubId

        topic?.let { t ->
            webSocket?.subscribe(
                uniqueSubId,
                t,
                HomepageChangeListener(
                    GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
                        .create(), HomepageChange::class.java
                )
            )
        }
    }

    @Synchronized
    private fun disconnectSocket() {
        // Clearing the id lets the next successful fetch subscribe again.
        subscriptionId?.let {
            webSocket?.unsubscribe(it)
            subscriptionId = null
        }
    }

    /**
     * Deserialises each message as a HomepageChange with the DateTime-aware Gson; it is inner so
     * it can reach updateHomepageData.
     */
    inner class HomepageChangeListener(gson: Gson, clazz: Class<*>) :
        JsonMessageHandler(gson, clazz) {
        override fun onData(data: Any?) {
            (data as HomepageChange?)?.let { updateHomepageData(it) }
        }
    }

    /**
     * Applies the changes in order to a mutable copy of the current live events and publishes the
     * sorted result. Example: events with order 1 and 3 plus a CREATED event with order 2 come out
     * as 1, 2, 3.
     */
    private fun updateHomepageData(change: HomepageChange) {
        synchronized(homepageState) {
            val currentState = homepageState.current()

            if (currentState is ApiResult.Success<ProcessedHomepageData>) {
                val currentData = currentState.data
                val currentLiveEvents = currentData.topLiveEvents.toMutableList()

                change.liveEventsChanges?.forEach { itemChange ->
                    when (itemChange.operation) {
                        HomepageChangeType.DELETED -> {
                            // Removing an id that is not present changes nothing; every entry with
                            // that id is dropped.
                            currentLiveEvents.removeAll { it.id == itemChange.itemId }
                        }

                        HomepageChangeType.UPDATED -> {
                            itemChange.item?.let { updatedRawEvent ->
                                val updatedMapped = LiveEventMapper.toLiveEventTreeItem(updatedRawEvent)

                                updatedMapped?.let {
                                    // Replaces every entry with the matching id; if none matches,
                                    // the update is dropped rather than added, and items the
                                    // mapper cannot map are skipped.
                                    currentLiveEvents.forEachIndexed { index, event ->
                                        if (event.id == itemChange.itemId) {
                                            val updatedMarkets = it.popularMarkets
                                            val currentMarkets = event.popularMarkets

                                            // Carry the previous odds over to the updated markets
                                            if(updatedMarkets != null && currentMarkets != null) {
                                                // Each new market receives the odds of the previous
                                                // market with the same id before the new object
                                                // replaces the old one.
                                                updatedMarkets.forEach { outcome ->
                                                    val currentOutcome = currentMarkets.find { it.id == outcome.id }
                                                    currentOutcome?.let { outcome.setupOddsState(it.odds) }
                                                }
                                            }

                                            // Assigning by index inside forEachIndexed is fine
                                            // here because the list size does not change.
                                            currentLiveEvents[index] = it
                                        }
                                    }
                                }
                            }
                        }

                        // Appended without checking for an existing id, so the same id can appear
                        // twice; position is fixed by the sort below.
                        HomepageChangeType.CREATED -> {
                            itemChange.item?.let { newRawEvent ->
                                LiveEventMapper.toLiveEventTreeItem(newRawEvent)?.let { mapped ->
                                    currentLiveEvents.add(
                                        mapped
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }

                // Market support is recomputed from the merged list before the new state is
                // published.
                syncMarketOdds(currentLiveEvents)

                // The sort is stable, so events with equal order keep their merge order; only
                // topLiveEvents differs in the copy.
                val updatedData = currentData.copy(
                    topLiveEvents = currentLiveEvents.sortedWith(
                        comparator = LiveEventOrderComparator()
                    )
                )

                homepageState.update(ApiResult.success(updatedData))
            }
        }
    }

    /**
     * Ascending by order; compareValues places a null before any non-null value.
     */
    class LiveEventOrderComparator: Comparator<LiveEventTreeItem> {
        override fun compare(o1: LiveEventTreeItem, o2: LiveEventTreeItem): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    companion object {
        // Refresh interval of the homepage while it is observed, in milliseconds
        private const val HOMEPAGE_LIVE_FETCH = 1000L * 60
    }
}
