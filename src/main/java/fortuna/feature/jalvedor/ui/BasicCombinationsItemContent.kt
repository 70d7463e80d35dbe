/*
 * Draws one cell of the basic combinations grid. The content lambda hands each index to
 * itemContent, which reads the group and shows a checkbox with its text, its active-count badge
 * and its enabled and limit flags. The click callback is remembered against the state and the
 * group, so recompositions reuse it. Change flags decide whether the cell is redrawn or skipped.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.jalvedor.model.CombinationsGroup
import melnotro.jalvedor.model.CombinationsState

class BasicCombinationsItemContent(
    private val items: List<CombinationsGroup>,
    private val jalvedorState: CombinationsState,
    private val dirty: Int,
) {

    /**
     * Passes zero changed flags, so itemContent asks the composer itself whether the scope and the
     * index changed.
     */
    val content: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        this@BasicCombinationsItemContent.itemContent(this, index, currentComposer, 0)
    }

    @Composable
    fun itemContent(
        items: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Fills in the scope flags when the caller passed none: 0x4 if the composer sees the scope
        // changed, else 0x2.
        if (changed and 0xE == 0) {
            changed =
                changed or if (composer.changed(items)) 0x4 else 0x2
        }
        // Likewise for the index in bits 0x70, adding 0x20 when it changed and 0x10 when it did
        // not.
        if (changed and 0x70 == 0) {
            changed =
                changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if (changed and 0x2DB != 0x92 || !composer.skipping) {
            // Trace events bracket the body only while a trace is being recorded; the end call
            // below pairs with this start.
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:454)",
                )
            }
            // An index outside items throws here.
            val groups = this.items[index]
            val title = groups.primaryText
            // The badge shows the active count as a decimal string; for example, 3 becomes "3".
            val badgeText = groups.activeCombinationCount.toString()
            // True once the state holds 10 or more groups, or for any group whose isGroupType is
            // set; for example, 9 groups and a plain group give false.
            val isLimitReached =
                jalvedorState.groups.size >= 10 || groups.isGroupType
            val isEnabled = groups.isEnabled
            composer.startReplaceableGroup(511388516)
            // Rebuild the callback when the state or the group changed, or while the slot still
            // holds Composer.Empty on first composition.
            val invalid =
                composer.changed(
                    jalvedorState,
                ) or composer.changed(groups)
            var remembered: Any? = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered =
                    BasicCombinationsGroupClick(jalvedorState, groups)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            // Arguments are positional: null first, then the enabled flag, the limit flag, the
            // title, the badge and the remembered callback.
            showCombinationCheckbox(
                null,
                isEnabled,
                isLimitReached,
                title,
                badgeText,
                remembered as Function0<Unit>,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the cell drawn last time is kept.
            composer.skipToGroupEnd()
        }
    }
}
