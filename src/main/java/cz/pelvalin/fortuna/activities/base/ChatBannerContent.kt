package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.ui.ChatBanner
import melnotro.chat.ChatScreens

/**
 * Draws the chat banner from three view-model flows.
 */
internal class ChatBannerContent(
    private val activity: NavigationActivity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderChatBanner(p1, p2)
    }

    fun renderChatBanner(
        composer: Composer,
        changed: Int,
    ) {
        // Runs unless the caller reports no changed inputs and the composer is skipping.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2019640965,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.activities.base.NavigationActivity.setUpChatBanner.<anonymous>.<anonymous>.<anonymous> (NavigationActivity.kt:531)",
                )
            }
            // Each flow starts from null and is collected only while the lifecycle is active, so
            // values can be null on the first frames.
            val modeState =
                NavigationActivity.chatViewModelOf(activity).chatBannerMode()
                    .collectAsStateWithLifecycle(null, null, null, composer, 8, 7)
            val textState =
                NavigationActivity.chatViewModelOf(activity).chatBannerText()
                    .collectAsStateWithLifecycle(null, null, null, composer, 8, 7)
            val screenName =
                NavigationActivity.chatViewModelOf(activity).currentScreen()
                    .collectAsStateWithLifecycle(null, null, null, null, composer, 56, 14)
            // The banner is drawn only when the current screen is one of ChatScreens.screens().
            // Any other value, including the initial one, draws nothing.
            if (screenName.value in ChatScreens.screens()) {
                ChatBanner(modeState.value, textState.value, ChatBannerToggle(activity), composer, 0)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
