/*
 * Shows a StringWithAnnotations as clickable text and sends each tap back to it. Style and layout
 * arguments pass straight to ClickableText, and toAnnotatedString rebuilds the text on each
 * composition.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import melnotro.ui.StringWithAnnotations

@Composable
fun TextWithAnnotations(
    value: StringWithAnnotations,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // onClick gets the character offset under the tap, and value.handleClick decides what that
    // offset does.
    ClickableText(
        text = value.toAnnotatedString(),
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { index ->
            value.handleClick(index)
        }
    )
}

/**
 * The lists are kept in argument order, and calling with none gives an empty list.
 */
fun stringWithAnnotations(text: String, vararg annotations: List<*>): StringWithAnnotations =
    StringWithAnnotations(text, annotations.toList())

// Wraps the string in square brackets
fun String.bracketed(): String = "[" + this + "]"
