/*
 * Draws the casino cross-sell strip from a games flow that it collects itself, with its
 * dependencies taken from Koin unless a caller passes them. The repository's list drives
 * everything: an empty list returns before any layout, and a non-empty one gives one card per
 * game. A tap hands the game's url to the casino navigator. Pictures are resolved through the
 * resource resolver and loaded asynchronously by Coil.
 */
package fortuna.feature.home.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dispatch.Localiser
import coil.compose.AsyncImage
import fortuna.core.localisation.domain.StringKey
import melnotro.casino.CasinoGamesRepository
import melnotro.resource.lookup.ResourceResolver
import melnotro.theme.AppTheme
import melnotro.vegas.VegasNavigator
import org.koin.compose.koinInject

/**
 * The casino cross-sell of the home page: a title over a row of casino games (picture and name);
 * tapping a game opens it in the casino app. The home view model loads the games and shows this
 * widget only while there are some.
 */
@Composable
internal fun CrossSellBanner(
    repository: CasinoGamesRepository = koinInject(),
    resourceResolver: ResourceResolver = koinInject(),
    localiser: Localiser = koinInject(),
    navigator: VegasNavigator = koinInject(),
) {
    // The initial empty list means the first composition, before the flow emits, draws nothing
    // rather than a title with no games under it.
    val games by repository.observe().collectAsState(initial = emptyList())
    if (games.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
            text = localiser.translate(StringKey.HOMEPAGE_VEGAS_CROSS_SELL_TITLE),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        // Cards scroll horizontally with 16 dp side padding and 8 dp gaps; the items have no key,
        // so they are tracked by position.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card is a fixed 120 dp wide; a tap parses the game's url string into a Uri for
            // the casino app.
            items(games) { game ->
                Card(
                    modifier = Modifier
                        .width(120.dp)
                        .clickable { navigator.openVegasApp(Uri.parse(game.url)) },
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceLevel1),
                ) {
                    // Crop fills the 120 by 90 dp area and cuts off whatever part of the picture
                    // does not fit that ratio.
                    AsyncImage(
                        model = resourceResolver.resolveResource(game.pictureId),
                        contentDescription = game.title,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().height(90.dp),
                    )
                    // Long titles are cut to one line with an ellipsis, so every card's text takes
                    // the same height.
                    Text(
                        modifier = Modifier.padding(8.dp),
                        text = game.title,
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
