/*
 * Implements BHDetailsScreen by turning each screen call into one analytics event and nothing
 * else; no state is kept between calls.
 */
package melnotro.jalvedor4

import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.feature.jalvedorHistory.domain.BHDetailDialogOrigin
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin

/**
 * The bet history's analytics controller (the view models' analyticsController): each screen event
 * of a ticket's detail or early cash-out is logged as an analytics event with its values.
 */
class BHDetailsAnalytics : BHDetailsScreen {
    /**
     * Prefixes the name with bet_history_ and packs the pairs into a Bundle through bundleOf;
     * goBack, for example, logs bet_history_back with an empty Bundle.
     */
    private fun log(event: String, vararg values: Pair<String, Any?>) =
        Analytics.logEvent("bet_history_$event", bundleOf(*values))

    /**
     * imageResId is not put in the event, and isFixedSelected goes under the key fixed.
     */
    override fun bHDetailsScreenRendered(ticketId: String?, caption: String?, title: String?, isFixedSelected: Boolean, imageResId: Int?) =
        log("rendered", "ticket_id" to ticketId, "caption" to caption, "title" to title, "fixed" to isFixedSelected)

    override fun goBack() = log("back")
    override fun hideLoading() = log("loading_hidden")
    override fun retry() = log("retry")
    override fun setActionsEnabled(enabled: Boolean) = log("actions", "enabled" to enabled)
    override fun setProgressVisible(visible: Boolean) = log("progress", "visible" to visible)
    override fun showCopiedConfirmation(ticketId: String?, title: String?) = log("copied", "ticket_id" to ticketId, "title" to title)
    override fun showDetail(detailUiState: BHDetailWithScoreboard?) = log("detail")
    /**
     * The origin is logged as its toString text, or as null when absent.
     */
    override fun showDialog(origin: BHDetailDialogOrigin?) = log("dialog", "origin" to origin?.toString())
    override fun showEmptyState() = log("empty")
    override fun showError() = log("error")
    /**
     * Only the number of legs is logged; a null list logs the count as null.
     */
    override fun showLegs(legs: MutableList<Any?>?) = log("legs", "count" to legs?.size)
    override fun showLoading() = log("loading")
    /**
     * The title goes under ticket_id and hasActionBtn under success, so these keys do not follow
     * the parameter names.
     */
    override fun showMessage(title: String?, message: String?, hasActionBtn: Boolean) =
        log("message", "ticket_id" to title, "message" to message, "success" to hasActionBtn)
    override fun showTicketBreakdown(isEcButtonShown: Boolean, origin: BHDetailTicketBreakdownOrigin?) =
        log("breakdown", "ec_button" to isEcButtonShown, "origin" to origin?.toString())
}
