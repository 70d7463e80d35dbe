package melnotro.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.matchdetail.MatchDetailItem

/** Draws the pre-match detail's pages that are views or fragments of the app (statistics, analyses, bet builder). */
interface DetailFragmentProvider {
    /** The names of the fragments the pages host. */
    val pages: List<String?>

    /** Draws [matchDetailItem]; [showStakeSplit] opens the stake split page. */
    @Composable
    fun render(modifier: Modifier, matchDetailItem: MatchDetailItem, showStakeSplit: () -> Unit)
}
