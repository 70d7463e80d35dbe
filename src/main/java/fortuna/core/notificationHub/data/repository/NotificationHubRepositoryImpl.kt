package fortuna.core.notificationHub.data.repository

import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.network.ApiResult
import fortuna.core.network.apiCall
import fortuna.core.notificationHub.data.model.NotificationDto
import fortuna.core.notificationHub.data.model.NotificationLanguage
import fortuna.core.notificationHub.domain.model.NotificationStatus
import fortuna.core.notificationHub.domain.service.NotificationHubService
import app.content.UserStateRepository
import melnotro.auth.UserState
import app.logging.BrandProvider
import melnotro.notification.NotificationData
import melnotro.notification.NotificationMapper
import melnotro.notification.NotificationsResult
import melnotro.notification2.NotificationRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NotificationHubRepositoryImpl(
    private val userStateRepository: UserStateRepository,
    private val notificationHubService: NotificationHubService,
    private val loadBrand: BrandProvider,
    private val remoteConfig: RemoteConfigRepository,
) : NotificationRepository, CoroutineScope {

    data class NotificationsListResult(
        val notifications: List<NotificationData> = emptyList(),
        val idOfLastLoadedNotification: Long? = null,
        val hasNext: Boolean = true,
    )

    private val newNotificationsCountState: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val newNotificationsCountFlow: Flow<Int?> = newNotificationsCountState
    private val notificationsState: MutableStateFlow<NotificationsListResult?> = MutableStateFlow(null)
    /**
     * Observers get the list and hasNext, but not the paging cursor.
     */
    private val notificationsFlow: Flow<NotificationsResult?> = notificationsState.map {
        it?.let { data ->
            NotificationsResult(data.notifications, data.hasNext)
        }
    }

    // Every access creates a fresh supervisor job on the IO dispatcher
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    override fun saveNotification(
        notification: NotificationDto,
    ) {
        // A notification the mapper cannot convert is ignored and the count is not changed.
        val newNotification: NotificationData = NotificationMapper.toNotificationData(notification) ?: return
        // The newest notification goes to the beginning of the list
        val newNotifications: MutableList<NotificationData> = mutableListOf()
        newNotifications.add(newNotification)
        newNotifications.addAll(notificationsState.value?.notifications.orEmpty())
        // When no page has been loaded the state is null and copy() is skipped, so the
        // notification is not listed, yet the counter below still grows; a null counter becomes 1.
        notificationsState.value = notificationsState.value?.copy(notifications = newNotifications)
        // The saved notification counts as a new one
        newNotificationsCountState.value = (newNotificationsCountState.value ?: 0) + 1
    }

    override suspend fun notificationsDisplayed(
        ids: Set<Long>,
    ) = withContext(Dispatchers.IO) {
        val response = apiCall {
            notificationHubService.markNotificationsDisplayed(ids.toList())
        }
        if (response is ApiResult.Success) {
            var displayedCount = 0
            val updatedNotifications = notificationsState.value?.notifications?.map {
                // Only NEW items lower the count, so ids that are already displayed or read, or
                // not loaded, change nothing locally.
                if (it.status == NotificationStatus.NEW && it.notificationId in ids) {
                    displayedCount++
                    it.copy(status = NotificationStatus.DISPLAYED)
                } else {
                    it
                }
            }
            updatedNotifications?.let {
                notificationsState.value = notificationsState.value?.copy(notifications = it)
            }
            if (displayedCount > 0) {
                decreaseNewNotificationsCount(displayedCount)
            }
        }
    }

    override suspend fun notificationRead(
        id: Long,
    ) = withContext(Dispatchers.IO) {
        val response = apiCall {
            notificationHubService.markNotificationsRead(
                notificationIds = listOf(id),
            )
        }
        if (response is ApiResult.Success) {
            val updatedNotifications = notificationsState.value?.notifications?.map {
                if (it.notificationId == id) {
                    // Any matching item becomes READ, but only one that was NEW lowers the count.
                    if (it.status == NotificationStatus.NEW) {
                        decreaseNewNotificationsCount(1)
                    }
                    it.copy(status = NotificationStatus.READ)
                } else {
                    it
                }
            }
            updatedNotifications?.let {
                notificationsState.value = notificationsState.value?.copy(notifications = it)
            }
        }
    }

    override fun observeNotifications(): Flow<NotificationsResult?> {
        return notificationsFlow
    }

    override suspend fun deleteNotification(
        id: Long,
    ): Boolean = withContext(Dispatchers.IO) {
        val response = apiCall {
            notificationHubService.deleteNotification(
                notificationId = id,
            )
        }
        val isSuccess = response is ApiResult.Success
        if (isSuccess) {
            val updatedNotifications = buildList {
                notificationsState.value?.notifications?.forEach {
                    // Every item with this id is removed, and each NEW one lowers the count by
                    // one.
                    if (it.notificationId == id) {
                        if (it.status == NotificationStatus.NEW) {
                            decreaseNewNotificationsCount(1)
                        }
                    } else {
                        add(it)
                    }
                }
            }
            notificationsState.value = notificationsState.value?.copy(notifications = updatedNotifications)
        }
        // On failure the local list and count are left unchanged.
        isSuccess
    }

    override suspend fun loadFirstPage() = withContext(Dispatchers.IO) {
        // Observers see null while the first page loads, and any earlier list and cursor are
        // dropped.
        notificationsState.value = null
        val notificationList = apiCall {
            notificationHubService.getNotifications(
                language = resolveNotificationLanguage(),
            )
        }
        val notificationsListSuccess = notificationList as? ApiResult.Success
        // A failed request leaves hasNext true so loadNextPage can retry it; a successful response
        // with a null hasNext ends paging.
        val hasNext = notificationsListSuccess == null || notificationsListSuccess.data.hasNext == true
        val notifications = notificationsListSuccess?.data?.notifications?.filterNotNull()?.let {
            NotificationMapper.toNotificationDataList(it) as List<NotificationData>
        }.orEmpty()
        val updatedNotificationsList: NotificationsListResult = NotificationsListResult(
            notifications = notifications,
            idOfLastLoadedNotification = notifications.lastOrNull()?.notificationId,
            hasNext = hasNext,
        )
        notificationsState.value = updatedNotificationsList
    }

    override fun observeUnreadCount(): Flow<Int?> {
        return newNotificationsCountFlow
    }

    override suspend fun loadNextPage() = withContext(Dispatchers.IO) {
        // The replay cache of a StateFlow holds its current value; a null state falls back to an
        // empty result with hasNext true, so paging then starts with a null cursor.
        val previousData = notificationsState.replayCache[0] ?: NotificationsListResult()
        if (!previousData.hasNext) return@withContext // there are no more notifications to load
        val notificationsList = apiCall {
            notificationHubService.getNotifications(
                language = resolveNotificationLanguage(),
                idOfLastLoadedNotification = previousData.idOfLastLoadedNotification,
            )
        }
        val notificationsListSuccess = notificationsList as? ApiResult.Success
        val hasNext = notificationsListSuccess == null || notificationsListSuccess.data.hasNext == true
        val notifications =
            previousData.notifications + (
                notificationsListSuccess?.data?.notifications?.filterNotNull()?.let {
                    NotificationMapper.toNotificationDataList(it) as List<NotificationData>
                }.orEmpty()
            )
        // The cursor is the id of the last item in the combined list, so a failed page keeps the
        // previous cursor. For example, with ids 10, 9 loaded and page 8, 7 appended, the next
        // request passes 7.
        val updatedData =
            NotificationsListResult(
                notifications = notifications,
                idOfLastLoadedNotification = notifications.lastOrNull()?.notificationId,
                hasNext = hasNext,
            )
        notificationsState.value = updatedData
    }

    private fun decreaseNewNotificationsCount(
        number: Int,
    ) {
        newNotificationsCountState.value?.let { currentCount ->
            val newCount = currentCount - number
            // The count never goes below zero, and a null count stays null because it has not been
            // fetched.
            newNotificationsCountState.value = if (newCount >= 0) newCount else 0
        }
    }

    private suspend fun getNewNotificationsCount(): Int? {
        val response = apiCall {
            notificationHubService.getNewNotificationsCount()
        }
        return (response as? ApiResult.Success)?.data
    }

    private fun resolveNotificationLanguage(): NotificationLanguage? {
        return try {
            // The brand language is uppercased and must match a constant name exactly, so "en"
            // becomes "EN"; no match gives null.
            NotificationLanguage.valueOf(
                loadBrand.loadBrand().language.uppercase(),
            )
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    init {
        launch(coroutineContext) {
            // distinctUntilChanged avoids refetching the count when the same login state is
            // emitted again. The remote flag is read only when the state changes.
            userStateRepository.getLoginFlow().distinctUntilChanged().collect { loginFlow ->
                if (loginFlow !is UserState.User || !remoteConfig.data.value.isNotificationHubEnabled) {
                    notificationsState.value = null
                    newNotificationsCountState.value = null
                    return@collect
                }
                val counter = getNewNotificationsCount()
                // A failed fetch keeps the previous count instead of clearing it.
                if (counter != null) newNotificationsCountState.value = counter
            }
        }
    }
}
