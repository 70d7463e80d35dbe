/*
 * Converts notification DTOs into NotificationData, keeping only entries that have an id and whose
 * body message is a MarketingNotificationMessage. toNotificationData returns null for anything
 * else, and toNotificationDataList drops those nulls while keeping the input order. The read and
 * displayed flags collapse into a single NotificationStatus, and a missing header or header type
 * becomes NotificationType.UNKNOWN.
 */
package melnotro.notification;

import fortuna.core.notificationHub.data.model.MarketingNotificationMessage;
import fortuna.core.notificationHub.data.model.NotificationBody;
import fortuna.core.notificationHub.data.model.NotificationDto;
import fortuna.core.notificationHub.data.model.NotificationMessage;
import fortuna.core.notificationHub.data.model.NotificationType;
import fortuna.core.notificationHub.data.model.NotificationUrls;
import fortuna.core.notificationHub.domain.model.NotificationStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NotificationMapper {
    public static final NotificationData toNotificationData(NotificationDto notificationDto) {
        NotificationData notificationData;
        Intrinsics.checkNotNullParameter(notificationDto, "<this>");
        NotificationBody body = notificationDto.getBody();
        MarketingNotificationMessage marketingNotificationMessage = null;
        // A missing body, a missing message or a message of another subtype leaves
        // marketingNotificationMessage null, which later makes the whole result null.
        NotificationMessage message = body != null ? body.getMessage() : null;
        if (message instanceof MarketingNotificationMessage) {
            marketingNotificationMessage = (MarketingNotificationMessage) message;
        }
        Number id = notificationDto.getId();
        if (id == null) {
            notificationData = null;
        } else {
            id.longValue();
            // Clearing id here sends non-marketing messages down the same null path as a missing
            // id.
            if (marketingNotificationMessage == null) {
                id = null;
            }
            if (id == null) {
                notificationData = null;
            } else {
                long longValue = id.longValue();
                Boolean read = notificationDto.getRead();
                Boolean bool = Boolean.TRUE;
                NotificationUrls urls;
                NotificationType type;
                // Status precedence: read equal to TRUE gives READ, otherwise displayed equal to
                // TRUE gives DISPLAYED, otherwise NEW; a null flag counts as unset, so read null
                // with displayed true yields DISPLAYED. The created time, headline, message, image
                // URL and Android URL stay null when their source is missing.
                notificationData = new NotificationData(longValue, Intrinsics.areEqual(read, bool) ? NotificationStatus.READ : Intrinsics.areEqual(notificationDto.getDisplayed(), bool) ? NotificationStatus.DISPLAYED : NotificationStatus.NEW, notificationDto.getHeader() != null ? notificationDto.getHeader().getCreated() : null, marketingNotificationMessage != null ? marketingNotificationMessage.getHeadline() : null, marketingNotificationMessage != null ? marketingNotificationMessage.getMessage() : null, marketingNotificationMessage != null ? marketingNotificationMessage.getImageUrl() : null, (marketingNotificationMessage == null || (urls = marketingNotificationMessage.getUrls()) == null) ? null : urls.getAndroidUrl(), (notificationDto.getHeader() == null || (type = notificationDto.getHeader().getType()) == null) ? NotificationType.UNKNOWN : type);
            }
        }
        return notificationData;
    }

    public static final List toNotificationDataList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable<NotificationDto> iterable = (Iterable) list;
        Collection arrayList = new ArrayList();
        // Output follows input order, and entries mapped to null are skipped, so an empty input or
        // one with no marketing messages gives an empty list.
        for (NotificationDto notificationDto : iterable) {
            NotificationData notificationData = toNotificationData(notificationDto);
            if (notificationData != null) {
                arrayList.add(notificationData);
            }
        }
        return (List) arrayList;
    }
}
