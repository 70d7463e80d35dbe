/*
 * Renders a ticket detail screen with Jetpack Compose, plus separate error and empty screens.
 * BHDContainerData walks the state's item list in order and hands each JalvedorDetailContent
 * variant to its own composable, all inside one scrolling column, so the order of sections on
 * screen is the order of the list. Expandable sections keep their own remembered expanded flag.
 * Each toggle is reported through the item's onClick together with a BHDetailTicketBreakdownOrigin
 * value, so the caller can tell which kind of section was opened or closed.
 */
package fortuna.feature.betslipHistory.ui.detail

import android.graphics.Bitmap
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.brand.model.Brand
import fortuna.feature.jalvedorHistory.domain.BHDetailTicketBreakdownOrigin
import fortuna.feature.jalvedorHistory.presentation.detail.JalvedorDetailContent
import fortuna.feature.jalvedorHistory.presentation.detail.JalvedorDetailState
import melnotro.jalvedor4.BHDetailBonus
import melnotro.jalvedor4.BHDetailGroup
import melnotro.jalvedor4.BHDetailLeg
import app.jalvedor.detail.JalvedorDetailColors
import melnotro.bonus.BonusFlowMapper
import melnotro.resources.R
import melnotro.theme.FortunaTheme
import kotlinx.collections.immutable.ImmutableList
import fortuna.core.jalvedor.ui.JalvedorFinancialSummary
import fortuna.core.jalvedor.ui.InfoCard
import fortuna.core.compose.ui.FortunaDivider
import fortuna.core.compose.ui.button.StateButtonDisabled
import fortuna.core.compose.ui.button.StateButtonEnabled
import fortuna.core.user.profile.ui.HotUserIcon
import fortuna.feature.betslipHistory.ui.common.BHErrorState
import fortuna.feature.jalvedorHistory.ui.detail.ActionButton
import fortuna.feature.jalvedorHistory.ui.detail.BHDDetailEvlaFenInfo
import fortuna.feature.jalvedorHistory.ui.detail.BHDetailCombinationBreakdown
import fortuna.feature.jalvedorHistory.ui.detail.BHDetailLegItem
import fortuna.feature.jalvedorHistory.ui.detail.BHDetailSelectedCombinations
import melnotro.jalvedor4.BHDetailActionButton
import melnotro.jalvedor4.BHDetailPair
import melnotro.jalvedor4.BHDetailPotentialWinning
import melnotro.jalvedor4.BHDetailPotentialWinningCombination

@Composable
fun BHDContainerData(state: JalvedorDetailState.DataState) {
    // Remembered so the scroll position survives recomposition, for example when a section
    // expands.
    val scrollState = rememberScrollState()
    // A plain Column with verticalScroll is not lazy: every section is composed at once. The outer
    // animateContentSize animates the total height as sections expand and collapse.
    Column(
        modifier = Modifier
            .background(FortunaTheme.colors.surface)
            .verticalScroll(scrollState)
            .animateContentSize(),
    ) {
        // Each section also gets its own animateContentSize modifier, so a single section's height
        // change animates locally as well as in the outer column.
        state.items.forEach {
            // Content variants not listed here fall through to the empty else branch and render
            // nothing.
            when (it) {
                is JalvedorDetailContent.HeaderContent -> Header(it, Modifier.animateContentSize())
                is JalvedorDetailContent.BonusesContent -> Bonuses(it, modifier = Modifier.animateContentSize())
                is JalvedorDetailContent.TicketInfoContent -> TicketInfo(it, modifier = Modifier.animateContentSize())
                is JalvedorDetailContent.FinancialsContent -> Financials(it, modifier = Modifier.animateContentSize())
                is JalvedorDetailContent.ButtonsContent -> Buttons(it, Modifier.animateContentSize())
                is JalvedorDetailContent.EarlyCashoutContent -> EarlyCashout(it, Modifier.animateContentSize())
                is JalvedorDetailContent.LegContent -> Leg(it, modifier = Modifier.animateContentSize())
                is JalvedorDetailContent.SystemTicketBreakdownContent -> SystemTicketBrakedown(
                    it,
                    modifier = Modifier.animateContentSize(),
                )

                is JalvedorDetailContent.PotentialWinningContent -> PotentialWinning(it, modifier = Modifier.animateContentSize())
                is JalvedorDetailContent.PotentialWinningCombinationContent -> PotentialWinningCombination(
                    it,
                    modifier = Modifier.animateContentSize(),
                )

                else -> {}
            }
        }
    }
}

