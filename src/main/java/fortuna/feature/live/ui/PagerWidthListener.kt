/*
 * Forwards a measured size to setPagerWidth as its width in pixels, dropping the height; it serves
 * as the pager's onSizeChanged callback.
 */
package fortuna.feature.live.ui

import androidx.compose.ui.unit.IntSize

internal class PagerWidthListener(
    private val setPagerWidth: (Int) -> Unit,
) : (IntSize) -> Unit {
    public override fun invoke(value: IntSize) {
        setPagerWidth.invoke(value.width)
    }
}
