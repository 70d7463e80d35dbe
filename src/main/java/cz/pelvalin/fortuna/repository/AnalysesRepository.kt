/*
 * Keeps a local store of prematch analyses in step with the remote service and derives the time
 * filters that can be offered for them. refresh resets the availability state and hands
 * fetchAnalyses to a single background thread, which replaces the stored rows, or clears them and
 * publishes an UnavailableState. Stored rows reach observers through analysesLiveData, and
 * filtersLiveData rebuilds the filter list from those rows on each emission. The DAO and
 * analysesState are the shared state: null means nothing is reported unavailable, while an
 * UnavailableState instance means there is nothing to show.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.localisation.domain.StringKey
import fortuna.core.persistence.database.room.entity.AnalysisEntity
import fortuna.core.persistence.database.room.entity.FilterEntity
import app.data.dao.AbstractAnalysisDao
import app.dispatch.Localiser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.Period
import java.io.IOException
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnalysesRepository(
    private val prematchService: PrematchService,
    private val analysisDao: AbstractAnalysisDao,
    private val translations: Localiser,
) {

    /**
     * The catch-all filter, with order 0, is added on every recomputation; its label is translated
     * once, when the repository is constructed, and then reused.
     */
    private val allFilter = FilterEntity(
        id = ANALYSES_FILTER_ALL,
        sportId = "",
        name = translations.translate(StringKey.ANALYSES_TITLE_ALL),
        order = 0,
    )

    /**
     * With one worker thread, overlapping refresh calls run their fetches one after another rather
     * than in parallel.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * UnavailableState does not override equals, so each new instance differs from the previous
     * one and the flow emits again even when the state was already unavailable.
     */
    private val mutableAnalysesState: MutableStateFlow<UnavailableState?> = MutableStateFlow(null)
    val analysesState: Flow<UnavailableState?> = mutableAnalysesState

    /**
     * The DAO's getAll result is cast without a check, so an element type mismatch would surface
     * only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    val analysesLiveData: LiveData<List<AnalysisEntity>> = analysisDao.getAll() as LiveData<List<AnalysisEntity>>

    /**
     * Runs on every DAO emission and reads the clock at that moment, so the same rows can yield
     * different filters at different times.
     */
    val filtersLiveData = analysesLiveData.map { analyses ->
        val filtersList = TreeSet<FilterEntity>()

        filtersList.add(allFilter)

        val now = DateTime.now()

        // Every offset is anchored to the same now value, so all analyses in one pass are judged
        // against one instant.
        val nextHour = now.plus(Period.hours(1))
        val next3Hours = now.plus(Period.hours(3))
        val tomorrow = now.plus(Period.days(1))
        val twoDays = now.plus(Period.days(2))
        val threeDays = now.plus(Period.days(3))
        val fourDays = now.plus(Period.days(4))
        val fiveDays = now.plus(Period.days(5))
        val sixDays = now.plus(Period.days(6))

        // when takes the first branch that matches, so each analysis adds only its nearest
        // bucket's filters. For example, with now at 10:00, an event at 12:00 fails the one-hour
        // check, passes the three-hour check and adds the 3h and today filters. Events matching
        // none of the branches add nothing.
        analyses.forEach { analysis ->
            when {
                // Any eventDate before now plus one hour matches here, including events earlier
                // than now, and adds the 1h, 3h and today filters together.
                analysis.eventDate < nextHour -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_NEXT_1,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_1_H),
                            1
                        )
                    )
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_NEXT_3,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_3_H),
                            2
                        )
                    )
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_TODAY),
                            3
                        )
                    )
                }
                analysis.eventDate < next3Hours -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_NEXT_3,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_3_H),
                            2
                        )
                    )
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_TODAY),
                            3
                        )
                    )
                }
                // From here on, the event's day-of-year property is compared with that of now or
                // of an offset date, rather than comparing whole dates.
                analysis.eventDate.dayOfYear() == now.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_TODAY),
                            3
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == tomorrow.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE_1,
                            "",
                            translations.translate(StringKey.ANALYSES_FILTER_TOMORROW),
                            4
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == twoDays.dayOfYear() -> filtersList.apply {
                    // Weekday labels are looked up by raw key: the prefix identifier plus the
                    // English weekday name in lower case. For example, a Saturday event gives the
                    // prefix followed by "saturday". Using Locale.UK and Locale.ROOT keeps the key
                    // the same whatever the device locale.
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE_2,
                            "",
                            translations.translateRaw(
                                StringKey.ANALYSES_FILTER_DAY_PREFIX.identifier +
                                    analysis.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.ROOT)
                            ),
                            5
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == threeDays.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE_3,
                            "",
                            translations.translateRaw(
                                StringKey.ANALYSES_FILTER_DAY_PREFIX.identifier +
                                    analysis.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.ROOT)
                            ),
                            6
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == fourDays.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(
                            ANALYSES_FILTER_DATE_4,
                            "",
                            translations.translateRaw(
                                StringKey.ANALYSES_FILTER_DAY_PREFIX.identifier +
                                    analysis.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.ROOT)
                            ),
                            7
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == fiveDays.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(ANALYSES_FILTER_DATE_5,
                            "",
                            translations.translateRaw(
                                StringKey.ANALYSES_FILTER_DAY_PREFIX.identifier +
                                    analysis.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.ROOT)
                            ),
                            8
                        )
                    )
                }
                analysis.eventDate.dayOfYear() == sixDays.dayOfYear() -> filtersList.apply {
                    add(
                        FilterEntity(ANALYSES_FILTER_DATE_6,
                            "",
                            translations.translateRaw(
                                StringKey.ANALYSES_FILTER_DAY_PREFIX.identifier +
                                    analysis.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.ROOT)
                            ),
                            9
                        )
                    )
                }
            }
        }

        filtersList.toList()
    }

    /**
     * Clears the stored rows and then marks the analyses unavailable; fetchAnalyses also calls
     * this for failed responses and IOExceptions.
     */
    fun resetAnalyses() {
        analysisDao.clear()
        mutableAnalysesState.value = UnavailableState()
    }

    /**
     * Setting null first clears any earlier unavailable state before the background fetch decides
     * the new one.
     */
    fun refresh() {
        mutableAnalysesState.value = null
        executor.execute { fetchAnalyses() }
    }

    /**
     * Runs on the executor thread and writes the state flow from there, which MutableStateFlow
     * permits from any thread.
     */
    private fun fetchAnalyses() {
        try {
            prematchService.getAnalyses()
                .let { res ->
                    if (res.isSuccessful) {
                        res.body()?.let {
                            // A successful non-empty body replaces all rows and leaves the state
                            // null. An empty list is still passed to replaceAll and then marks the
                            // analyses unavailable.
                            analysisDao.replaceAll(it)

                            if (it.isEmpty()) {
                                mutableAnalysesState.value = UnavailableState()
                            }
                        } ?: run {
                            // A successful response without a body ends in the same way as
                            // resetAnalyses: the store is cleared and the state set to
                            // unavailable.
                            analysisDao.clear()
                            mutableAnalysesState.value = UnavailableState()
                        }

                    } else {
                        // Responses that are not successful (non-2xx) also clear the store, so
                        // rows from an earlier fetch are not kept.
                        resetAnalyses()
                    }
                }
        } catch (e: IOException) {
            // Only IOException, such as a network failure, is caught here; any other exception
            // leaves the executor task without changing the state.
            resetAnalyses()
        }
    }

    /**
     * These are the ids given to the generated FilterEntity objects; DATE_2 to DATE_6 are used for
     * events two to six days after now.
     */
    companion object {
        const val ANALYSES_FILTER_ALL = "all"
        const val ANALYSES_FILTER_NEXT_1 = "1h"
        const val ANALYSES_FILTER_NEXT_3 = "3h"
        const val ANALYSES_FILTER_DATE = "today"
        const val ANALYSES_FILTER_DATE_1 = "tomorrow"
        const val ANALYSES_FILTER_DATE_2 = "tomorrow2"
        const val ANALYSES_FILTER_DATE_3 = "tomorrow3"
        const val ANALYSES_FILTER_DATE_4 = "tomorrow4"
        const val ANALYSES_FILTER_DATE_5 = "tomorrow5"
        const val ANALYSES_FILTER_DATE_6 = "tomorrow6"
    }

    /**
     * A marker with no fields and no equals override, so each instance is distinct for the state
     * flow.
     */
    class UnavailableState
}
