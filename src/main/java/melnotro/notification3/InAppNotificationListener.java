/*
 * Reacts to in-app notification messages by parsing each JSON string with a default Gson.
 * Depending on the notification type, it either clears or resets the user state repository; other
 * types are ignored.
 */
package melnotro.notification3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fortuna.core.inAppNotification.model.InAppNotification;

import kotlin.jvm.internal.Intrinsics;
import melnotro.stomp.MessageListener;
import app.content.UserStateRepository;

public final class InAppNotificationListener implements MessageListener {
    private final UserStateRepository userStateRepository;
    private final Gson gson;

    public InAppNotificationListener(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.userStateRepository = userStateRepository;
        this.gson = new GsonBuilder().create();
    }

    @Override
    public void onMessage(String message) {
        Gson parser = this.gson;
        // Malformed JSON is not caught here, so a Gson parse exception reaches whoever calls
        // onMessage.
        InAppNotification inAppNotification = parser.fromJson(message, InAppNotification.class);
        // Switching on a null enum would throw NullPointerException, so a message without a type
        // is dropped here.
        if (inAppNotification.getType() == null) {
            return;
        }
        switch (inAppNotification.getType()) {
            case LOGOUT -> {
                this.userStateRepository.clearState();
            }
            case BALANCE -> {
                this.userStateRepository.reset();
            }
            default -> {
            }
        }

    }
}
