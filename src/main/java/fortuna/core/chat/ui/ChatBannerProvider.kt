package fortuna.core.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.Origin
import melnotro.chat2.ChatBannerInput
import melnotro.chat2.ChatBannerState

/** Puts the chat banner on a screen: builds its state, then draws it alone or as an item of a lazy list. */
interface ChatBannerProvider {
    @Composable
    fun createState(key: ChatBannerInput): ChatBannerState

    fun items(scope: LazyListScope, data: ChatBannerState?, origin: Origin, modifier: Modifier)

    @Composable
    fun render(state: ChatBannerState?, modifier: Modifier)

    @Composable
    fun Content(key: ChatBannerInput, modifier: Modifier) {
        render(createState(key), modifier)
    }

    @Composable
    fun Content(state: ChatBannerState?) {
        render(state, Modifier)
    }
}
