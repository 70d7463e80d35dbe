/*
 * Builds the TextView used for forum item bodies from a Compose TextStyle and color. It copies
 * over the font size, extra line spacing, gravity, text color and a Roboto font, and it attaches a
 * LinkTouchListener so that clickable spans react to taps.
 */
package fortuna.feature.forum.ui

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.res.ResourcesCompat
import fortuna.core.compose.ui.dpToPx
import melnotro.design.R

internal class ForumItemBodyTextViewFactory(
    private val textStyle: TextStyle,
    private val color: Color,
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        // Extra line spacing derived from the style's line height
        val lineExtra = dpToPx(
            (
                textStyle.lineHeight.value -
                    textStyle.fontSize.value +
                    3f
                ).coerceAtLeast(0f).toInt(),
            context,
        )
        val textView =
            TextView(
                context,
            ).apply {
                // The single-argument setTextSize treats the number as sp.
                setTextSize(textStyle.fontSize.value)
                // With a line height of 20 and a font size of 14, the extra is 20 - 14 + 3 = 9. It
                // is converted by dpToPx and added to each line with a multiplier of 1, and a
                // negative difference is clamped to 0 first.
                setLineSpacing(lineExtra, 1f)
                setTextColor(color.toArgb())
                // Only Center and End get their own gravity; Start, Left, Right, Justify and an
                // unset alignment all fall back to START.
                gravity =
                    when (textStyle.textAlign) {
                        TextAlign.Center -> Gravity.CENTER
                        TextAlign.End -> Gravity.END
                        else -> Gravity.START
                    }
                val fontFamily =
                    ResourcesCompat.getFont(
                        context,
                        if (textStyle.fontWeight == FontWeight.Bold) {
                            R.font.roboto_bold
                        } else {
                            R.font.roboto_medium
                        },
                    )
                typeface = fontFamily
                setOnTouchListener(LinkTouchListener(this))
            }
        return textView
    }
}
