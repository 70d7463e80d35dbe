/*
 * Holds the home screen's fixed composable content as lambdas in one object, so each lambda is
 * built once and the same instance is reused on every call. Two of them fill toolbar slots through
 * ToolbarScope. One is the body of a lazy list item through LazyItemScope. The rest are plain
 * sections: the carousel, two banners, marathons and top competitions.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.test.TestingTagsEnum
import melnotro.toolbar.ToolbarScope

internal object ComposableSingletonsHomeContainerKt {
    // Leading toolbar content: the logo item.
    val lambda1: @Composable ToolbarScope.() -> Unit = {
        HomeToolbarLogo()
    }

    // Trailing toolbar content: the action items.
    val lambda2: @Composable ToolbarScope.() -> Unit = {
        HomeToolbarTitle()
    }

    /**
     * The carousel and competitions sections are tagged with TestingTagsEnum text, so UI tests can
     * find them by a fixed key.
     */
    val lambda3: @Composable () -> Unit = {
        HomeCarousel(
            Modifier.padding(top = 22.dp).testTag(TestingTagsEnum.HomepageCarousel.text),
        )
    }

    val lambda4: @Composable () -> Unit = {
        CrossSellBanner()
    }

    val lambda5: @Composable () -> Unit = {
        KycBanner()
    }

    val lambda6: @Composable () -> Unit = {
        Marathons()
    }

    val lambda7: @Composable () -> Unit = {
        TopCompetitions(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .testTag(TestingTagsEnum.HomepageTopCompetitions.text),
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be invoked as the content of a lazy
     * list item.
     */
    val lambda8: @Composable LazyItemScope.() -> Unit = {
        QuickNavigation()
    }
}
