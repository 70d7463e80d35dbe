/*
 * Handles a sub-header page choice by first storing the page in shared mutable state, then telling
 * the scoreboard holder which view to select by a fixed string key.
 */
package fortuna.feature.live.ui

import androidx.compose.runtime.MutableState
import melnotro.live.PageState as SubHeaderPage
import melnotro.provider.ScoreboardHolder
import melnotro.provider.select

internal class SubHeaderPageSelected(
    private val subHeaderPage: MutableState<SubHeaderPage>,
    private val scoreboardHolder: ScoreboardHolder,
) : (SubHeaderPage) -> Unit {
    public override fun invoke(page: SubHeaderPage) {
        subHeaderPage.value = page
        // Five page types map to keys; any other page type only updates the stored page and
        // selects nothing on the holder.
        if (page is SubHeaderPage.Scoreboard) {
            scoreboardHolder.select("SCOREBOARD")
        } else if (page is SubHeaderPage.Appendix) {
            scoreboardHolder.select("APPENDIX")
        } else if (page is SubHeaderPage.MatchTracker) {
            scoreboardHolder.select("MATCH_TRACKER")
        } else if (page is SubHeaderPage.Stream) {
            scoreboardHolder.select("STREAM")
        } else if (page is SubHeaderPage.AudioStream) {
            scoreboardHolder.select("AUDIO_STREAM")
        }
    }
}
