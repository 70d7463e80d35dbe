package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fortuna.core.compose.theme.AppTheme
import androidx.compose.runtime.internal.ComposableLambdaKt
/**
 * Wraps the chat banner in the activity's theme inside the given ComposeView.
 */
internal class ChatBannerHost(
    private val view: ComposeView,
    private val activity: NavigationActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderChatBannerHost(p1, p2)
    }

    fun renderChatBannerHost(
        composer: Composer,
        changed: Int,
    ) {
        // Same skip rule as the other hosts: no changed inputs and a skipping composer reuse the
        // previous output.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1691720388,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.activities.base.NavigationActivity.setUpChatBanner.<anonymous>.<anonymous> (NavigationActivity.kt:529)",
                )
            }
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view detaches. A detach and reattach therefore keeps the banner state.
            view.setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // Colours come from the activity's status bar colour and the brand from its brand
            // holder. Both are read on every recomposition of this host.
            AppTheme(
                colors = activity.statusBarColor.colors(),
                brand = activity.brandHolder().brand(),
                content = ComposableLambdaKt.composableLambda(
                    composer,
                    -2019640965,
                    true,
                    ChatBannerContent(activity),
                ),
                composer,
                384,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
