/*
 * Builds a fixed set of Compose text styles from a few standalone ones, such as body (14/20 sp),
 * body1 (16/22 sp) and smallParagraph (12/16 sp); many of the rest are copies of these with only
 * the font weight changed, or the very same instance under another name. AppTheme creates one
 * instance and remembers it for every composition below it.
 */
package fortuna.core.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles the app's composables read through AppTheme.typography / FortunaTheme.typography. */
@Immutable
class AppTypography {
    /**
     * body2 has the same values as body but is a separate instance.
     */
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)
    val body2: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
    /**
     * Copies must come after the base they copy, because Kotlin initialises properties in
     * declaration order; moving body below this line would leave it null here.
     */
    val bodyBold: TextStyle = body.copy(fontWeight = FontWeight.Bold)
    val bodyMedium: TextStyle = body.copy(fontWeight = FontWeight.Medium)
    /**
     * The same TextStyle instance as body1, not a copy.
     */
    val bodyLarge: TextStyle = body1
    val bodyHeading: TextStyle = body1.copy(fontWeight = FontWeight.Bold)
    val regular: TextStyle = body
    val primaryParagraph: TextStyle = body
    val smallParagraph: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal)
    val caption: TextStyle = smallParagraph
    val label: TextStyle = smallParagraph.copy(fontWeight = FontWeight.Medium)
    val smallLabel: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium)
    val tab: TextStyle = body.copy(fontWeight = FontWeight.Medium)
    val subtitle: TextStyle = body.copy(fontWeight = FontWeight.Medium)
    val subtitle1: TextStyle = body1.copy(fontWeight = FontWeight.Medium)
    val mediumHeader: TextStyle = body1.copy(fontWeight = FontWeight.SemiBold)
    val title: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold)
    val h6: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Medium)
    val headline: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    val headline3: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
    val bannerText: TextStyle = body1.copy(fontWeight = FontWeight.Bold)
}
