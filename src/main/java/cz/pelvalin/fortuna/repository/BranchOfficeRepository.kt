/*
 * Serves branch-office data through two state flows: officesState, exposed as historyFlow, holds
 * the result of a history load or keyword search, while searchState holds the full office list.
 * loadHistory first runs refreshBranchesData. That call reloads all offices from the service into
 * the local store when the saved timestamp is over a week old; otherwise it fills searchState from
 * the store once. Adding to history inserts an entry and then trims the history to a size the
 * caller gives. Nearest-office and single-branch lookups go straight to the service or the store
 * on the IO dispatcher.
 */
package cz.pelvalin.fortuna.repository

import android.text.format.DateUtils
import cz.pelvalin.fortuna.model.branchoffice.BranchOffice
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.BranchOfficeService
import fortuna.core.network.ApiResult
import fortuna.core.persistence.database.room.entity.branchoffice.BranchOfficeHistoryEntity
import melnotro.branchoffice.BranchOfficeHistoryDao
import melnotro.branchoffice.BranchOfficeReplacer
import melnotro.dispatchers.AppDispatchers
import app.home.HistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.io.IOException

class BranchOfficeRepository(
    private val appDispatchers: AppDispatchers,
    private val branchOfficeDao: BranchOfficeReplacer,
    private val branchOfficeHistoryDao: BranchOfficeHistoryDao,
    private val persistentData: PersistentData,
    private val service: BranchOfficeService
) : HistoryRepository<BranchOffice> {

    companion object

    /**
     * Starts as loading, and loadHistory sets it back to loading on each call before it publishes
     * success, empty or error.
     */
    private val officesState: MutableStateFlow<ApiResult<Any>> = MutableStateFlow(ApiResult.loading())
    private val searchState: MutableStateFlow<ApiResult<Any>> = MutableStateFlow(ApiResult.loading())

    override val historyFlow: Flow<ApiResult<Any>> = officesState

    suspend fun getNearestOffice(latitude: Double, longitude: Double) =
        withContext(appDispatchers.io) { service.loadNearest(latitude, longitude) }

    override suspend fun addToHistory(item: BranchOffice, maxEntries: Int) {
        withContext(appDispatchers.io) {
            branchOfficeHistoryDao.insert(BranchOfficeHistoryEntity(item.branchOffice))
            // Trimming runs after the insert, so the new entry counts toward maxEntries.
            branchOfficeHistoryDao.trimHistory(maxEntries)
        }
    }

    fun observeSearchState(): Flow<ApiResult<Any>> = searchState

    suspend fun getBranch(id: String): BranchOffice? = withContext(appDispatchers.io) {
        // Yields null when no stored office has this id.
        branchOfficeDao.findById(id)?.let {
            BranchOffice(it)
        }
    }

    override suspend fun loadHistory(query: String?) {
        officesState.value = ApiResult.loading()
        try {
            // The refresh runs first so the queries below read the refreshed store; it catches its
            // own failures and reports them in searchState, not officesState.
            refreshBranchesData()
            withContext(appDispatchers.io) {
                when {
                    // The elvis binds before the comparison, so a null query counts as length 0;
                    // for example "ab" (length 2) falls through to the else branch and yields
                    // empty, while "abc" runs a search.
                    query?.length ?: 0 >= 3 -> {
                        val searchKeyword = "%$query%"
                        val offices = branchOfficeDao.search(searchKeyword).map(::BranchOffice)

                        officesState.value = ApiResult.success(SearchResult(query.orEmpty(), offices, false))
                    }
                    query.isNullOrEmpty() -> {
                        val offices = branchOfficeHistoryDao.getAll().map{ BranchOffice(it.office) }

                        // An empty history publishes empty rather than a success with no items;
                        // the third argument is true here and false for keyword searches.
                        officesState.value =
                            if (offices.isEmpty()) ApiResult.empty() else ApiResult.success(SearchResult(query.orEmpty(), offices, true))
                    }
                    else -> {
                        officesState.value = ApiResult.empty()
                    }
                }
            }
        } catch (e: IOException) {
            officesState.value =
                ApiResult.error<Any>(mainMessage = e.localizedMessage)
        }
    }

    // Offices are reloaded from the service at most once a week, otherwise the stored ones are used
    private suspend fun refreshBranchesData() = withContext(appDispatchers.io) {
        try {
            // Stale when the saved timestamp plus one week is before now: a timestamp from eight
            // days ago triggers a reload, one from six days ago does not.
            if (persistentData.getBranchOfficeTimestamp() + DateUtils.WEEK_IN_MILLIS < System.currentTimeMillis()) {
                searchState.value = ApiResult.loading()

                val offices = service.loadAll()
                branchOfficeDao.replaceAll(offices)
                // The timestamp is saved only after replaceAll returns, so a failed load is tried
                // again on the next call.
                persistentData.setBranchOfficeTimestamp(System.currentTimeMillis())
                searchState.value = ApiResult.success(offices.map { BranchOffice(it) })
            } else {
                // Once searchState holds a success, the store is not read again, so repeated loads
                // within the week skip this database read.
                if (searchState.value !is ApiResult.Success) {
                    val offices = branchOfficeDao.getAll().map { BranchOffice(it) }
                    searchState.value = ApiResult.success(offices)
                }
            }
        } catch (e: Exception) {
            searchState.value = ApiResult.error<Any>(mainMessage = e.localizedMessage)
        }
    }
}
