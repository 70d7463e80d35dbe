package melnotro.notification2;

import fortuna.core.notificationHub.data.model.NotificationDto;

import melnotro.hy.c;

import java.util.Set;

public interface NotificationRepository {
    /**
     * Unlike the other methods, this one takes no continuation and returns nothing to the caller.
     */
    void saveNotification(NotificationDto notificationDto);

    Object markNotificationsRead(Set ids, c continuation);

    Object getNotification(long id, c continuation);

    Object deleteNotification(long id, c continuation);

    Object refreshNotifications(c continuation);

    Object loadNextPage(c continuation);

    melnotro.p10.c observeNotifications();

    melnotro.p10.c observeUnreadCount();
}
