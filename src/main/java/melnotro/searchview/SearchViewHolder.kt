/*
 * Builds the search screen's three child views in code and adds them to the given FrameLayout
 * during construction. It then switches between them: showLoading, showResults and showMessage
 * each hide the other two before showing their own view. Results go straight into the shared
 * adapter, and messages are translation keys resolved through the repository on each call. attach
 * wires a toolbar MenuItem so that collapsing its action view calls the listener set by
 * setOnBackListener.
 */
package melnotro.searchview

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.model.search.SearchResult
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.adapters.BaseSearchAdapter

/**
 * The search screen's content inside [rootView]: the result list, a loading indicator and a
 * message (a translation key: no result, or type more). Exactly one of them shows at a time.
 */
class SearchViewHolder(
    private val rootView: FrameLayout,
    private val adapter: BaseSearchAdapter,
    private val translationsRepository: TranslationsRepository,
) {
    interface ItemClickListener {
        fun onItemSelected(item: Any)
    }

    interface OnBackListener {
        fun onBack()
    }

    /**
     * The list gets a vertical LinearLayoutManager and the constructor's adapter;
     * this@SearchViewHolder is needed because inside apply the bare name adapter means the
     * RecyclerView's own property.
     */
    private val results = RecyclerView(rootView.context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@SearchViewHolder.adapter
    }
    private val loading = ProgressBar(rootView.context).apply { visibility = View.GONE }
    private val message = TextView(rootView.context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private var onBackListener: OnBackListener? = null

    /**
     * Children go in this order, so the loading indicator and the message, added later, are drawn
     * over the list; before any show call the list is visible and the other two are gone.
     */
    init {
        rootView.addView(results, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootView.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rootView.addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnBackListener(listener: OnBackListener) {
        onBackListener = listener
    }

    /** Collapsing the toolbar's search field (its back arrow) leaves the search. */
    fun attach(menuItem: MenuItem) {
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // Returning true lets the collapse go ahead; with no listener set, the field still
            // collapses but nothing else happens.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                onBackListener?.onBack()
                return true
            }
        })
    }

    fun showLoading() {
        message.visibility = View.GONE
        results.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    fun showResults(data: SearchResult<*>) {
        loading.visibility = View.GONE
        message.visibility = View.GONE
        results.visibility = View.VISIBLE
        adapter.submitSearchResult(data)
    }

    fun showMessage(key: String) {
        loading.visibility = View.GONE
        results.visibility = View.GONE
        message.text = translationsRepository.translate(key)
        message.visibility = View.VISIBLE
    }
}
