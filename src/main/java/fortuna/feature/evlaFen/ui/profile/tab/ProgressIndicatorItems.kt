package fortuna.feature.evlaFen.ui.profile.tab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaCircleProgressIndicator

/** The loader at the end of a profile's betslip list while its next page loads. */
@Composable
fun progressIndicatorItem() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        FortunaCircleProgressIndicator(size = 32.dp)
    }
}

/** The loader at the end of a profile's followers or following list while its next page loads. */
@Composable
fun secondProgressIndicatorItem() = progressIndicatorItem()
