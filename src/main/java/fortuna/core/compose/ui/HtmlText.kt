package fortuna.core.compose.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * Text whose content is HTML: the markup (bold, italics, links, line breaks) is rendered as styled
 * text in the given style and colour.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    style: TextStyle,
    color: Color,
) {
    val text = remember(html) { AnnotatedString.fromHtml(html) }
    Text(text = text, modifier = modifier, style = style, color = color)
}
