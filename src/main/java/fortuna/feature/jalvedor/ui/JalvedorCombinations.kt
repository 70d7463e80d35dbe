/*
 * Draws the combinations section of the jalvedor list from a CombinationsState. It shows a header
 * that toggles the section and a tab strip. Under the tabs it shows either a two-column checkbox
 * grid (basic) or a list of rows with stake fields (advanced). Every value shown and every
 * callback come from the state or a group, and these composables keep no state of their own. So a
 * checkbox tick or a typed stake changes the screen only once the callback updates the state and
 * the state is passed in again. Both advanced row kinds share CombinationRow and StakeField.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import melnotro.jalvedor.model.CombinationsGroup
import melnotro.jalvedor.model.CombinationsState
import melnotro.theme.FortunaTheme
import melnotro.ui.Tab
import melnotro.ui.TextFieldState

/**
 * The combinations row of the jalvedor list: a title that expands or collapses the section, the
 * tab labels (the selected one in bold) and the content of the selected tab.
 */
@Composable
internal fun jalvedorCombinationsTabs(state: CombinationsState, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().background(FortunaTheme.colors.surface)) {
        // The whole header row is clickable but only forwards to onHideShowClicked; the section
        // opens or closes once the state comes back with isExpanded flipped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { state.onHideShowClicked.invoke() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.title,
                color = FortunaTheme.colors.textPrimary,
                style = FortunaTheme.typography.bodyBold,
                modifier = Modifier.weight(1f),
            )
            // The right-hand sign follows isExpanded: "+" while collapsed, the other symbol while
            // expanded.
            Text(text = if (state.isExpanded) "\u2212" else "+", color = FortunaTheme.colors.textSecondary)
        }
        // While collapsed, neither the tab strip nor the tab content is composed at all.
        if (state.isExpanded) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A tab given as a Tab is chosen by its click.
                state.tabs.forEachIndexed { index, tab ->
                    val selected = index == state.selectedTab.ordinal
                    // A label is bold and in the primary colour when its position in tabs equals
                    // selectedTab's ordinal, so tabs must come in the enum's order: with ordinal 1
                    // the second label is bold. Any entry that is not a Tab shows its toString and
                    // gets no click.
                    Text(
                        text = (tab as? Tab)?.title ?: tab.toString(),
                        color = if (selected) FortunaTheme.colors.textPrimary else FortunaTheme.colors.textSecondary,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        modifier = (tab as? Tab)?.let { Modifier.clickable(onClick = it.onClick) } ?: Modifier,
                    )
                }
            }
            // Switching selectedTab animates from the old tab's content to the new one; what each
            // tab shows is decided by JalvedorCombinationsTabContent, built from the state.
            AnimatedContent(
                targetState = state.selectedTab,
                label = "combinationsTab",
                content = JalvedorCombinationsTabContent(state, 0).content,
            )
        }
    }
}

/** The basic tab: one checkbox per group, two to a row. */
@Composable
internal fun showBasicCombinations(state: CombinationsState) {
    // The cast only names the element type; the elements themselves are not checked here.
    @Suppress("UNCHECKED_CAST")
    val groups = state.groups as List<CombinationsGroup>
    // Two fixed columns, so groups fill left then right, row by row; with scrolling off and the
    // height capped at 480dp, the grid shows only the groups that fit in that height.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp).padding(horizontal = 8.dp),
        userScrollEnabled = false,
    ) {
        // Items are keyed by each group's index, which must be unique among the groups, since a
        // lazy grid rejects a repeated key.
        items(
            count = groups.size,
            key = { index -> groups[index].index },
            contentType = BasicCombinationsItemContentType({ "group" }, groups),
            itemContent = BasicCombinationsItemContent(groups, state, 0).content,
        )
    }
}

/** The advanced tab: one row a group, with one stake field or (useTwoInputFields) two. */
@Composable
internal fun showAdvancedCombinations(state: CombinationsState, useTwoInputFields: Boolean) {
    @Suppress("UNCHECKED_CAST")
    val groups = state.groups as List<CombinationsGroup>
    Column(modifier = Modifier.fillMaxWidth()) {
        // The column labels appear only with two fields; the weighted spacer pushes the two 112dp
        // labels to the right, over the system and combination fields.
        if (useTwoInputFields) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                Spacer(Modifier.weight(1f))
                Text(state.groupText, color = FortunaTheme.colors.textSecondary, modifier = Modifier.width(112.dp))
                Text(state.combinationText, color = FortunaTheme.colors.textSecondary, modifier = Modifier.width(112.dp))
            }
        }
        // Same key rule as the basic grid; this list is capped at 640dp and does not scroll.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 640.dp), userScrollEnabled = false) {
            items(
                count = groups.size,
                key = { index -> groups[index].index },
                itemContent = AdvancedCombinationsItemContent(groups, useTwoInputFields, state, 0).content,
            )
        }
    }
}

/**
 * A checkbox cell of the basic tab. isEnabled is the checked state; the badge with the count of
 * active combinations shows when highlighted is set.
 */
@Composable
internal fun showCombinationCheckbox(
    modifier: Modifier?,
    isEnabled: Boolean,
    highlighted: Boolean,
    title: String,
    badgeText: String,
    onClick: () -> Unit,
) {
    // A null modifier falls back to a plain Modifier. The row click and the checkbox change both
    // call onClick, so either one toggles the group, and the checkbox's own new value is ignored
    // in favour of isEnabled.
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = isEnabled, onCheckedChange = { onClick() })
        Text(text = title, color = FortunaTheme.colors.textPrimary, modifier = Modifier.weight(1f))
        if (highlighted) {
            Text(
                text = badgeText,
                color = FortunaTheme.colors.textBadge,
                modifier = Modifier
                    .background(FortunaTheme.colors.badgeBackground, RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}

/** An advanced row with the group's checkbox and its combination stake field. */
@Composable
internal fun showAdvancedCombinedJalvedorRow(group: CombinationsGroup, onClick: () -> Unit) {
    CombinationRow(group, onClick) {
        StakeField(group.combinationInputFieldState)
    }
}

/** An advanced row with the group's checkbox, its system stake and its combination stake fields. */
@Composable
internal fun showMoreAdvancedCombinedJalvedorRow(group: CombinationsGroup, onClick: () -> Unit) {
    // The system field comes first, then the combination field, matching the order of the header
    // labels.
    CombinationRow(group, onClick) {
        StakeField(group.systemInputFieldState)
        Spacer(Modifier.width(8.dp))
        StakeField(group.combinationInputFieldState)
    }
}

/**
 * Shared layout of both advanced rows: the checkbox, the group's text taking the free width, then
 * the given fields only while the group is enabled, so a disabled group shows no stake input.
 */
@Composable
private fun CombinationRow(group: CombinationsGroup, onClick: () -> Unit, fields: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = group.isEnabled, onCheckedChange = { onClick() })
        Text(text = group.primaryText, color = FortunaTheme.colors.textPrimary, modifier = Modifier.weight(1f))
        if (group.isEnabled) {
            fields()
        }
    }
}

@Composable
private fun StakeField(state: TextFieldState) {
    // A controlled field: it shows state.value and hands every edit to onValueChange, so typed
    // text stays only if that callback updates the state; any non-null error marks the field, and
    // the keyboard is decimal.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.onValueChange.invoke(it) },
        modifier = Modifier.width(104.dp),
        singleLine = true,
        isError = state.error != null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}
