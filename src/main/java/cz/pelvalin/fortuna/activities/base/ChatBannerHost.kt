package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fortuna.core.compose.theme.AppTheme
/**
 * Wraps the chat banner in the activity's theme inside the given ComposeView.
 */
internal class ChatBannerHost(
    private val view: ComposeView,
    private val activity: NavigationActivity,
) {
    @Composable
    fun renderChatBannerHost() {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not
        // when the view detaches. A detach and reattach therefore keeps the banner state.
        view.setViewCompositionStrategy(
            strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        // The theme follows the stored dark-theme setting and the brand from the activity's
        // brand provider. Both are read on every recomposition of this host.
        AppTheme(
            isDarkTheme = activity.persistentData.isDarkThemeEnabled(),
            brand = activity.brandRepository.loadBrand(),
        ) {
            ChatBannerContent(activity).renderChatBanner()
        }
    }
}
