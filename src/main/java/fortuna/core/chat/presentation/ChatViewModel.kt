package fortuna.core.chat.presentation

import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.Localiser
import com.yellowmessenger.ymchat.YMChat
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.ChatConfiguration
import fortuna.core.localisation.domain.StringKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import melnotro.chat.ChatAction
import melnotro.chat.ChatController
import melnotro.chat.ChatListener
import melnotro.chat.chatbotBannerModes
import melnotro.chatevent.ChatEvent

/**
 * Drives the chat banner of the screens: its mode and text from the chat (ChatController), the screen it is on, and
 * what a tap does (open or close the chat window, or start the chat bot through the hosting activity).
 */
class ChatViewModel(
    private val chatController: ChatController,
    private val chatListener: ChatListener,
    private val localizer: Localiser,
) : ViewModel() {

    sealed class ChatUiEvent {
        object Empty : ChatUiEvent()

        class ShowSnackbar(val text: String) : ChatUiEvent()
    }

    private val currentScreen = MutableStateFlow<ScreenName?>(null)

    /** The screen the banner is on, as the screens report it; null until one does. */
    val screenName: StateFlow<ScreenName?> = currentScreen.asStateFlow()
    private val shownText = MutableStateFlow<String?>(null)
    private val marked = MutableStateFlow(false)
    private val _uiEvent = MutableSharedFlow<ChatUiEvent>(extraBufferCapacity = 1)
    private val _chatActions = MutableSharedFlow<ChatAction>(extraBufferCapacity = 1)

    /** The banner mode the chat reports; null (no banner) until it reports one. */
    @Suppress("UNCHECKED_CAST")
    val bannerMode: StateFlow<ChatBannerMode?> = (chatController.chatState as Flow<ChatBannerMode?>)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** What the chat last sent for the banner; the chat reports it as its unread state. */
    val chatEvent: Flow<ChatEvent> = (chatController.unreadState as Flow<*>).map { it as? ChatEvent ?: ChatEvent.Idle }

    /** The chat window's address from the chat configuration; null until the chat has loaded it. */
    private val chatUrl: StateFlow<String?> = (chatController.chatConfig as Flow<*>)
        .map { (it as? ChatConfiguration)?.chatUrl }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val started = MutableStateFlow(false)

    /** A warning that the chat is unreachable: it was started, its configuration came, but without a chat address. */
    val warningVisible: Flow<Boolean> = combine(started, chatController.chatConfig as Flow<*>) { isStarted, config ->
        isStarted && (config as? ChatConfiguration)?.chatUrl == null
    }

    val uiEvent: SharedFlow<ChatUiEvent> = _uiEvent.asSharedFlow()

    val chatActions: SharedFlow<ChatAction> = _chatActions.asSharedFlow()

    /** The banner text: the last chat message shown on it, else the mode's own text; bold while marked unread. */
    val bannerText: StateFlow<AnnotatedString> = combine(bannerMode, shownText, marked) { mode, text, isMarked ->
        val plain = text ?: when (mode) {
            ChatBannerMode.INBOUND -> localizer.translate(StringKey.CHAT_BANNER_INBOUND)
            ChatBannerMode.OUTBOUND -> localizer.translate(StringKey.CHAT_BANNER_OUTBOUND)
            null -> ""
        }
        buildAnnotatedString {
            if (isMarked) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(plain) } else append(plain)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AnnotatedString(""))

    /** The banner hides while the chat window is open. */
    val isBannerVisible: Boolean
        get() = !chatController.isChatOpen

    fun showBannerText(text: String) {
        shownText.value = text
    }

    /** Marks the banner as holding an unread message until the chat is opened. */
    fun enterMark() {
        marked.value = true
    }

    fun showFreeSpinsToast(value: String) {
        _uiEvent.tryEmit(ChatUiEvent.ShowSnackbar(value))
    }

    /** Called each time a screen with the banner resumes: connects the chat and tells it the screen. */
    fun pingChatConnection(screenName: ScreenName) {
        chatController.start()
        started.value = true
        setCurrentScreen(screenName)
    }

    /** Drops the chat's state and configuration and connects it again. */
    fun refreshChat() {
        chatController.reset()
        chatController.start()
    }

    fun setCurrentScreen(screenName: ScreenName) {
        currentScreen.value = screenName
    }

    fun isChatOpen(): Boolean = chatController.isChatOpen

    fun onChatClick() {
        if (isChatOpen()) closeChat() else openChat()
    }

    /** Opens the chat bot (through the activity) in its modes, else the chat window's page on the current screen. */
    fun openChat() {
        marked.value = false
        shownText.value = null
        if (bannerMode.value in chatbotBannerModes()) {
            send(ChatAction.StartChatbot(YMChat.getInstance()))
        } else {
            currentScreen.value?.let { chatController.openScreen(it) }
            send(ChatAction.OpenUrl(chatUrl.value?.let(Uri::parse)))
        }
    }

    /** The hosting activity collects its own view model's actions; a screen's banner hands them to the chat listener. */
    private fun send(action: ChatAction) {
        if (_chatActions.subscriptionCount.value > 0) {
            _chatActions.tryEmit(action)
        } else when (action) {
            is ChatAction.StartChatbot -> chatListener.onYmChatEvent(action.chatbot)
            is ChatAction.OpenUrl -> action.url?.let(chatListener::onUriOpened)
        }
    }

    fun closeChat() {
        chatController.close()
    }

    /** The bot runs in its own activity, so the chat window is hidden meanwhile. */
    fun onChatbotStarted() {
        chatController.hide()
    }
}
