package fortuna.core.toolbar.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.FlowSupplier
import fortuna.core.config.data.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import melnotro.notification2.NotificationRepository
import melnotro.notifications.NotificationCallback

/**
 * The toolbar bell: shown to a signed-in user while the notification hub is enabled in the remote config,
 * with the count of unread notifications as its badge. A tap opens the hub.
 */
class NotificationHubButtonViewModel(
    private val navigator: NotificationCallback,
    notificationRepository: NotificationRepository,
    observeIsUserLoggedIn: FlowSupplier,
    remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {
    data class State(
        val isVisible: Boolean = false,
        val unreadCount: Int = 0,
    )

    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<State> =
        combine(
            remoteConfigRepository.data,
            (observeIsUserLoggedIn() as Flow<Boolean>).onStart { emit(false) },
            (notificationRepository.observeUnreadCount() as Flow<Int?>).onStart { emit(null) },
        ) { config, isLoggedIn, unread ->
            State(isVisible = config.isNotificationHubEnabled && isLoggedIn, unreadCount = unread ?: 0)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    fun onClick() {
        navigator.showNotificationHub()
    }
}