@Composable
fun Header(item: JalvedorDetailContent.HeaderContent, modifier: Modifier = Modifier) {
    // Stacks up to three rows. The inspirations row and the prepared-ticket row emit nothing when
    // their text is missing, so the header can be a single status row.
    Column(modifier.animateContentSize()) {
        HeaderTicketStatus(item)
        HeaderInspirations(item)
        PreparedTicketInfo(item)
    }
}

@Composable
fun HeaderTicketStatus(item: JalvedorDetailContent.HeaderContent) {
    // The status row has a fixed 40dp height. Both badge layouts below have to fit inside it.
    Row(Modifier.height(40.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.ic_ticket_status), contentDescription = null, modifier = Modifier.padding(start = 16.dp), tint = Color.Unspecified)
        // The weighted inner row takes all the width left over, which pushes the status badge to
        // the right edge.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // Only the username text is clickable here. The inspirations row below calls the same
            // onHeaderClicked handler.
            Text(text = item.username, modifier = Modifier.padding(start = 10.dp).clickable { item.onHeaderClicked() }, color = FortunaTheme.colors.textPrimary, fontWeight = FontWeight.Medium)
            if (item.isHotUser) HotUserIcon()
        }
        // Background and text colours come from the ticket status, and both badge layouts use the
        // same pair.
        val colors = JalvedorDetailColors.mapToColors(item.status)
        // Without a subtitle, the badge is one bold line with 12dp vertical padding. With a
        // subtitle it becomes two centred lines with only 6dp padding, so both lines fit in the
        // 40dp row.
        if (item.resultSubtitle == null) {
            Text(
                text = item.resultValue,
                modifier = Modifier.background(colors.backgroundColor).padding(horizontal = 16.dp, vertical = 12.dp),
                color = colors.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            Column(
                modifier = Modifier.background(colors.backgroundColor).padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = item.resultValue, color = colors.textColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text(text = item.resultSubtitle, color = colors.textColor, fontSize = 10.sp, fontWeight = FontWeight.Normal)
            }
        }
    }
}

@Composable
fun HeaderInspirations(item: JalvedorDetailContent.HeaderContent) {
    // The divider and the row appear only when the inspirations text is non-null and non-empty, so
    // the screen never shows a divider with nothing under it.
    if (!item.evlaFenInspirations.isNullOrEmpty()) {
        FortunaDivider()
        // Here the whole row is clickable, not just the text.
        Row(
            Modifier.height(40.dp).clickable { item.onHeaderClicked() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The CZ brand gets its own drawable, and every other brand uses the default arena
            // icon.
            Icon(
                painter = painterResource(if (item.brand == Brand.CZ) R.drawable.ic_ticket_arena_cz else R.drawable.ic_ticket_arena),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp),
                tint = FortunaTheme.colors.textSecondary,
            )
            Text(
                text = item.evlaFenInspirations,
                modifier = Modifier.padding(start = 10.dp),
                color = FortunaTheme.colors.textSecondary,
            )
        }
    }
}

