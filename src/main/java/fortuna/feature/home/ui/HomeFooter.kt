/*
 * Lays out the home page footer from a FooterState: each text as a centred line, then one icon per
 * footer link. The caller supplies the state and the click handler, and this file maps each
 * FooterUrl to its drawable.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.cz.R
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.home.model.FooterUrl
import melnotro.theme.AppTheme
import melnotro.uistate.FooterState

/**
 * The end of the home page: the brand's footer texts, then a row of the regulators' icons; tapping
 * an icon hands its link kind to onIconClicked.
 */
@Composable
internal fun HomeFooter(
    footer: FooterState,
    onIconClicked: (FooterUrl) -> Unit,
) {
    // The test tag lets UI tests find the whole footer.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag(TestingTagsEnum.HomepageFooter.text),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The texts appear in list order, one Text each, each converted with toString before
        // display.
        footer.texts.forEach { text ->
            Text(
                text = text.toString(),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Only the FooterUrl entries of urls get an icon; each is a 40 dp image whose enum
            // name also serves as its content description.
            footer.urls.filterIsInstance<FooterUrl>().forEach { url ->
                Image(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable { onIconClicked(url) },
                    painter = painterResource(id = url.icon()),
                    contentDescription = url.name,
                )
            }
        }
    }
}

/**
 * The when has no else branch, so a new FooterUrl entry fails to compile until it gets a drawable
 * here.
 */
private fun FooterUrl.icon(): Int = when (this) {
    FooterUrl.ANPC -> R.drawable.ic_footer_anpc
    FooterUrl.JOC -> R.drawable.ic_footer_joc
    FooterUrl.ONJN -> R.drawable.ic_footer_onjn
    FooterUrl.PLUS18 -> R.drawable.ic_footer_plus18
}
