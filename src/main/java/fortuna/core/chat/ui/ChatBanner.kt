package fortuna.core.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fortuna.core.chat.model.ScreenName
import melnotro.chat2.ChatBannerInput
import org.koin.core.context.GlobalContext

@Composable
fun ChatBanner(
    screenName: ScreenName
) {
    // Provider is resolved from the root Koin scope
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Keyed on the scope, so the provider is looked up once and reused across recompositions.
    val provider = remember(null, null, scope) { scope.get<ChatBannerProvider>() }
    provider.Content(ChatBannerInput(screenName), Modifier)
}
