package fortuna.core.jalvedor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.jalvedor.data.FinancialSummary
import melnotro.theme.AppTheme

/**
 * The financial rows of a jalvedor (odds, stake, tax, winnings ...): the description on the left
 * and the formatted value on the right, in the summary's order. Contrast values are shown bold.
 */
@Composable
fun JalvedorFinancialSummary(
    summary: FinancialSummary,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        summary.rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = row.description,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )
                Text(
                    text = row.value,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    fontWeight = if (row.isValueContrast) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
