package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.services.rest.service.GmCmsService
import app.content.FlowSupplier
import fortuna.core.chat.model.ChatBannerMode
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.ChatConfiguration
import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import melnotro.chat.ChatController
import melnotro.chatevent.ChatEvent
import melnotro.logout.LogoutListener
import melnotro.platform.ChatConfigProvider
import melnotro.storage.TokenStorage

/**
 * The chat behind the banner: loads the chat configuration once started (the platform's, else the chat URL the
 * client service gives), tracks whether the chat window is open or hidden and on which screen, and reports the
 * banner mode (none while the remote config turns the banner off) and the last chat event.
 */
class ChatRepositoryImpl(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
    private val clientService: ClientService,
    private val gmCmsService: GmCmsService,
    private val persistentData: PersistentData,
    private val tokenStorage: TokenStorage,
    private val configRepository: RemoteConfigRepository,
    private val loginState: FlowSupplier,
    private val chatConfigProvider: ChatConfigProvider,
) : ChatController, LogoutListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val chatConfig = MutableSharedFlow<ChatConfiguration>(replay = 1)
    private val open = MutableStateFlow(false)
    private val hidden = MutableStateFlow(false)
    private val screen = MutableStateFlow<ScreenName?>(null)
    private val title = MutableStateFlow<String?>(null)
    private val unread = MutableStateFlow<ChatEvent>(ChatEvent.Idle)
    private var started = false

    override fun isNewChatEnabled(): Boolean = configRepository.data.value.isNewChatEnabled

    override fun getChatConfig(): SharedFlow<ChatConfiguration> = chatConfig.asSharedFlow()

    /** The screen the chat was opened on. */
    override fun getSubtitleState(): Flow<ScreenName?> = screen

    override fun getTitleState(): Flow<String?> = title

    override fun getUnreadState(): Flow<ChatEvent> = unread

    /** The banner mode: none while the banner is off or the chat hidden, OUTBOUND while a chat message waits. */
    override fun getChatState(): Flow<ChatBannerMode?> =
        combine(remoteConfigRepository.data, hidden, unread) { config, isHidden, event ->
            when {
                !config.isChatBannerEnabled || isHidden -> null
                event is ChatEvent.BannerText -> ChatBannerMode.OUTBOUND
                else -> ChatBannerMode.INBOUND
            }
        }

    override fun isChatOpen(): Boolean = open.value

    override fun reset() {
        open.value = false
        hidden.value = false
        screen.value = null
        unread.value = ChatEvent.Idle
        started = false
        persistentData.setChatDeviceId()
    }

    /** A logout ends the user's chat: its state and device id go, as on a refresh. */
    override fun onLogout() = reset()

    /** Loads the chat configuration the first time (and after reset); other calls only show the banner again. */
    override fun start() {
        hidden.value = false
        if (started) return
        started = true
        scope.launch {
            val config = chatConfigProvider.getChatConfiguration()
                ?: ChatConfiguration(chatUrl = clientService.getChatUrlResponse()?.getUrl("sportsbook_chat"))
            title.value = config.name
            chatConfig.emit(config)
        }
    }

    override fun close() {
        open.value = false
    }

    override fun hide() {
        hidden.value = true
    }

    override fun onClosed() {
        open.value = false
        unread.value = ChatEvent.Idle
    }

    override fun openScreen(screenName: ScreenName) {
        screen.value = screenName
        open.value = true
        unread.value = ChatEvent.Idle
    }
}
