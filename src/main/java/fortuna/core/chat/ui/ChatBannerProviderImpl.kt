/*
 * Builds the chat banner's state during composition and shows the banner either as a lazy-list
 * item or as a plain composable. createState gathers mode, events and text from the chat view
 * model, reacts to chat and UI events in effects, and pings the connection on resume. Its
 * ChatBannerState then feeds items and render, and both draw the banner only when hasBanner
 * passes.
 */
package fortuna.core.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.core.compose.tool.Origin
import melnotro.chat2.ChatBannerInput
import melnotro.chat2.ChatBannerState
import melnotro.chatevent.ChatEvent
import org.koin.androidx.compose.koinViewModel

class ChatBannerProviderImpl : ChatBannerProvider {
    @Composable
    override fun createState(key: ChatBannerInput): ChatBannerState {
        val chatViewModel = koinViewModel<ChatViewModel>()
        // Collection runs only while the lifecycle is at least RESUMED; until a value arrives the
        // mode is null, so hasBanner returns false.
        val bannerMode by chatViewModel.bannerMode.collectAsStateWithLifecycle(
            null,
            minActiveState = Lifecycle.State.RESUMED
        )
        val chatEvent = chatViewModel.chatEvent.collectAsStateWithLifecycle(
            ChatEvent.Idle,
            minActiveState = Lifecycle.State.RESUMED
        ).value
        val uiEvent by chatViewModel.uiEvent.collectAsStateWithLifecycle(
            ChatViewModel.ChatUiEvent.Empty,
            minActiveState = Lifecycle.State.RESUMED
        )
        val scaffoldState = rememberScaffoldState()
        val bannerText by chatViewModel.bannerText.collectAsState()

        // Keyed on the event value, so the effect reruns only when a different event arrives; an
        // equal event repeated does not trigger it again.
        LaunchedEffect(chatEvent) {
            if (chatEvent is ChatEvent.BannerText) {
                chatViewModel.showBannerText((chatEvent as ChatEvent.BannerText).text)
                chatViewModel.enterMark()
            } else if (chatEvent is ChatEvent.FreeSpins) {
                chatViewModel.showFreeSpinsToast((chatEvent as ChatEvent.FreeSpins).value)
            }
        }

        LaunchedEffect(uiEvent) {
            if (uiEvent is ChatViewModel.ChatUiEvent.ShowSnackbar) {
                // showSnackbar suspends until the snackbar is dismissed; a new uiEvent cancels
                // this effect and starts it over.
                scaffoldState.snackbarHostState.showSnackbar(
                    (uiEvent as ChatViewModel.ChatUiEvent.ShowSnackbar).text
                )
            }
        }

        LifecycleViewModel { event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Runs on every resume, passing this screen's name.
                    chatViewModel.pingChatConnection(key.screenName)
                }

                else -> Unit
            }
        }
        return ChatBannerState(
            chatViewModel,
            bannerMode,
            uiEvent,
            scaffoldState,
            bannerText
        )
    }

    override fun items(
        lazyListScope: LazyListScope,
        state: ChatBannerState?,
        origin: Origin,
        modifier: Modifier
    ) {
        // When there is no banner, no item is added at all, so the list gets no empty slot.
        if (hasBanner(state)) {
            lazyListScope.item {
                render(state, modifier)
            }
        }
    }

    @Composable
    override fun render(state: ChatBannerState?, modifier: Modifier) {
        // Checked again because render can also be called directly, not only through items.
        if (state != null && hasBanner(state)) {
            ChatBanner(state.chatBannerMode, state.chatTextState) { state.chatViewModel.onChatClick() }
        }
    }

    fun hasBanner(state: ChatBannerState?): Boolean {
        // Needs both a non-null mode and isBannerVisible; a null state gives false.
        return state?.chatBannerMode != null && state.chatViewModel.isBannerVisible
    }
}
