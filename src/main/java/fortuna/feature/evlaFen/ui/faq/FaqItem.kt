/*
 * Renders one FAQ row. The caller owns the expansion state: it passes expanded in and receives
 * taps through onClick.
 */
package fortuna.feature.evlaFen.ui.faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import fortuna.core.compose.theme.AppTheme
import melnotro.search.model.Faq

/** One FAQ entry of the ticket arena: the question, and its answer while expanded; a tap toggles. */
@Composable
fun FaqItem(faq: Faq, onClick: () -> Unit, expanded: Boolean) {
    // The whole column, question and answer included, is the tap target. The padding comes after
    // clickable, so the padded area responds to taps as well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(
            text = faq.question,
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
            color = AppTheme.colors.textPrimary,
        )
        if (expanded) {
            val answer = faq.answer
            Text(
                text = if (answer.isHtml) {
                    HtmlCompat.fromHtml(answer.answer, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                } else {
                    answer.answer
                },
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
