package fortuna.core.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import melnotro.chat2.ChatBannerInput
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
@Composable
fun ChatBanner(
    screenName: ScreenName?
) {
    // Provider is resolved from the root Koin scope
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Keyed on the scope, so the provider is looked up once and reused across recompositions.
    val provider = remember(null, null, scope) { scope.get<ChatBannerProvider>() }
    provider.Content(ChatBannerInput(screenName), Modifier)
}

/** The banner itself: its text, tapping opens (or closes) the chat; nothing is drawn while there is no mode. */
@Composable
fun ChatBanner(mode: ChatBannerMode?, text: AnnotatedString?, onClick: () -> Unit) {
    if (mode == null) return
    Text(
        text = text ?: AnnotatedString(""),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)
    )
}
