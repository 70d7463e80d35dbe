/*
 * Renders a toolbar search icon button in two tints, dark or light, that otherwise behave the
 * same. Each public variant resolves a SearchViewModel through Koin and hands it, with its tint
 * and an optional preselected filter, to the private SearchButton. A click passes that filter,
 * which may be null, to the view model's navigateToSearchFeature.
 */
package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import fortuna.core.test.TestingTagsEnum

import melnotro.filter.FilterId
import melnotro.resources.Drawables
import melnotro.search.SearchViewModel
import melnotro.theme.FortunaTheme

import org.koin.androidx.compose.koinViewModel

@Composable
fun DarkSearchButton(preSelectedFilterId: FilterId? = null) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so the view model
    // outlives recomposition of this button.
    val viewModel = koinViewModel<SearchViewModel>()
    SearchButton(viewModel = viewModel, preSelectedFilterId = preSelectedFilterId, tint = FortunaTheme.colors.darkBlue12)
}

@Composable
fun LightSearchButton(preSelectedFilterId: FilterId? = null) {
    val viewModel = koinViewModel<SearchViewModel>()
    SearchButton(viewModel = viewModel, preSelectedFilterId = preSelectedFilterId, tint = FortunaTheme.colors.zeplin0)
}

@Composable
private fun SearchButton(viewModel: SearchViewModel, tint: Color, preSelectedFilterId: FilterId?) {
    // The test tag lets UI tests find this button by TestingTagsEnum.SearchButton's text.
    IconButton(
        modifier = Modifier.testTag(TestingTagsEnum.SearchButton.text),
        onClick = { viewModel.navigateToSearchFeature(preSelectedFilterId) },
    ) {
        // The null contentDescription gives the icon no spoken label of its own.
        Icon(
            modifier = Modifier.size(22.dp),
            painter = painterResource(Drawables.search),
            tint = tint,
            contentDescription = null,
        )
    }
}
