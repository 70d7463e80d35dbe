/*
 * Shows a fight's statistics as HTML in a web view. onViewCreated switches on the loading state,
 * asks the view model to load the fight by event and competition id, and collects the state,
 * loading each new HTML into the web view. The web view client switches the loading state off when
 * a page finishes. shownHtml stops the same HTML from being reloaded when the state is emitted
 * again.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fortuna.viewmodel.types.MatchViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The UFC fight statistics page of a pre-match detail: the statistics page of the fight that [MatchViewModel]
 * generates for the fight's event and fight id (its arguments), in a web view; the view model's loading flag drops
 * once the page has loaded.
 */
class UfcMatchStatisticsFragment : Fragment() {
    private val viewModel: MatchViewModel by viewModel()
    /**
     * Holds the HTML currently in the web view. It is cleared for each new view so that the first
     * emission loads into the new WebView.
     */
    private var shownHtml: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Runs on every finished page load, including each new HTML loaded below.
                    viewModel.hideLoading()
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        shownHtml = null
        viewModel.showLoading()
        // A missing eventId becomes an empty string, while competitionId stays nullable.
        viewModel.loadMatch(requireArguments().getString("eventId").orEmpty(), requireArguments().getString("competitionId"))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getState().collect { state ->
                val html = (state as MatchViewModel.State).html
                if (html != null && html != shownHtml) {
                    shownHtml = html
                    // With a null base URL the page gets about:blank as its base, so relative
                    // links in it do not resolve to a server.
                    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            }
        }
    }

    companion object {
        fun newInstance(eventId: String, competitionId: String?) = UfcMatchStatisticsFragment().apply {
            arguments = bundleOf("eventId" to eventId, "competitionId" to competitionId)
        }
    }
}
