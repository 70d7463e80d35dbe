/*
 * Drives the notification hub screen by combining the notification stream, the login flag and a
 * pending-deletion id into one NotificationsState, which the screen reads from state. Collection
 * starts in init and runs for the ViewModel's lifetime. A null notification result yields
 * LoadingFirstPage, which in turn calls loadFirstPage, and a Data state carrying a pending id
 * starts its deletion. Delete requests only set pendingDeletionId; the delete itself runs from the
 * combined flow, reports through deletionState and then clears the id. Logging out closes the
 * screen.
 */
package fortuna.feature.notificationHub.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.core.notificationHub.domain.model.NotificationStatus
import app.dispatch.Localiser
import app.ticket.contract.TicketMessageCallback
import melnotro.notification.NotificationData
import melnotro.notificationhub.DeleteNotificationUseCase
import melnotro.notificationhub.LoadNotificationsFirstPageUseCase
import melnotro.notificationhub.LoadNotificationsNextPageUseCase
import melnotro.notificationhub.NotificationsDisplayedUseCase
import melnotro.notificationhub.NotificationsReadUseCase
import melnotro.notificationhub.ObserveNotificationsUseCase
import melnotro.notifications.NotificationHeaderState
import app.content.FlowSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NotificationHubViewModel(
    observeNotificationsUseCase: ObserveNotificationsUseCase,
    observeIsUserLoggedInUseCase: FlowSupplier,
    private val loadNotificationsFirstPageUseCase: LoadNotificationsFirstPageUseCase,
    private val loadNotificationsNextPageUseCase: LoadNotificationsNextPageUseCase,
    private val notificationsDisplayedUseCase: NotificationsDisplayedUseCase,
    private val notificationsReadUseCase: NotificationsReadUseCase,
    private val deleteNotificationUseCase: DeleteNotificationUseCase,
    private val string: Localiser,
    private val notificationHubScreenStateMapper: NotificationHubScreenStateMapper,
    private val navigationController: TicketMessageCallback,
) : ViewModel() {

    /**
     * Latest list from the notification stream, kept so notificationRangeDisplayed can map visible
     * ids back to positions; null while the first page is loading.
     */
    private var loadedNotifications: List<NotificationData>? = null

    /**
     * Non-null while a delete is running, so deleteNotification starts nothing new even though
     * every Data emission with the same pending id calls it again.
     */
    private var deleteJob: Job? = null

    /**
     * Lets loadNextPage cancel an older next-page load before starting another.
     */
    private var loadNextPageJob: Job? = null

    private val headerState = NotificationHeaderState(
        string.translate(StringKey.NOTIFICATION_HUB_HEADER_TITLE),
        ::goToNotificationSettings,
        navigationController::close,
    )

    /**
     * Id the user asked to delete; it feeds the combine so the mapper can mark it, and it is reset
     * to null once the delete finishes.
     */
    private val pendingDeletionId: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * One-shot deletion outcome for the screen; clearDeletion resets it after it has been shown.
     */
    private val _deletionState: MutableStateFlow<DeletionState?> = MutableStateFlow(null)

    val deletionState: StateFlow<DeletionState?>
        get() = _deletionState

    private val mutableState = MutableStateFlow<NotificationsState>(
        NotificationsState.Initial(headerState),
    )
    val state: StateFlow<NotificationsState>
        get() = mutableState

    private val dataFlow = combine(
        observeNotificationsUseCase(),
        observeIsUserLoggedInUseCase() as Flow<Boolean>,
        pendingDeletionId,
        transform = { notificationsResult, isUserLoggedIn, currentPendingDeletionId ->
            if (!isUserLoggedIn) {
                // Logging out closes the hub and falls back to the initial state instead of
                // showing the previous user's notifications.
                navigationController.close()
                return@combine NotificationsState.Initial(headerState)
            }
            if (notificationsResult != null) {
                loadedNotifications = notificationsResult.notifications
                val notificationIds = notificationsResult.notifications.map { it.notificationId }.toSet()
                // A pending deletion only applies while its notification is still loaded
                val pendingDeletionIdInList = currentPendingDeletionId?.takeIf {
                    it in notificationIds
                }
                notificationHubScreenStateMapper.mapToState(
                    notifications = notificationsResult.notifications,
                    pendingDeletionId = pendingDeletionIdInList,
                    onSettingsClicked = ::goToNotificationSettings,
                    onCloseClicked = navigationController::close,
                    loadNextPage = if (notificationsResult.hasNext) ::loadNextPage else null,
                    notificationRangeDisplayed = ::notificationRangeDisplayed,
                    onNotificationClicked = ::onNotificationClicked,
                    onDeleteNotificationRequested = ::onDeleteNotificationRequested,
                )
            } else {
                loadedNotifications = null
                NotificationsState.LoadingFirstPage(headerState)
            }
        },
    )
        .flowOn(Dispatchers.Default)
        .onEach {
            when (it) {
                is NotificationsState.LoadingFirstPage -> {
                    // Each LoadingFirstPage emission requests the first page, so a null result
                    // from the stream is what starts loading.
                    loadFirstPage()
                }

                is NotificationsState.Data -> {
                    it.pendingDeletionId?.let { id -> deleteNotification(id) }
                }

                else -> Unit
            }
        }

    init {
        // Collected in viewModelScope, so the pipeline stops when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            dataFlow.collect {
                mutableState.emit(it)
            }
        }
    }

    private fun deleteNotification(id: Long) {
        if (deleteJob == null) {
            deleteJob = viewModelScope.launch {
                val isSuccess = deleteNotificationUseCase(id)
                val message = if (isSuccess) {
                    StringKey.NOTIFICATION_HUB_DELETE_SUCCESS_MESSAGE
                } else {
                    StringKey.NOTIFICATION_HUB_DELETE_ERROR_MESSAGE
                }
                _deletionState.emit(
                    DeletionState.NotificationDeletion(
                        string.translate(message),
                        !isSuccess,
                    ),
                )
                // Clearing the id re-runs the combine, which emits a Data state without the
                // pending mark.
                pendingDeletionId.value = null
                deleteJob = null
            }
        }
    }

    fun loadFirstPage() {
        viewModelScope.launch {
            loadNotificationsFirstPageUseCase()
        }
    }

    fun loadNextPage() {
        loadNextPageJob?.cancel()
        loadNextPageJob = viewModelScope.launch {
            loadNotificationsNextPageUseCase()
        }
    }

    fun notificationRangeDisplayed(startId: Long, endId: Long) {
        val loaded = loadedNotifications ?: return
        // An unknown start id falls back to index 0, while an unknown end id skips the call
        // entirely. For example, loaded ids 10, 11, 12, 13 with start 11 and end 13 give indices 1
        // and 3, so subList(1, 4) covers 11, 12 and 13.
        val startIndex = loaded.indexOfFirst { it.notificationId == startId }
            .takeIf { it >= 0 }
            ?: 0
        val endIndex = loaded.indexOfFirst { it.notificationId == endId }
        if (endIndex < 0) return

        val notificationIdsToMark = loaded.subList(startIndex, endIndex + 1)
            .filter { it.status == NotificationStatus.NEW }
            .map { it.notificationId }
            .toSet()

        if (notificationIdsToMark.isEmpty()) return

        viewModelScope.launch {
            notificationsDisplayedUseCase(notificationIdsToMark)
        }
    }

    fun onDeleteNotificationRequested(id: Long): Boolean {
        // Returns true only when no other deletion is pending, so at most one id is queued at a
        // time; a second request while one is in flight returns false.
        return if (pendingDeletionId.value == null) {
            pendingDeletionId.value = id
            true
        } else {
            false
        }
    }

    fun onNotificationClicked(
        id: Long,
        deepLinkUrl: String?,
        status: NotificationStatus,
    ) {
        // Clicks without a deep link do nothing, and the notification is not marked as read.
        if (deepLinkUrl != null) {
            navigationController.showMessage(deepLinkUrl)
            // Notifications that are already READ skip the read call.
            if (status != NotificationStatus.READ) {
                viewModelScope.launch {
                    notificationsReadUseCase.invoke(id)
                }
            }
        }
    }

    /** The notification settings screen (ftncz://notifications), opened through the navigation. */
    private fun goToNotificationSettings() {
        navigationController.showMessage("ftncz://notifications")
    }

    fun clearDeletion() {
        _deletionState.value = null
    }
}
