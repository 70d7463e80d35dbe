/*
 * Turns each incoming notification hub message into a NotificationDto, using a Gson set up for
 * DateTime values and a custom NotificationDto deserializer, then hands it to the repository to
 * save. Any failure in parsing or saving is logged together with the raw message instead of being
 * thrown to the caller.
 */
package melnotro.notification3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fortuna.core.log.FortunaLogger;
import fortuna.core.notificationHub.data.model.NotificationDto;
import fortuna.core.notificationHub.data.model.NotificationDtoDeserializer;

import melnotro.json.DateTimeAdapter;
import melnotro.notification2.NotificationRepository;
import kotlin.jvm.internal.Intrinsics;
import melnotro.stomp.MessageListener;

import org.joda.time.DateTime;

public final class NotificationHubListener implements MessageListener {

    /**
     * NotificationRepository instance used to handle incoming notification hub messages.
     */
    private final NotificationRepository notificationHubRepository;

    /**
     * Used to deserialize the JSON.
     */
    private final Gson gson;

    public NotificationHubListener(NotificationRepository notificationHubRepository) {
        Intrinsics.checkNotNullParameter(notificationHubRepository, "notificationHubRepository");
        this.notificationHubRepository = notificationHubRepository;
        // Both adapters are registered before create(), and the resulting Gson is built once and
        // reused for every message.
        Gson build = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
                .registerTypeAdapter(NotificationDto.class, new NotificationDtoDeserializer())
                .create();
        this.gson = build;
    }

    @Override
    public void onMessage(String message) {
        try {
            NotificationDto notification = gson.fromJson(message, NotificationDto.class);
            NotificationRepository notificationRepository = this.notificationHubRepository;
            // Gson returns null for empty input. This check turns that into an exception that the
            // catch below logs, so saveNotification is never called with null.
            Intrinsics.checkNotNull(notification);
            notificationRepository.saveNotification(notification);
        } catch (Exception exc) {
            FortunaLogger fortunaLogger = FortunaLogger.INSTANCE;
            fortunaLogger.logError(exc, "Could not parse notificationHub message: " + message);
        }
    }
}
