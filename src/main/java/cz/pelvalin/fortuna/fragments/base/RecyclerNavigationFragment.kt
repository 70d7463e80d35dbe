/*
 * Base fragment that fills the shared recycler layout and switches between a list, an empty
 * placeholder and a loading indicator through viewDataState. onViewCreated builds a vertical list
 * with the subclass's adapter and puts the placeholder and loading views into the root container.
 * The state setters only touch view references that exist between onViewCreated and onDestroyView,
 * so state changes outside that window have no visible effect. The scroll position is saved to the
 * bundle, and the restored copy is kept until restoreScrollState applies it once.
 */
package cz.pelvalin.fortuna.fragments.base

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.pelvalin.fortuna.cz.R
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.animation.ListItemAnimator
import melnotro.binding.FragmentRecyclerviewBinding
import melnotro.binding.LoadingViewBinding
import melnotro.binding.NoDataPlaceholderBinding
import melnotro.decoration.ListItemDecoration

/**
 * Base fragment hosting a recyclerView that switches between data, loading and empty states.
 */
abstract class RecyclerNavigationFragment<A : RecyclerView.Adapter<*>>
    : ToolbarFragment(R.layout.fragment_recyclerview), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onViewCreated and cleared in onDestroyView; only this class and subclasses can
     * reassign it.
     */
    var recyclerView: RecyclerView? = null
        protected set

    var spinner: Spinner? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var loadingView: View? = null
    var emptyView: View? = null
    var composeView: ComposeView? = null

    /**
     * The initial DATA value does not run the setter, and assigning the same value again re-runs
     * the matching show method.
     */
    var viewDataState = ViewDataState.DATA
        set(value) {
            field = value
            when (value) {
                ViewDataState.LOADING -> showLoadingState()
                ViewDataState.DATA -> showDataState()
                ViewDataState.EMPTY -> showEmptyState()
            }
        }

    /**
     * Null before onViewCreated, after onDestroyView, or while no adapter is attached.
     */
    val recyclerAdapter: A?
        get() = recyclerView?.adapter as? A

    val binding by viewBinding(FragmentRecyclerviewBinding::bind)

    private var savedScrollState: Parcelable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        spinner = binding.spinner

        // The layout manager and adapter are set before configureRecyclerView runs, so overrides
        // can rely on both being present.
        recyclerView = binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = createAdapter(savedInstanceState)
            itemAnimator = ListItemAnimator()

            configureRecyclerView(this)
        }
        val container = view as ViewGroup
        // Index 0 places the placeholder under the other children; it starts GONE until
        // showEmptyState runs.
        emptyView = createNoDataView(LayoutInflater.from(context), container).also {
            container.addView(it, 0)
            it.visibility = View.GONE
        }
        // Added last, so it draws above the list and placeholder.
        loadingView = createLoadingView(LayoutInflater.from(context), container).also {
            container.addView(it)
            // Required here because the outer assignment finishes only after this block returns,
            // and setProgressVisible reads the field.
            loadingView = it
            setProgressVisible(false)
        }

        swipeRefreshLayout = binding.pullToRefresh.apply {
            setOnRefreshListener(this@RecyclerNavigationFragment)
        }
        composeView = binding.composeView

        // Only stored here; it is applied later by restoreScrollState.
        savedScrollState = savedInstanceState?.getParcelable(BUNDLE_KEY_SCROLLSTATE)
    }

    /** Called from onViewCreated to create the adapter of the recyclerView.
     * @see restoreScrollState()
     */
    abstract fun createAdapter(savedInstanceBundle: Bundle?): A

    /** Configure recyclerView after creation.
     * default implementation adds an item decoration
     */
    open fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ListItemDecoration())
    }

    /** Create view that is shown if recyclerView adapter does not contain data
     */
    open fun createNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because onViewCreated adds the returned view to the container
        // itself.
        return NoDataPlaceholderBinding.inflate(inflater, container, false)
            .apply {
                textViewTitle.text =
                    translationsRepository.getString("placeholder.nodata.title")
                textViewMessage.text =
                    translationsRepository.getString("placeholder.nodata.description")
            }
            .root
    }

    /** Create view with progress bar that is shown while data is being loaded
     */
    open fun createLoadingView(inflater: LayoutInflater, container: ViewGroup): View {
        return LoadingViewBinding.inflate(inflater, container, false).root
    }

    /**
     * Clearing the references turns later state changes into no-ops, and removing the refresh
     * listener drops the layout's reference to this fragment.
     */
    override fun onDestroyView() {
        recyclerView = null
        spinner = null
        composeView = null
        emptyView = null
        loadingView = null
        swipeRefreshLayout?.setOnRefreshListener(null)
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    /**
     * One-shot: the first call after a restore returns true and clears the pending state, and
     * later calls return false. It still returns true and clears the state if the list is already
     * gone.
     */
    fun restoreScrollState(): Boolean {
        return savedScrollState?.let {
            recyclerView?.layoutManager?.onRestoreInstanceState(it)
            savedScrollState = null
            true
        } ?: false
    }

    fun showDataState() {
        swipeRefreshLayout?.isRefreshing = false
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        setProgressVisible(false)
    }

    fun showEmptyState() {
        swipeRefreshLayout?.isRefreshing = false
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        setProgressVisible(false)
    }

    /**
     * Leaves the list visible and the refresh indicator unchanged, so the progress bar shows over
     * the existing content.
     */
    fun showLoadingState() {
        emptyView?.visibility = View.GONE
        setProgressVisible(true)
    }

    fun setProgressVisible(visible: Boolean) {
        loadingView?.let {
            // Any createLoadingView override must keep a ContentLoadingProgressBar with this id,
            // or the non-null cast throws.
            val pb = it.findViewById<View>(R.id.progressbar) as ContentLoadingProgressBar
            if (visible) pb.show() else pb.hide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when there is no list, so a later restoreScrollState has nothing to apply.
        outState.putParcelable(BUNDLE_KEY_SCROLLSTATE, recyclerView?.layoutManager?.onSaveInstanceState())
    }

    enum class ViewDataState {
        DATA,
        LOADING,
        EMPTY
    }

    companion object {
        private const val BUNDLE_KEY_SCROLLSTATE: String = "recyclerScrollState"
    }
}
