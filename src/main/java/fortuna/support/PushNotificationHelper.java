/*
 * Turns an incoming message Bundle into a PushNotification through a factory, then builds and
 * shows it, and keeps the last one made so it can be pushed again. The companion registers four
 * notification channels and removes an older default channel.
 */
package fortuna.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import cz.pelvalin.fortuna.cz.R;
import cz.pelvalin.fortuna.model.notification.PushNotification;
import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.utils.PushNotificationFactory;

import melnotro.compat.NotificationChannelFactory;
import melnotro.compat.OreoSupport;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationHelper {

    public static final Companion Companion = new Companion(null);
    public static final int MAX_CHANNELS = 8;
    /**
     * Replaced on every showNotification call, including by null when the factory gives nothing.
     * In that case pushPending does nothing.
     */
    public PushNotification notification;
    public final Context context;

    public PushNotificationHelper(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    /**
     * Create and send a given local notification.
     */
    public final void handleBundle(Bundle data, PersistentData persistentData) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        showNotification(data, persistentData);
    }

    public final void showNotification(Bundle messageData, PersistentData persistentData) {
        notification = PushNotificationFactory.INSTANCE.create(messageData);
        PushNotification created = notification;
        if (created != null) {
            // Not called when the factory returns null, so a bundle it does not recognise is
            // dropped silently.
            created.buildAndPush(context, persistentData);
        }
    }

    /**
     * Pushes the stored notification again through push() without building it again. It does
     * nothing if none has been made yet.
     */
    public final void pushPending() {
        PushNotification pending = notification;
        if (pending != null) {
            pending.push();
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * A null manager skips creation. Notification channels exist on the platform only from
         * Android 8.0 (API 26).
         */
        public final void createInPlayChannel(Context context, NotificationManager manager) {
            if (manager != null) {
                OreoSupport.ensure();
                String channelId = context.getResources()
                        .getString(R.string.in_play_notification_channel_name);
                NotificationChannel channel = NotificationChannelFactory.invoke(
                        "fortuna_in_play_channel",
                        channelId,
                        NotificationManager.IMPORTANCE_HIGH
                );
                // Creating a channel whose id already exists makes no duplicate, and the platform
                // keeps the user's importance setting for it.
                manager.createNotificationChannel(channel);
            }

        }

        public final void createTicketChannel(Context context, NotificationManager manager) {
            if (manager != null) {
                OreoSupport.ensure();
                String channelId = context.getResources().getString(R.string.ticket_notification_channel_name);
                NotificationChannel channel = NotificationChannelFactory.invoke(
                        "fortuna_ticket_channel",
                        channelId,
                        NotificationManager.IMPORTANCE_HIGH
                );
                manager.createNotificationChannel(channel);
            }
        }

        public final void createUpdateChannel(Context context, NotificationManager manager) {
            if (manager != null) {
                OreoSupport.ensure();
                String channelId = context.getResources().getString(R.string.update_notification_channel_name);
                NotificationChannel channel = NotificationChannelFactory.invoke(
                        "fortuna_update_channel",
                        channelId,
                        NotificationManager.IMPORTANCE_LOW
                );
                manager.createNotificationChannel(channel);
            }
        }

        public final void createMatchStartChannel(Context context, NotificationManager manager) {
            if (manager != null) {
                OreoSupport.ensure();
                String channelId = context.getResources().getString(R.string.match_start_notification_channel_name);

                NotificationChannel channel = NotificationChannelFactory.invoke(
                        "fortuna_match_start_channel",
                        channelId,
                        NotificationManager.IMPORTANCE_HIGH
                );
                manager.createNotificationChannel(channel);
            }
        }

        /**
         * Calls each create method once and removes the old default channel. When no
         * NotificationManager is available, each step is skipped.
         */
        public final void createAllChannels(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager manager = null;
            // The instanceof test also covers a null service, leaving manager null so the create
            // methods skip their work.
            if (systemService instanceof NotificationManager) {
                manager = (NotificationManager) systemService;
            }
            this.createTicketChannel(context, manager);
            this.createMatchStartChannel(context, manager);
            this.createUpdateChannel(context, manager);
            this.createInPlayChannel(context, manager);

            if (manager != null) {
                // Deleting a channel id that does not exist has no effect.
                manager.deleteNotificationChannel("fortuna_default_channel");
            }
        }
    }
}