@Composable
fun PreparedTicketInfo(item: JalvedorDetailContent.HeaderContent) {
    // Both the info label and the code must be non-empty. If either is missing, the whole row is
    // hidden, divider included.
    if (!item.preparedTicketInfo.isNullOrEmpty()) {
        if (!item.preparedTicketCode.isNullOrEmpty()) {
            FortunaDivider()
            Row(
                Modifier.height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = item.preparedTicketInfo,
                    modifier = Modifier.padding(start = 16.dp),
                    color = FortunaTheme.colors.textSecondary,
                )
                Text(
                    text = item.preparedTicketCode,
                    modifier = Modifier.padding(start = 4.dp),
                    color = FortunaTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

@Composable
fun Leg(
    item: JalvedorDetailContent.LegContent,
    modifier: Modifier = Modifier,
) {
    // Groups take precedence. When groups is non-null and non-empty, legs is ignored. Otherwise
    // the legs render flat, and nothing renders if legs is also null.
    if (item.groups.isNullOrEmpty()) {
        LegItems(
            item.legs as ImmutableList<BHDetailLeg>?,
            modifier,
        )
    } else {
        Groups(
            item.groups as ImmutableList<BHDetailGroup>?,
            modifier,
        )
    }
}

@Composable
fun LegItems(
    legs: ImmutableList<BHDetailLeg>?,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on every leg's own column, so each leg animates its size on its
    // own. The 1dp bottom padding leaves a thin gap between consecutive legs.
    legs?.forEach {
        Column(
            modifier = modifier.padding(bottom = 1.dp).fillMaxWidth(),
        ) {
            BHDetailLegItem(it)
        }
    }
}

@Composable
fun Groups(
    groups: ImmutableList<BHDetailGroup>?,
    modifier: Modifier = Modifier,
) {
    Column {
        // Each group draws its header and then its legs. Dividers go only between legs of the same
        // group (index > 0), so the first leg sits directly under the header.
        groups?.forEach { group ->
            GroupLegHeader(group)
            (group.legs as ImmutableList<BHDetailLeg>?)?.forEachIndexed { index, leg ->
                if (index > 0) {
                    FortunaDivider()
                }
                // In the grouped layout, the modifier goes to each leg item, while the surrounding
                // Column gets none.
                BHDetailLegItem(leg, modifier)
            }
        }
    }
}

@Composable
private fun GroupLegHeader(state: BHDetailGroup) {
    Column {
        // The group name and selection sit on the left. The weighted spacer pushes oddsPlaced to
        // the right edge.
        Row(
            Modifier
                .background(FortunaTheme.colors.backgroundSecondary)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
        ) {
            Text(
                text = state.groupName,
                style = FortunaTheme.typography.caption.copy(
                    color = FortunaTheme.colors.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = state.selection,
                style = FortunaTheme.typography.caption.copy(color = FortunaTheme.colors.textPrimary, fontSize = 13.sp),
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = state.oddsPlaced,
                style = FortunaTheme.typography.caption.copy(color = FortunaTheme.colors.textPrimary, fontSize = 13.sp),
            )
        }
    }
}

@Composable
fun SystemTicketBrakedown(
    item: JalvedorDetailContent.SystemTicketBreakdownContent,
    isExpanded: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Starts from isExpanded, which defaults to false and is never passed by BHDContainerData, so
    // this section opens collapsed. Because remember has no key, a later change to isExpanded does
    // not reset the flag.
    var expanded by remember { mutableStateOf(isExpanded) }
    FortunaDivider()
    Column(modifier.background(FortunaTheme.colors.surface).animateContentSize()) {
        BHDetailRowHeader(title = item.title, expanded) {
            // The flag flips before onClick runs, so the callback receives the new state. Tapping
            // a collapsed section calls onClick(true, COMBINATIONS).
            expanded = !expanded
            item.onClick(expanded, BHDetailTicketBreakdownOrigin.COMBINATIONS)
        }
        // Rows are built only while expanded. The first row is flagged with index == 0, and only
        // the last gets 10dp of bottom spacing: with three combinations, index 2 gets 10dp. A
        // single combination is both first and last.
        if (expanded) {
            (item.combinations as ImmutableList<BHDetailPair>).forEachIndexed { index, combination ->
                BHDetailSelectedCombinations(
                    combination.label,
                    combination.value,
                    index == 0,
                    if (index == item.combinations.lastIndex) 10.dp else 0.dp,
                )
            }
        }
    }
}

/**
 * Follows the same toggle pattern as the system breakdown, but reports the POTENTIAL_WIN_ERRORS
 * origin.
 */
@Composable
fun PotentialWinning(item: JalvedorDetailContent.PotentialWinningContent, isExpanded: Boolean = false, modifier: Modifier = Modifier) {
    var expanded by remember { mutableStateOf(isExpanded) }
    FortunaDivider()
    Column(modifier.background(FortunaTheme.colors.surface).animateContentSize()) {
        BHDetailRowHeader(title = item.title, expanded) {
            expanded = !expanded
            item.onClick(expanded, BHDetailTicketBreakdownOrigin.POTENTIAL_WIN_ERRORS)
        }
        // Only the final winning row gets the 10dp bottom spacing, which closes the expanded
        // block.
        if (expanded) {
            (item.winningCombinations as ImmutableList<BHDetailPotentialWinning>).forEachIndexed { index, winning ->
                BHDetailWinningBreakdown(winning, if (index == item.winningCombinations.lastIndex) 10.dp else 0.dp)
            }
        }
    }
}

@Composable
fun PotentialWinningCombination(
    item: JalvedorDetailContent.PotentialWinningCombinationContent,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
) {
    // Local expanded flag, started from isExpanded (false by default). This section reports the
    // COMBINATIONS origin, the same as the system breakdown, so the origin alone does not tell the
    // two apart.
    var expanded by remember { mutableStateOf(isExpanded) }
    FortunaDivider()
    Column(modifier.background(FortunaTheme.colors.surface).animateContentSize()) {
        BHDetailRowHeader(title = item.title, expanded) {
            expanded = !expanded
            item.onClick(expanded, BHDetailTicketBreakdownOrigin.COMBINATIONS)
        }
        if (expanded) {
            (item.combinations as ImmutableList<BHDetailPotentialWinningCombination>).forEachIndexed { index, combination ->
                BHDetailCombinationBreakdown(combination, if (index == item.combinations.lastIndex) 10.dp else 0.dp)
            }
        }
    }
}

@Composable
fun Financials(item: JalvedorDetailContent.FinancialsContent, modifier: Modifier = Modifier) {
    // When summary is null this section renders nothing, not even a divider.
    item.summary?.let {
        JalvedorFinancialSummary(summary = it, modifier)
    }
}

@Composable
fun Buttons(
    item: JalvedorDetailContent.ButtonsContent,
    modifier: Modifier = Modifier,
) {
    FortunaDivider()
    Column(modifier.animateContentSize()) {
        // The registration info card is always composed. The info message below is added only when
        // present.
        InfoCard(item.registrationRequiredMessage)
        item.infoMessage?.let {
            BHDDetailEvlaFenInfo(Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp), item.brand, it)
        }
        // A plain Int, not Dp, passed straight to ActionButton as the width of every button.
        val itemWidth = 78
        // Buttons are centred in one horizontal row. The 100dp bottom padding leaves empty space
        // at the end of the scrolling screen.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(
                bottom = 100.dp,
            ),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Keys are list positions, so button identity follows position: if buttons are
            // reordered, any state keyed to a slot stays with that slot. Every button is drawn
            // enabled.
            itemsIndexed(item.buttons as ImmutableList<BHDetailActionButton>, key = { index, _ -> index }) { _, button ->
                ActionButton(button.title, button.type, itemWidth, button.action as () -> Unit, item.brand, isDisabled = false)
            }
        }
    }
}

// region Ticket info
@Composable
fun TicketInfo(item: JalvedorDetailContent.TicketInfoContent, isExpanded: Boolean = false, modifier: Modifier = Modifier) {
    // Same toggle pattern as the other expandable sections, reported with the INFO origin.
    var expanded by remember { mutableStateOf(isExpanded) }
    FortunaDivider()
    Column(modifier.background(FortunaTheme.colors.surface).animateContentSize()) {
        BHDetailRowHeader(title = item.title, expanded) {
            expanded = !expanded
            item.onClick(expanded, BHDetailTicketBreakdownOrigin.INFO)
        }
        // Info rows and barcode exist only while expanded. The last info row gets the 10dp bottom
        // spacing, and the barcode, when non-null, follows after it.
        if (expanded) {
            (item.infoList as ImmutableList<BHDetailPair>).forEachIndexed { index, infoItem ->
                TicketInfoItem(infoItem.label, infoItem.value, lastItemPadding = if (index == item.infoList.lastIndex) 10.dp else 0.dp)
            }
            // The barcode is drawn only when the content carries a bitmap.
            item.barcode?.let {
                Barcode(it)
            }
        }
    }
}

@Composable
fun TicketInfoItem(label: String, value: String, lastItemPadding: Dp = 0.dp) {
    Row(
        Modifier.fillMaxWidth().background(FortunaTheme.colors.surfaceContainer),
    ) {
        // The label takes the weighted width, which pushes the value to the right. lastItemPadding
        // is applied only to the label's bottom, and the row grows to fit it, so the extra space
        // appears under the whole row.
        Text(modifier = Modifier.weight(1f).padding(start = 16.dp, top = 10.dp, bottom = lastItemPadding), text = label, color = FortunaTheme.colors.textSecondary)
        Text(modifier = Modifier.padding(top = 10.dp, end = 16.dp), text = value, color = FortunaTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun Barcode(barcode: Bitmap) {
    // The outer Box paints the same surfaceContainer colour as the info rows, so the card sits on
    // a continuous background beneath them.
    Box(Modifier.background(FortunaTheme.colors.surfaceContainer)) {
        // A rounded card 80dp high, inset 16dp on all sides, holds the barcode.
        Card(
            modifier = Modifier.padding(16.dp).height(80.dp).fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = FortunaTheme.colors.cardBackground),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Bitmap is converted to an ImageBitmap each composition and centred in the
                // card.
                Image(bitmap = barcode.asImageBitmap(), contentDescription = "Barcode")
            }
        }
    }
}
// endregion

// region Buttons
@Composable
fun EarlyCashout(item: JalvedorDetailContent.EarlyCashoutContent, modifier: Modifier = Modifier) {
    // Both button states share one modifier: the caller's modifier plus 30dp top and 16dp side
    // padding.
    val paddingModifier = modifier.padding(top = 30.dp, start = 16.dp, end = 16.dp)
    // The enabled button gets the click handler. The disabled one gets the error text instead and
    // no handler.
    if (item.isEnabled) {
        StateButtonEnabled(
            paddingModifier,
            item.label,
            item.onClick as () -> Unit,
        )
    } else {
        StateButtonDisabled(
            paddingModifier,
            item.label,
            item.error,
        )
    }
}
// endregion

// region Bonuses
@Composable
fun Bonuses(item: JalvedorDetailContent.BonusesContent, isExpanded: Boolean = false, modifier: Modifier = Modifier) {
    // The whole bonuses section, divider included, is hidden when count is null. Otherwise count
    // is shown in the badge.
    if (item.count != null) {
        var expanded by remember { mutableStateOf(isExpanded) }
        FortunaDivider()
        Column(modifier.background(FortunaTheme.colors.surface).animateContentSize()) {
            // Unlike the other expandable sections, this one builds its own 48dp header, and the
            // whole row toggles expansion and reports the BONUSES origin.
            Row(Modifier.height(48.dp).clickable {
                expanded = !expanded
                item.onClick(expanded, BHDetailTicketBreakdownOrigin.BONUSES)
            }, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f).padding(start = 16.dp),
                    text = item.title,
                    color = FortunaTheme.colors.textPrimary,
                    fontWeight = FontWeight.Medium,
                )
                Badge(
                    modifier = Modifier.padding(end = 16.dp),
                    containerColor = FortunaTheme.colors.badgeBackground,
                ) {
                    Text(text = item.count.toString(), color = FortunaTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
                }
                // The dropdown icon follows the badge and reflects the current expanded state.
                BHDetailDropdownIcon(expanded)
            }
            // Bonus rows appear only while expanded, and nothing renders if bonusList is null.
            if (expanded) {
                (item.bonusList as ImmutableList<BHDetailBonus>?)?.forEachIndexed { index, bonus ->
                    BonusItem(bonus, item.brand)
                    // Dividers go only between bonuses: with three bonuses, dividers follow
                    // indices 0 and 1 but not 2.
                    if (index < (item.bonusList as ImmutableList<*>).size - 1) FortunaDivider()
                }
            }
        }
    }
}

@Composable
fun BonusItem(bonus: BHDetailBonus, brand: Brand) {
    Row(
        modifier = Modifier.height(56.dp).fillMaxWidth().background(FortunaTheme.colors.surfaceContainer),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon resource is chosen by BonusFlowMapper from the bonus type and brand.
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(BonusFlowMapper.getBonusFlowStringRes(bonus.type, brand)),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp).size(32.dp, 32.dp),
            tint = Color.Unspecified,
        )
        // The bonus name sits above its typeValue, which uses the secondary colour and caption
        // style.
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(text = bonus.name, color = FortunaTheme.colors.textPrimary)
            Text(text = bonus.typeValue, color = FortunaTheme.colors.textSecondary, style = FortunaTheme.typography.caption)
        }
    }
}
// endregion

