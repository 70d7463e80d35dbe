/*
 * Shows a search field in the toolbar. Its query drives MainSearchViewModel, and the view model's
 * result flow is drawn into a SearchViewHolder list. Tapping a result turns its deeplink into a
 * fragment and opens it. searchViewHolder is lateinit and assigned only in onCreateView, so
 * onCreateOptionsMenu relies on the view having been created first. The query survives recreation
 * through the saved-state bundle and is put back into the expanded field when the menu is built.
 */
package cz.pelvalin.fortuna.fragments.home

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import cz.pelvalin.fortuna.cz.R
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.search.SearchResultItem
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation

import fortuna.core.chat.model.ScreenName
import fortuna.core.network.ApiResult
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType

import melnotro.adapters.SearchListAdapter
import melnotro.filter.FilterId
import melnotro.navigation.FragmentStackController
import melnotro.searchview.SearchViewHolder
import melnotro.statusbar.setStatusBarColor
import melnotro.viewmodel.MainSearchViewModel

import java.util.Locale

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * previousScreenName is used only for the analytics screen name and origin in onViewCreated, and
 * newInstance leaves it null.
 */
class SearchFragment(private val previousScreenName: String? = null) :
    NavigationFragment(R.layout.fragment_search) {

    companion object {

        //region new instance
        fun newInstance(filter: FilterId?) =
            SearchFragment().apply {
                // The key is the one preselectedFilter reads, and that filter is passed to
                // Navigation.createFragmentFromUri when a result opens.
                arguments = bundleOf("ARG_PRESELECTED_FILTER" to filter)
            }
        //endregion
    }

    private var binding: Nothing? = null
    private lateinit var searchViewHolder: SearchViewHolder
    /**
     * Restored in onCreateView, refreshed from viewModel.query on each result emission, written
     * back into the search field by onCreateOptionsMenu, and logged as search_item.
     */
    private var lastQuery: String? = null
    override var ticketKind: TicketKind? = null

    override val titleKey: String? = null

    /**
     * Read from the arguments on every access, so it is null for an instance built without
     * newInstance.
     */
    private val preselectedFilter: FilterId?
        get() = arguments?.getParcelable("ARG_PRESELECTED_FILTER")

    private val viewModel by viewModel<MainSearchViewModel>()

    override val messageSource: Nothing? get() = binding

    override fun onNavigationReset() {
        // nothing
    }

    override fun hasToolbarNavigation() = false

    /**
     * Only login and logout toggle the side menu; every other event type is ignored.
     */
    private fun handleUserEvent(event: UserRepository.UserEvent) =
        when (event.type) {
            UserEventType.LOGGED -> setSideMenuEnabled(true)
            UserEventType.LOGGED_OUT -> setSideMenuEnabled(false)
            else -> Unit // noop
        }

    override val menuResId = R.menu.toolbar

    /**
     * Listeners and hint are set before expandActionView, and lastQuery is applied only after it,
     * because SearchView clears its text when the action view expands.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_search, menu)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem?.actionView as SearchView

        // input hint color and cursor tint
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
            // The hint colour and, where possible, the cursor tint are set to the toolbar text
            // colour so the field matches the toolbar.
            setHintTextColor(ContextCompat.getColor(requireContext(), R.color.toolbarText))
            // The textCursorDrawable getter exists only from API 29, so older devices keep the
            // default cursor colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) textCursorDrawable?.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.toolbarText
                )
            )
        }

        // focus change listener
        searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            onSearchFocusChanged(searchView, view, hasFocus)
        }

        // query listener
        searchView.setOnQueryTextListener(MainSearchViewModel.QueryListener(viewModel))

        // hint text
        searchView.queryHint = translationsRepository.translate("branch.search")

        // search content
        searchViewHolder.attach(menuItem)

        // make the search field expanded
        menuItem.expandActionView()

        // set last query
        (menuItem.actionView as SearchView).setQuery(lastQuery, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The FrameLayout inflated here becomes the fragment's view; the value returned by super
        // is discarded.
        val rootView = inflater.inflate(R.layout.fragment_search, container, false) as FrameLayout

        // restore last query
        savedInstanceState?.getString("lastQuery")?.let {
            lastQuery = it
        }

        // search view holder
        searchViewHolder =
            SearchViewHolder(rootView, SearchListAdapter(object :
                SearchViewHolder.ItemClickListener {
                override fun onItemSelected(item: Any) {
                    // Every adapter item is treated as a SearchResultItem, so another item type
                    // would fail this cast.
                    onResultClicked(item as SearchResultItem)
                }

                private fun onResultClicked(item: SearchResultItem) {
                    // The selection is reported before navigation, so it is recorded even when the
                    // deeplink maps to no fragment.
                    viewModel.select(item)

                    val uri = Uri.parse(item.deeplink) ?: return
                    val sportId = item.sportId
                    // The target fragment receives the result's sport id and title alongside the
                    // deeplink.
                    val extras = bundleOf(
                        "sportId" to sportId,
                        "MATCH_NAME_KEY" to item.title
                    )

                    // A deeplink that Navigation cannot turn into a fragment ends the click here,
                    // and nothing opens.
                    val fragment: Fragment =
                        Navigation.createFragmentFromUri(uri, extras, preselectedFilter)
                            ?: return

                    openFragment(fragment)
                }
            }, translationsRepository), translationsRepository = translationsRepository).also {
                it.setOnBackListener(object : SearchViewHolder.OnBackListener {
                    override fun onBack() {
                        (activity as? FragmentStackController)?.onNavigationBack()
                        // Only a host without a screen stack of its own is finished here.
                        if (activity !is FragmentStackController) {
                            activity?.finish()
                        }
                    }
                })
            }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.SEARCH)
        activity?.window?.let {
            // The brand colour is reapplied on every resume; nothing is set while there is no
            // window.
            setStatusBarColor(
                it,
                ContextCompat.getColor(requireContext(), R.color.brand)
            )
        }
    }

    /**
     * Saves viewModel.query rather than lastQuery, so text typed after the last result emission is
     * kept too.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save last query
        outState.putString("lastQuery", viewModel.query)
    }

    override fun onStart() {
        super.onStart()
        setToolbarTitle("")
        // Paired with onStop: the side menu is enabled only while the fragment is started.
        setSideMenuEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        setSideMenuEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen name is "search" followed by previousScreenName with its first letter
        // title-cased, e.g. "home" gives "searchHome" and null gives "search".
        Analytics.logScreenView(
            activity,
            "search%1\$s".format(previousScreenName.orEmpty().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
            })
        )
        // At this point lastQuery comes only from saved state or an earlier view of this same
        // fragment, because the results flow has not been collected yet.
        Analytics.logEvent(
            "search",
            bundleOf(
                "origin" to previousScreenName?.lowercase().orEmpty(),
                "search_item" to (lastQuery ?: "")
            )
        )

        // Collection stops when the view is destroyed, and a newer emission cancels the handling
        // of an older one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchResultsFlow.collectLatest {

                lastQuery = viewModel.query

                when (it) {
                    is ApiResult.Loading -> searchViewHolder.showLoading()
                    is ApiResult.Success -> searchViewHolder.showResults(it.data)
                    is ApiResult.Error, is ApiResult.Empty -> {
                        // Error and Empty share one message key: a query of three or more
                        // characters ("abc") gets the no-result key, while a shorter or null one
                        // ("ab") gets the placeholder.
                        val text = if ((viewModel.query?.length
                                ?: 0) >= 3
                        ) {
                            "autocompletesearch.no.result"
                        } else {
                            "autocompletesearch.placeholder"
                        }
                        searchViewHolder.showMessage(text)
                    }
                }
            }
        }

        // Bound to the view's lifecycle, so login changes reach the side menu only while the view
        // exists.
        userViewModel.userFlow.asLiveData().observe(viewLifecycleOwner) {
            handleUserEvent(it)
        }
    }

    private fun onSearchFocusChanged(
        searchView: SearchView,
        view: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // Gaining focus hands the view model the SearchView itself, while losing focus passes
            // only its window token.
            viewModel.onFocusGained(searchView)
        } else {
            viewModel.onFocusLost(searchView.windowToken)
        }
    }
}
