/*
 * Shows the match analyses for one filter tab in a recycler list. newInstance stores the tab's
 * filter id in the arguments, onCreate reads it, and createAdapter builds the AnalysesController
 * whose adapter feeds the list. onViewCreated observes the view model's analyses; each result is
 * filtered by the id and handed to the controller before the scroll state is restored. Tapping an
 * item logs an analytics event and opens the fragment Navigation builds for it. A scroll-to-top
 * request acts only when its filter id matches this tab's.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.airbnb.epoxy.EpoxyControllerAdapter

import cz.pelvalin.fortuna.adapters.AnalysesController
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation

import fortuna.core.chat.model.ScreenName
import fortuna.core.persistence.database.room.entity.AnalysisEntity
import fortuna.core.ticket.data.TicketKind

import melnotro.binding.NoDataBinding
import melnotro.scroll.ScrollUtils
import melnotro.ui.callbacks.ScrollToTopCallback
import fortuna.viewmodel.types.AnalysesViewModel

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Period

import org.koin.androidx.viewmodel.ext.android.viewModel

class AnalysesFragment : RecyclerNavigationFragment<EpoxyControllerAdapter>(), ScrollToTopCallback {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: AnalysesViewModel by viewModel()
    /**
     * Null until createAdapter runs; onAnalysesLoaded writes through a safe call, so a result that
     * arrives before then is dropped.
     */
    private var analysesController: AnalysesController? = null
    /**
     * Set in onCreate, and read by onAnalysesLoaded and onScrollToTop, so neither may run before
     * onCreate or the lateinit access throws.
     */
    private lateinit var filterId: String

    /**
     * When Navigation returns null for the id, nothing is logged and nothing opens.
     */
    private val onItemClick: (String) -> Unit = {
        Navigation.createAnalysesFragment(it)?.let { fragment ->
            Analytics.logAnalysisClick("analysis_page", it)
            openFragment(fragment)
        }
    }

    override val ticketKind: TicketKind
        get() = TicketKind.MAIN
    override val messageSource: WebMessageSource?
        get() = WebMessageSource.HOMEPAGE
    override val titleKey: String
        get() = "match.analyses"

    // Filters the loaded analyses by the tab's filter id (day offsets or hours from now)
    private fun onAnalysesLoaded(analyses: List<AnalysisEntity>?) {
        // The state is decided from the list before filtering: a null or empty list gives EMPTY,
        // anything else gives DATA.
        viewDataState = if (analyses.isNullOrEmpty()) ViewDataState.EMPTY else ViewDataState.DATA
        @Suppress("NAME_SHADOWING")
        val analyses = analyses.orEmpty()
        // "today" to "tomorrow6" keep events whose eventDate toLocalDate() equals that of now plus 0 to 6
        // days. "1h" and "3h" keep everything starting before now plus 1 or 3 hours, past events
        // included. For example, at 14:00 "3h" keeps events before 17:00. Any other id shows the
        // whole list.
        when (filterId) {
            "today" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().toLocalDate() }.toList()
            "tomorrow" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(1)).toLocalDate() }.toList()
            "tomorrow2" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(2)).toLocalDate() }.toList()
            "tomorrow3" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(3)).toLocalDate() }.toList()
            "tomorrow4" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(4)).toLocalDate() }.toList()
            "tomorrow5" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(5)).toLocalDate() }.toList()
            "tomorrow6" -> analysesController?.items = analyses!!.filter { it.eventDate.toLocalDate() == DateTime().plus(Period.days(6)).toLocalDate() }.toList()
            "1h" -> analysesController?.items = analyses!!.filter { it.eventDate.compareTo(DateTime().plus(Period.hours(1))) < 0 }.toList()
            "3h" -> analysesController?.items = analyses!!.filter { it.eventDate.compareTo(DateTime().plus(Period.hours(3))) < 0 }.toList()
            else -> analysesController?.items = analyses!!.toList()
        }
        // Runs after the controller's items are replaced, so the saved position applies to the new
        // list.
        restoreScrollState()
    }

    /**
     * Each tab receives the request with a filter id, and only the tab whose own id matches
     * scrolls; a null id never matches.
     */
    override fun onScrollToTop(filterId: String?) {
        recyclerView?.let { recyclerView ->
            if (this.filterId == filterId) {
                ScrollUtils.scrollToTop(recyclerView)
            }
        }
    }

    /**
     * The placeholder takes both of its texts from the translations repository by key.
     */
    override fun createNoDataView(inflater: LayoutInflater, parent: ViewGroup): View = NoDataBinding.inflate(inflater, parent, false).let { binding ->
        binding.titleView.text = translationsRepository.translate("placeholder.nodata.title")
        binding.messageView.text = translationsRepository.translate("match.analyses.empty")
        binding.root
    }

    override fun onRefresh() = viewModel.refresh()

    /**
     * The controller is kept in the field so that onAnalysesLoaded can later replace its items.
     */
    override fun createAdapter(savedInstanceBundle: Bundle?): EpoxyControllerAdapter {
        analysesController = AnalysesController(onItemClick)
        return analysesController!!.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null argument falls back to the default, which the when in onAnalysesLoaded
        // sends to its else branch.
        filterId = requireArguments().getString("filterId", "")
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.ANALYSES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding in pixels is the integer resource times the screen density, truncated; for
        // example, 8 at density 2.0 gives 16 px.
        view.setPadding(0,(resources.getInteger(R.integer.analysisTopMargin) * resources.displayMetrics.density).toInt(),0,0)

        // flowWithLifecycle collects only while the view is at least STARTED, so collection stops
        // in the background and restarts on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filters.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                if (it != null) {
                    // Every non-null filters emission resets the state to EMPTY, whatever analyses
                    // are loaded.
                    viewDataState = ViewDataState.EMPTY
                }
            }
        }
        // The cast is unchecked, so a list of another element type fails only later, when an
        // element is used.
        @Suppress("UNCHECKED_CAST")
        viewModel.analyses.observe(viewLifecycleOwner) { onAnalysesLoaded(it as List<AnalysisEntity>?) }
    }

    companion object {
        /**
         * The id goes under the same key that onCreate reads.
         */
        fun newInstance(filterId: String?): AnalysesFragment {
            val fragment = AnalysesFragment()

            fragment.arguments = bundleOf(
                    "filterId" to filterId
            )

            return fragment
        }
    }
}
