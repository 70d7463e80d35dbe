/*
 * Draws the KYC reminder card from the banner that HomepageBettingViewModel exposes, with the
 * navigation use case, resource resolver and home navigator injected by Koin. The view model's
 * flow decides whether a banner exists. This code only lays the banner out and routes the tap,
 * either to the banner's deeplink through the navigator or to the registration use case.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.pelvalin.fortuna.viewmodel.HomepageBettingViewModel
import fortuna.core.kyc.domain.usecase.KycBannerNavigationUseCase
import melnotro.home.HomeNavigator
import melnotro.resource.lookup.ResourceResolver
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The banner asking a user with an unfinished registration (KYC) to complete it: the banner's
 * image beside its two rows. A tap follows the banner's link, or opens the registration when it
 * has none. Nothing is drawn while no banner applies.
 */
@Composable
internal fun KycBanner(
    viewModel: HomepageBettingViewModel = koinViewModel(),
    kycBannerNavigation: KycBannerNavigationUseCase = koinInject(),
    resourceResolver: ResourceResolver = koinInject(),
    navigator: HomeNavigator = koinInject(),
) {
    // The home's view model keeps the banner up to date with the client's state and shows it.
    val banner by viewModel.kycBanner.collectAsState(initial = null)
    // A null banner, including the null before the first emission, ends composition here so that
    // no empty card is shown.
    val current = banner ?: return
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                // The deeplink goes to openUrl with a null second argument; the registration use
                // case runs in its place when the deeplink is null.
                current.deeplink?.let { navigator.openUrl(it, null) } ?: kycBannerNavigation()
            },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surfaceLevel1),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The image is optional; without an imageId, the row starts with the text column.
            current.imageId?.let { imageId ->
                AsyncImage(
                    model = resourceResolver.resolveResource(imageId),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                )
            }
            // The first row is bold in the primary colour and the second is plain in the secondary
            // colour, so the two read as a title and its detail.
            Column {
                Text(
                    text = current.firstRow,
                    style = AppTheme.typography.body,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary,
                )
                Text(
                    text = current.secondRow,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )
            }
        }
    }
}