@Composable
fun JalvedorHistoryContainerError(state: JalvedorDetailState.ErrorState) {
    // Passes the state's icon, title, message and retry action to the shared error composable,
    // filling the screen.
    BHErrorState(
        painterResource(state.icon),
        state.title,
        state.message,
        state.retry,
        Modifier.fillMaxSize(),
    )
}

@Composable
fun JalvedorHistoryContainerEmpty(state: JalvedorDetailState.EmptyState) {
    // The column fills the screen with 64dp top padding, so its content starts near the top rather
    // than being vertically centred.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 64.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An 86dp empty-history icon tinted with the secondary text colour, followed by a 50dp gap
        // before the title.
        Icon(
            painter = painterResource(R.drawable.ic_jalvedor_history_empty),
            contentDescription = null,
            modifier = Modifier.size(86.dp),
            tint = FortunaTheme.colors.textSecondary,
        )
        Spacer(Modifier.height(50.dp))
        Text(
            text = state.title,
            color = FortunaTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
            style = FortunaTheme.typography.headline,
        )
        // The message and its 4dp spacer are both skipped when message is null, so no stray gap is
        // left under the title.
        state.message?.let {
            Spacer(Modifier.height(4.dp))
            Text(
                text = it,
                color = FortunaTheme.colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            )
        }
    }
}
