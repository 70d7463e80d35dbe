package melnotro.notification2;

import fortuna.core.notificationHub.data.model.NotificationDto;

import kotlin.coroutines.Continuation;

import java.util.Set;

public interface NotificationRepository {
    /**
     * Unlike the other methods, this one takes no continuation and returns nothing to the caller.
     */
    void saveNotification(NotificationDto notificationDto);

    Object markNotificationsRead(Set ids, Continuation continuation);

    Object getNotification(long id, Continuation continuation);

    Object deleteNotification(long id, Continuation continuation);

    Object refreshNotifications(Continuation continuation);

    Object loadNextPage(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeNotifications();

    kotlinx.coroutines.flow.Flow observeUnreadCount();
}
