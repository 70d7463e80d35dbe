/*
 * Draws one row of the advanced combinations lazy list. The content lambda hands each index to
 * itemContent, which looks up the group and shows one of two row types depending on
 * useTwoInputFields. Each branch remembers a click callback keyed on the state and the group, so
 * recompositions reuse the same callback object until one of them changes. The changed bit flags
 * decide whether the body runs or the previous output is kept.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.jalvedor.model.CombinationsGroup
import melnotro.jalvedor.model.CombinationsState

class AdvancedCombinationsItemContent(
    private val items: List<CombinationsGroup>,
    private val useTwoInputFields: Boolean,
    private val jalvedorState: CombinationsState,
    private val dirty: Int,
) {

    /**
     * Adapts the item lambda to itemContent by passing the current composer and zero changed
     * flags, so itemContent works out for itself which inputs changed.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        this@AdvancedCombinationsItemContent.itemContent(this, index, currentComposer, 0)
    }

    @Composable
    fun itemContent(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // When the caller gave no flags for the scope, ask the composer: changed 0 becomes 0x4 if
        // the scope differs from last time, else 0x2.
        if (changed and 0xE == 0) {
            changed =
                changed or if (composer.changed(items)) 0x4 else 0x2
        }
        // The same for the index in bits 0x70; for example, changed 0x2 with an unchanged index
        // becomes 0x12.
        if (changed and 0x70 == 0) {
            changed =
                changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if (changed and 0x2DB != 0x92 || !composer.skipping) {
            // Reached unless the masked flags equal 0x92 while the composer is skipping; for
            // example, 0x12 masked with 0x2DB stays 0x12, so the row is drawn.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)",
                )
            }
            // An index outside items throws here.
            val groups = this.items[index]
            val changed2 = changed and 0xE or (changed and 0x70)
            if (!useTwoInputFields) {
                // Each row type has its own replaceable group, so values remembered for one type
                // are not reused by the other when useTwoInputFields differs.
                composer.startReplaceableGroup(-1084884327)

                composer.startReplaceableGroup(511388516)
                // The callback is rebuilt when the state or the group compares as changed, or on
                // first composition while the slot still holds Composer.Empty; otherwise the
                // stored instance is reused.
                val invalid =
                    composer.changed(
                        jalvedorState,
                    ) or composer.changed(groups)
                var remembered: Any? = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered =
                        AdvancedCombinationsFirstGroupClick(jalvedorState, groups)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                // The cast holds because this slot only ever stores the click object built just
                // above.
                showAdvancedCombinedJalvedorRow(
                    groups,
                    remembered as Function0<Unit>,
                )
                composer.endReplaceableGroup()
            } else {
                // Mirrors the branch above but remembers the callback for the row with two input
                // fields.
                composer.startReplaceableGroup(-1084884209)
                composer.startReplaceableGroup(511388516)
                val invalid =
                    composer.changed(
                        jalvedorState,
                    ) or composer.changed(groups)
                var remembered: Any? = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered =
                        AdvancedCombinationsSecondGroupClick(jalvedorState, groups)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                showMoreAdvancedCombinedJalvedorRow(
                    groups,
                    remembered as Function0<Unit>,
                )
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the content drawn last time is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
