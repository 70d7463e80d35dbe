/*
 * Lays out a scrolling column of four text views (title, author, date, text) and refills them each
 * time the match detail view model's odds live data delivers an analysis, for as long as the
 * lifecycle owner is active.
 */
package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cz.pelvalin.fortuna.utils.TimeFormatter
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import melnotro.detail.DetailViewModelProvider

/**
 * The analyses page of a pre-match detail (the event [eventId]): the match's analysis that the detail's
 * MatchDetailViewModel loads (`oddsLiveData`, the `prematch/leagues/competition/analyses/<matchId>` read of a match
 * whose detail says it has one): its title, author, the match's date and time, and its text.
 */
@SuppressLint("ViewConstructor")
class MarketsAnalyticsView(
    context: Context,
    eventId: String,
    oddsViewModel: OddsViewModel,
    lifecycleOwner: LifecycleOwner,
    detailViewModelProvider: DetailViewModelProvider,
    showStakeSplit: () -> Unit,
) : FrameLayout(context) {

    private val title = TextView(context).apply { textSize = 18f }
    private val author = TextView(context)
    private val date = TextView(context)
    /**
     * The top padding separates the body from the date line; it reads the padding getter, which
     * needs only the view's resources.
     */
    private val text = TextView(context).apply { setPadding(0, padding, 0, 0) }

    init {
        addView(ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                listOf(title, author, date, text).forEach(::addView)
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // With no match detail view model nothing is observed and the page stays empty; a null or
        // failed result keeps the texts already shown.
        detailViewModelProvider.getMatchDetailViewModel()?.oddsLiveData?.observe(lifecycleOwner) { result ->
            val analysis = result?.valueOrNull ?: return@observe
            title.text = analysis.title
            author.text = analysis.author
            // When eventDate is null both formats give null, so the line is empty.
            date.text = listOfNotNull(
                TimeFormatter.format("d.M.yyyy", analysis.eventDate),
                TimeFormatter.format("HH:mm", analysis.eventDate),
            ).joinToString(" ")
            text.text = Html.fromHtml(analysis.text.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        }
    }

    /**
     * 16 dp in pixels, recomputed on each read: density 2.0 gives 32.
     */
    private val padding get() = (16 * resources.displayMetrics.density).toInt()
}
