/*
 * Builds the item content lambda for a lazy row of action buttons. Given an index, it reads the
 * button and derives the selected and disabled state from the shared buttons content.
 */
package fortuna.feature.jalvedorHistory.ui.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.jalvedor.ui.Card
import fortuna.feature.jalvedorHistory.domain.BHDetailActionButtonType
import fortuna.feature.jalvedorHistory.presentation.detail.JalvedorDetailContent
import melnotro.jalvedor4.BHDetailActionButton

@OptIn(ExperimentalFoundationApi::class)
@Suppress("FunctionNaming", "LongMethod", "CyclomaticComplexMethod")
internal fun ButtonsItemContent(
    items: List<BHDetailActionButton>,
    itemInlined: JalvedorDetailContent.ButtonsContent,
    itemWidth: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val actionButton = items[index]
    val isInfoShown = actionButton.type == BHDetailActionButtonType.SHARE_ARENA &&
        itemInlined.infoMessage?.isShown == true
    val isErrorCard = actionButton.type == BHDetailActionButtonType.SHARE_ARENA &&
        itemInlined.registrationRequiredMessage?.type == Card.CardType.ErrorType.instance
    ActionButton(
        name = actionButton.title,
        type = actionButton.type,
        itemWidth = itemWidth,
        action = actionButton.action as () -> Unit,
        brand = itemInlined.brand,
        isSelected = isInfoShown,
        isDisabled = isErrorCard,
        modifier = Modifier.animateItemPlacement(),
    )
}
