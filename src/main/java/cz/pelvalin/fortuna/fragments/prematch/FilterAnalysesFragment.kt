/*
 * Shows a tabbed pager of analysis pages with one page per filter from the view model, and
 * remembers which filter was showing. onCreate picks the filter to restore from saved state or the
 * arguments. onViewCreated wires the adapter, tabs and an analytics listener, then observes the
 * view model and refreshes it. applyFilters fills the adapter and jumps once to the remembered
 * filter. onPause and onSaveInstanceState record the current filter id, and onDestroyView drops
 * the view references so later callbacks return early.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.ui.callbacks.ScrollToTopCallback
import fortuna.core.chat.model.ScreenName
import fortuna.core.persistence.database.room.entity.FilterEntity
import fortuna.core.ticket.data.TicketKind
import fortuna.support.FragmentFactory
import fortuna.viewmodel.types.AnalysesViewModel
import melnotro.adapters.FilterPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterAnalysesFragment : ToolbarFragment(R.layout.fragment_filters) {

    private val viewModel: AnalysesViewModel by viewModel()

    override val ticketKind = TicketKind.MAIN
    override val titleKey: String? = null
    val trackingName = "match.analyses"
    override val messageSource = WebMessageSource.HOMEPAGE

    private var adapter: FilterPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    /**
     * Filter id to select on the next filter load; applyFilters consumes it and resets it to null.
     */
    private var lastFilterId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the argument, so a recreated fragment keeps the user's tab rather
        // than the first requested filter.
        lastFilterId = savedInstanceState?.getString("lastAnalysisFilterSaved") ?: arguments?.getString("filterId")
    }

    override fun onDestroyView() {
        adapter = null
        tabLayout = null
        viewPager = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        adapter?.run {
            val index = viewPager?.currentItem ?: return

            // When the view is later recreated, the next applyFilters restores this page.
            lastFilterId = getFilter(index)?.id
        }
    }

    override fun onResume() {
        super.onResume()

        setChatScreen(ScreenName.FILTER_ANALYSES)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val pagerAdapter = adapter
        val pager = viewPager
        // After onDestroyView the pager and adapter are null, so the id captured in onPause or
        // onCreate is saved instead.
        val id = if (pagerAdapter != null && pager != null) {
            pagerAdapter.getFilter(pager.currentItem)?.id
        } else {
            lastFilterId
        }

        id?.also { outState.putString("lastAnalysisFilterSaved", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout = view.findViewById(R.id.filters_tablayout)
        viewPager = view.findViewById(R.id.viewPager_content)
        adapter = FilterPagerAdapter(childFragmentManager, AnalysesPageFactory())

        viewPager?.adapter = adapter
        // The tabs are the pager's pages, titled by the filters' names.
        tabLayout?.setupWithViewPager(viewPager)

        viewPager?.apply {
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit

                override fun onPageSelected(position: Int) {
                    Analytics.logAnalysesScreen(
                        activity,
                        this@FilterAnalysesFragment.adapter?.getFilter(position)?.id ?: "all"
                    )
                }
            }.also {
                // Called by hand for the first page so that page is logged too; if getFilter
                // yields null for it, "all" is logged.
                it.onPageSelected(0)
                addOnPageChangeListener(it)
            }
        }

        // The view model is observed before refresh() runs, and its status is cast to a filter
        // list before being applied.
        @Suppress("UNCHECKED_CAST")
        viewModel.status.observe(viewLifecycleOwner) { applyFilters(it as List<FilterEntity>?) }
        viewModel.refresh()
    }

    private fun applyFilters(list: List<FilterEntity>?) {
        val pagerAdapter = adapter ?: return

        list?.also {
            pagerAdapter.setFilters(it)

            lastFilterId?.also {
                // A negative index, such as -1 for a filter that is no longer in the list, is
                // raised to 0, so the first page is shown.
                val position = pagerAdapter.indexOfFilter(it).coerceAtLeast(0)
                viewPager?.setCurrentItem(position, false)
            }
            // Cleared after one use, so later list updates don't pull the user back to the
            // remembered tab.
            lastFilterId = null

            // Custom tab views get a resource id so they can be found by id
            for (index in 0..(tabLayout?.tabCount ?: 0)) {
                tabLayout?.getTabAt(index)?.customView?.also {
                    it.id = resources.getIdentifier("tab_filter", "id", context?.packageName)
                }
            }
        }
    }

    /**
     * Passes the current page's filter id to every child that can scroll to top, so each child
     * gets the same id.
     */
    override fun onNavigationReset() {
        val pagerAdapter = adapter ?: return
        val index = viewPager?.currentItem ?: return
        val filterId = pagerAdapter.getFilter(index)?.id

        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ScrollToTopCallback)
                fragment.onScrollToTop(filterId)
        }
    }

    companion object {

        /**
         * With no filterId, the bundle holds null and onCreate has no filter to restore unless
         * saved state has one.
         */
        fun newInstance(filterId: String? = null) = FilterAnalysesFragment().apply {
            arguments = bundleOf("filterId" to filterId)
        }
    }

    /**
     * Builds each pager page as an AnalysesFragment for that filter's id.
     */
    class AnalysesPageFactory : FragmentFactory<FilterEntity> {
        override fun createFragment(filter: FilterEntity): AnalysesFragment {
            return AnalysesFragment.newInstance(filter.id)
        }
    }
}
