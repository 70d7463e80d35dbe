/*
 * Shows the UFC statistics page for one event in a JavaScript-enabled web view. Attaching shows
 * the loading state, asks the view model to load the tournament, and collects its state, loading
 * each new HTML into the web view. The web view's page-finished callback hides the loading state.
 * Detaching cancels the collection and forgets the shown HTML.
 */
package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import fortuna.viewmodel.types.TournamentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The UFC statistics of event [eventId]: the tournament page [viewModel] generates, in a web view. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class MatchesUfcStatisticsView(
    context: Context,
    private val eventId: String,
    private val viewModel: TournamentViewModel
) : FrameLayout(context) {

    private var job: Job? = null
    /**
     * The HTML last loaded, kept so that repeated states with the same page do not reload it.
     */
    private var shownHtml: String? = null

    private val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Ends the loading state that onAttachedToWindow shows, once the page is rendered.
                viewModel.hideLoading()
            }
        }
    }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.showLoading()
        viewModel.loadTournament(eventId)
        // Without a lifecycle owner no collection starts and job stays null.
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.getState().collect { state ->
                val html = (state as TournamentViewModel.State).html
                // Null HTML and HTML equal to the last one are skipped.
                if (html != null && html != shownHtml) {
                    shownHtml = html
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        job = null
        // Cleared so that after reattaching, even the same HTML is loaded again.
        shownHtml = null
        super.onDetachedFromWindow()
    }
}
